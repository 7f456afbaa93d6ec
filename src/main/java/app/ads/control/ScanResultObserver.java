/*
 * Reacts to each posted scan result by pausing analysis and handing the result to the owner's
 * notifier and listener.
 */
package app.ads.control;

import androidx.lifecycle.Observer;

import app.camera.helper.ResultNotifier;

import com.gallarex.booker.dialog.NewDeviceDialogFragment;

public final class ScanResultObserver implements Observer {
    public final TorchController owner;

    public ScanResultObserver(TorchController owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        TorchController owner = this.owner;
        ScanResultHolder holder = (ScanResultHolder) value;
        // Null values are the "nothing decoded" posts from the analyzer and are ignored.
        if (holder != null) {
            synchronized (owner) {
                // The guard and flag changes run under the owner's lock, so only one result is
                // delivered per analysis run. analyzeEnabled stays false afterwards, and this
                // class never sets it back to true.
                if (owner.handlingResult || !owner.analyzeEnabled) {
                    return;
                }
                owner.handlingResult = true;
                owner.analyzeEnabled = false;
                ResultNotifier resultNotifier = owner.resultNotifier;
                if (resultNotifier != null) {
                    resultNotifier.notifyResult();
                }
                NewDeviceDialogFragment dialogFragment = (NewDeviceDialogFragment) owner.resultListener;
                if (dialogFragment != null) {
                    dialogFragment.onScanResult(holder);
                }
                owner.handlingResult = false;
            }
        }
    }
}
