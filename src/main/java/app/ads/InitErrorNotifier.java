/*
 * Reports init failures of the ad-quality component. Each call forwards the error to the given
 * listener set on a background task. For this notifier's own set, while enabled, it also queues a
 * report for the error kinds in reportableErrors. That report carries the error name and, once
 * startTimeMs is set, the milliseconds since then on the elapsedRealtime clock.
 */
package app.ads;

import android.os.SystemClock;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitErrorNotifier {
    public static final EnumSet<ISAdQualityInitError> reportableErrors;
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    /**
     * Zero means no start time is set, and the report then leaves out the duration.
     */
    public long startTimeMs = 0;
    public final AtomicBoolean reported = new AtomicBoolean(false);
    public volatile boolean enabled = false;
    public volatile boolean ready = false;
    public final U0.SelfBookDaoProvider callback;

    static {
        ISAdQualityInitError[] rep = new ISAdQualityInitError[] {
                ISAdQualityInitError.AD_NETWORK_VERSION_NOT_SUPPORTED_YET,
                ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK,
                ISAdQualityInitError.NO_NETWORK_CONNECTION,
                ISAdQualityInitError.CONFIG_LOAD_TIMEOUT,
                ISAdQualityInitError.EXCEPTION_ON_INIT
        };
        // EnumSet.of takes the first kind and the array as the rest, so six error kinds are
        // reportable.
        reportableErrors = EnumSet.of(ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT, rep);
    }

    public InitErrorNotifier(U0.SelfBookDaoProvider callback) {
        this.callback = callback;
    }

    public final void notifyInitError(Set listeners, ISAdQualityInitError error, String errorMsg) {
        if (listeners == null) return;
        // Only the own listener set reports the error once, and only for the listed error kinds
        if (listeners == this.listeners && this.enabled && reportableErrors.contains(error)) {
            String eventName = StringFog.decrypt("", "");
            String nameStr = error.name();
            JSONObject infoJson = new JSONObject();
            try {
                infoJson.put(StringFog.decrypt("", ""), nameStr);
                String durationKey = StringFog.decrypt("", "");
                long startLocal;
                synchronized (this) { startLocal = startTimeMs; }
                if (startLocal > 0) {
                    String elapsedKey = ClientConstants.KEY;
                    infoJson.put(durationKey, SystemClock.elapsedRealtime() - startLocal);
                }
            } catch (JSONException ignored) { }
            // compareAndSet lets only the first reportable error queue a report; later errors
            // still reach the listeners.
            if (reported.compareAndSet(false, true)) {
                TaskExecutor.executeOnce(new InitErrorReportTask(this, eventName, infoJson));
            }
        }
        TaskExecutor.execute(new InitFailureNotifier(listeners, error, errorMsg));
    }
}
