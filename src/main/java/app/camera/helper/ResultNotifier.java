/*
 * Vibrates once for 150 ms to confirm a read; a device without a vibrator gets nothing.
 */
package app.camera.helper;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Tells the user a code was read: a short vibration.
 */
public final class ResultNotifier {
    private final Context context;

    public ResultNotifier(Context context) {
        // The application context outlives the fragment that supplies it.
        this.context = context.getApplicationContext();
    }

    public void notifyResult() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // VibrationEffect exists from API 26; older releases use the plain millisecond call.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(150);
        }
    }
}
