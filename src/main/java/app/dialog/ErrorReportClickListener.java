package app.dialog;

import android.text.TextUtils;
import android.view.View;

import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;

import api.ApiService;
import app.net.ApiClient;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Buttons of the chapter error dialog: mode 0 closes it, mode 1 sends the picked reason and the
 * text; the answer goes to ErrorReportObserver mode 2.
 */
public final class ErrorReportClickListener implements View.OnClickListener {
    public final ErrorReportDialog dialog;
    public final int mode;

    public ErrorReportClickListener(ErrorReportDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            dialog.dismiss();
            return;
        }
        // "-1" means no reason has been picked yet.
        if (TextUtils.equals(dialog.selectedOption, "-1")) {
            AppUtils.showToast(dialog.getContext().getString(R.string.choose_type));
            return;
        }
        dialog.uploadData.type = dialog.selectedOption;
        dialog.uploadData.content = dialog.reportInput.getText().toString().trim();
        ApiClient.createRetrofit().create(ApiService.class).uploadReport(dialog.uploadData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorReportObserver(dialog, 2));
    }
}
