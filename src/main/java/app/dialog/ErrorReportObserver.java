/*
 * Serves both requests of the chapter error report dialog, with the mode picking the branch in
 * each callback. onNext only stores what arrives on the dialog; the visible outcome comes in
 * onComplete or onError, whichever ends the stream.
 */
package app.dialog;

import com.gallarex.booker.beans.ReportDatas;
import com.gallarex.booker.beans.UploadDataResult;
import com.gallarex.booker.data.CustomObserver;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.ObjectDiskCache;
import com.jisuxs.jsrdapp.R;

/**
 * Mode 1 shows the loaded error types in the dialog (cached as CACHE_ERROR; the cached ones are
 * shown when the request fails); mode 2 handles the upload result and closes the dialog on success.
 */
public final class ErrorReportObserver extends CustomObserver<Object> {
    public final ErrorReportDialog dialog;
    public final int mode;

    public ErrorReportObserver(ErrorReportDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onNext(Object obj) {
        if (mode == 1) {
            ReportDatas data = (ReportDatas) obj;
            if (data != null && data.types != null && !data.types.isEmpty()) {
                dialog.cachedReportData = data;
                ObjectDiskCache.getInstance().putObject("CACHE_ERROR", data);
            }
        } else {
            // The upload result is only stored here; onComplete decides what to show.
            dialog.uploadResult = (UploadDataResult) obj;
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mode == 1) {
            // A failed load still shows any types already held in cachedReportData.
            showTypes();
        } else {
            AppUtils.showToast(dialog.getContext().getString(R.string.report_fail));
        }
    }

    @Override
    public void onComplete() {
        if (mode == 1) {
            showTypes();
            return;
        }
        UploadDataResult result = dialog.uploadResult;
        // Success needs a stored result with ok set; a null result counts as a failure.
        if (result != null && result.ok) {
            AppUtils.showToast(dialog.getContext().getString(R.string.report_success));
            dialog.dismiss();
        } else {
            AppUtils.showToast(dialog.getContext().getString(R.string.report_fail));
        }
    }

    private void showTypes() {
        ReportDatas data = dialog.cachedReportData;
        // A null or empty list leaves the adapter's current data in place.
        if (data != null && data.types != null && !data.types.isEmpty()) {
            dialog.errorAdapter.data = data.types;
            dialog.errorAdapter.notifyDataSetChanged();
        }
    }
}
