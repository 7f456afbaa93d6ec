/*
 * Holds the report screen's data and starts its requests. loadReportTypes first fills reportData
 * from disk and then lets the server answer replace it, while upload's answer lands in
 * uploadResult. ReportObserver writes both fields and updates the view when the request completes.
 */
package app.callbacks;

import com.gallarex.booker.beans.ReportDatas;
import com.gallarex.booker.beans.UploadData;
import com.gallarex.booker.beans.UploadDataResult;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.ObjectDiskCache;

import api.ApiService;
import app.net.ApiClient;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ReportState extends mvp.BasePresenter {
   public ReportState(final int id) {
      super(id);
   }

   public void detach() {
   }

   public ReportDatas reportData;
   public UploadDataResult uploadResult;

   /**
    * Starts from the cached reasons (CACHE_REPORT for feedback, CACHE_ERROR otherwise), then asks
    * the server; ReportObserver mode 1 or 0 takes the answer.
    */
   public void loadReportTypes(final boolean feedback) {
      // When this read gives null and the request then fails, ReportObserver shows the network
      // error toast instead of a list.
      reportData = (ReportDatas) ObjectDiskCache.getInstance().getObject(feedback ? "CACHE_REPORT" : "CACHE_ERROR");
      final ApiService service = ApiClient.createRetrofit().create(ApiService.class);
      // Only the feedback list is requested by language; the error list takes no argument.
      final Observable<ReportDatas> types = feedback ? service.getReportTypes(AppUtils.language) : service.fetchErrorTypes();
      types.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ReportObserver(this, feedback ? 1 : 0));
   }

   /**
    * The answer goes to ReportObserver mode 2.
    */
   public void upload(final UploadData data) {
      ApiClient.createRetrofit().create(ApiService.class).uploadReport(data)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ReportObserver(this, 2));
   }
}
