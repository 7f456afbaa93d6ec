/*
 * Receives the three report requests started by ReportState, chosen by mode: 0 for the error type
 * list, 1 for the feedback type list, any other value for an upload answer. onNext only stores the
 * answer on ReportState, writing modes 0 and 1 to disk as well. onComplete then reads the stored
 * value back and updates ReportActivity, so the screen changes only after completion. On error the
 * list falls back to whatever reportData holds, which may be the disk copy loaded before the
 * request. Since onSubscribe keeps nothing, no container can cancel these requests.
 */
package app.callbacks;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.gallarex.booker.activity.ReportActivity;
import com.gallarex.booker.adapter.main.ReportAdapter;
import com.gallarex.booker.beans.ReportDatas;
import com.gallarex.booker.beans.Reports;
import com.gallarex.booker.beans.UploadDataResult;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.ObjectDiskCache;
import com.jisuxs.jsrdapp.R;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public final class ReportObserver implements Observer {
   /**
    * mode must match the request: 0 for fetchErrorTypes, 1 for getReportTypes, 2 for uploadReport,
    * as ReportState passes it.
    */
   public ReportObserver(final ReportState reportPresenter, final int mode) {
      this.mode = mode;
      this.state = reportPresenter;
   }

   private void onSubscribeSave(final Disposable disposable) {
   }

   private void onSubscribeLoad(final Disposable disposable) {
   }

   private void onSubscribeInit(final Disposable disposable) {
   }

   /**
    * Modes 0 and 1 push the stored types to the adapter only when the list is non-empty; an empty
    * answer leaves the adapter's earlier data in place.
    */
   public void onComplete() {
      switch (mode) {
         case 0: {
            final ReportState state = this.state;
            final ReportDatas reportData = state.reportData;
            if (reportData != null) {
               final ReportActivity reportActivity = (ReportActivity) state.view;
               final List<Reports> types = reportData.types;
               if (types != null && !types.isEmpty()) {
                  final ReportAdapter adapter = reportActivity.adapter;
                  adapter.data = reportData.types;
                  adapter.notifyDataSetChanged();
               }
            }
            break;
         }
         case 1: {
            final ReportState state2 = this.state;
            final ReportDatas reportData2 = state2.reportData;
            if (reportData2 != null) {
               final ReportActivity reportActivity2 = (ReportActivity) state2.view;
               final List<Reports> types2 = reportData2.types;
               if (types2 != null && !types2.isEmpty()) {
                  final ReportAdapter adapter2 = reportActivity2.adapter;
                  adapter2.data = reportData2.types;
                  adapter2.notifyDataSetChanged();
               }
            }
            break;
         }
         default: {
            final ReportState state3 = this.state;
            if (state3.reportData != null) {
               final ReportActivity reportActivity3 = (ReportActivity) state3.view;
               final UploadDataResult uploadResult = state3.uploadResult;
               final boolean ok = uploadResult.ok;
               // On success the keyboard is hidden before finish closes the screen; a failed
               // upload only shows a toast and leaves the screen open.
               if (ok) {
                  AppUtils.showToast(reportActivity3.getString(R.string.report_success));
                  final InputMethodManager inputMethodManager = (InputMethodManager) reportActivity3.getSystemService(Context.INPUT_METHOD_SERVICE);
                  // getSystemService may return null, so hiding the keyboard is skipped rather
                  // than risking a crash.
                  if (inputMethodManager != null) {
                     inputMethodManager.hideSoftInputFromWindow(reportActivity3.getWindow().getDecorView().getWindowToken(), 0);
                  }
                  reportActivity3.finish();
               }
               else {
                  AppUtils.showToast(reportActivity3.getString(R.string.report_fail));
               }
            }
         }
      }
   }

   /**
    * If no data is stored at all, neither from cache nor from this request, a network error toast
    * is shown; otherwise the stored types fill the list, so a failed request with an earlier cache
    * still shows reasons. Every mode logs the message.
    */
   public void onError(final Throwable t) {
      switch (mode) {
         case 0: {
            final ReportState state = this.state;
            final ReportDatas reportData = state.reportData;
            if (reportData != null) {
               final ReportActivity reportActivity = (ReportActivity) state.view;
               final List<Reports> types = reportData.types;
               if (types != null && !types.isEmpty()) {
                  final ReportAdapter adapter = reportActivity.adapter;
                  adapter.data = reportData.types;
                  adapter.notifyDataSetChanged();
               }
            }
            else {
               AppUtils.showToast(((ReportActivity) state.view).getString(R.string.network_error));
            }
            AppUtils.logError("ReportPresenter", t.getMessage());
            break;
         }
         case 1: {
            final ReportState state2 = this.state;
            final ReportDatas reportData2 = state2.reportData;
            if (reportData2 != null) {
               final ReportActivity reportActivity2 = (ReportActivity) state2.view;
               final List<Reports> types2 = reportData2.types;
               if (types2 != null && !types2.isEmpty()) {
                  final ReportAdapter adapter2 = reportActivity2.adapter;
                  adapter2.data = reportData2.types;
                  adapter2.notifyDataSetChanged();
               }
            }
            else {
               AppUtils.showToast(((ReportActivity) state2.view).getString(R.string.network_error));
            }
            AppUtils.logError("ReportPresenter", t.getMessage());
            break;
         }
         default: {
            // Upload errors toast only while the presenter still holds a view.
            final Object view = this.state.view;
            if (view != null) {
               AppUtils.showToast(((ReportActivity) view).getString(R.string.report_fail));
            }
            AppUtils.logError("ReportPresenter", t.getMessage());
         }
      }
   }

   /**
    * ReportState subscribes with observeOn the main thread, so fields written here are read by
    * onComplete on that same thread.
    */
   public void onNext(final Object object) {
      final ReportState state = this.state;
      switch (mode) {
         case 0: {
            final ReportDatas reportDatas = (ReportDatas) object;
            AppUtils.logDebug("ReportPresenter", "" + reportDatas);
            state.reportData = reportDatas;
            // Overwriting this entry means the next loadReportTypes without feedback starts from
            // this answer; mode 1 does the same under CACHE_REPORT.
            ObjectDiskCache.getInstance().putObject("CACHE_ERROR", state.reportData);
            break;
         }
         case 1: {
            final ReportDatas reportDatas2 = (ReportDatas) object;
            AppUtils.logDebug("ReportPresenter", "" + reportDatas2);
            state.reportData = reportDatas2;
            ObjectDiskCache.getInstance().putObject("CACHE_REPORT", state.reportData);
            break;
         }
         default: {
            final UploadDataResult uploadDataResult = (UploadDataResult) object;
            AppUtils.logDebug("ReportPresenter", "" + uploadDataResult);
            state.uploadResult = uploadDataResult;
         }
      }
   }

   /**
    * The disposable is not stored, so these requests are tied to no container.
    */
   public void onSubscribe(final Disposable disposable) {
   }

   private final int mode;
   private final ReportState state;
}
