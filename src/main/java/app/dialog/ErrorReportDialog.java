/*
 * Dialog for reporting an error in a book chapter. It shows a list of report options and a text
 * field, then fills an UploadData on submit and fetches error types from the API. bindViews wires
 * the list, its adapter and two buttons; ErrorReportClickListener types 0 and 1 go to cancel and
 * confirm. submitReport records the book and chapter ids, device id and package name, and loads
 * any report data cached on disk. It then requests error types off the main thread and hands the
 * result to ErrorReportObserver on the main thread.
 */
package app.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiClient;
import api.ApiService;
import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.adapter.main.ReportAdapter;
import com.gallarex.booker.beans.ReportDatas;
import com.gallarex.booker.beans.Reports;
import com.gallarex.booker.beans.UploadData;
import com.gallarex.booker.beans.UploadDataResult;
import com.gallarex.booker.utils.ObjectDiskCache;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;
import java.util.List;

public final class ErrorReportDialog extends BaseDialog implements view.ReportView {
    public BaseActivity activity;
    public TextView cancelView;
    public TextView confirmView;
    public EditText reportInput;
    public ReportAdapter errorAdapter;
    public ReportDatas cachedReportData;
    public UploadDataResult uploadResult;
    public List reportItems;
    public RecyclerView reportList;
    /**
     * Created once per dialog and refilled by each submitReport call, so earlier ids are
     * overwritten.
     */
    public final UploadData uploadData = new UploadData();
    public String selectedOption = "-1";

    public ErrorReportDialog(BaseActivity activity) {
        super(activity);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_error;
    }

    @Override
    public final void bindViews(View view) {
        cancelView = view.findViewById(R.id.tvCancel);
        confirmView = view.findViewById(R.id.tvConform);
        reportList = view.findViewById(R.id.recyclerReport);
        reportInput = view.findViewById(R.id.etDialogReport);
        errorAdapter = new ReportAdapter(this);
        reportList.setLayoutManager(new LinearLayoutManager(getContext()));
        reportList.setAdapter(errorAdapter);
        // ErrorReportClickListener tells the two views apart by this number: 0 for cancel, 1 for
        // confirm.
        cancelView.setOnClickListener(new ErrorReportClickListener(this, 0));
        confirmView.setOnClickListener(new ErrorReportClickListener(this, 1));

        // Five default-constructed Reports fill the list, so it shows five rows. The adapter's
        // data field is replaced directly, so notifyDataSetChanged is needed for the RecyclerView
        // to redraw.
        reportItems = new ArrayList();
        reportItems.add(new Reports());
        reportItems.add(new Reports());
        reportItems.add(new Reports());
        reportItems.add(new Reports());
        reportItems.add(new Reports());
        errorAdapter.data = reportItems;
        errorAdapter.notifyDataSetChanged();
    }

    public final void submitReport(String book_id, String chapter_id, BaseActivity activity) {
        // Replaces any activity kept from an earlier call.
        this.activity = activity;
        uploadData.book_id = book_id;
        uploadData.chapter_id = chapter_id;
        uploadData.imei = com.gallarex.booker.utils.AppUtils.getDeviceId();
        uploadData.app_name = "com.jisuxs.jsrdapp";
        JiSuApplication app = JiSuApplication.instance;
        // Null when nothing is cached under CACHE_ERROR. The cast throws ClassCastException if
        // some other type was stored under that key.
        cachedReportData = ((ReportDatas) ObjectDiskCache.getInstance().getObject("CACHE_ERROR"));

        // The request runs on an IO scheduler and its result is delivered on the Android main
        // thread, so the observer in mode 1 gets its callbacks where views may be updated.
        ApiClient.createRetrofit().create(ApiService.class)
                .fetchErrorTypes()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorReportObserver(this, 1));
    }
}
