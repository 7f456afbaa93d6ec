/*
 * Adds elapsed-time and count deltas, measured against a ControllerState baseline, to a JSON
 * event, adds a boolean flag, then reports the event through the SDK's event reporter. Nothing
 * happens while SdkStatus is disabled. A JSON error is logged, and the event is still reported
 * with whatever fields were added before the failure.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class EventReportTask implements Runnable {

    public final ControllerState reportSettings;
    public final JSONObject event;
    public final boolean flag;
    public final long timestamp;
    public final int count;

    public EventReportTask(ControllerState reportSettings, JSONObject event, boolean flag, long timestamp, int count) {
        this.reportSettings = reportSettings;
        this.event = event;
        this.flag = flag;
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public final void run() {
        ControllerState reportSettings = this.reportSettings;
        JSONObject event = this.event;
        boolean flag = this.flag;
        long timestamp = this.timestamp;
        int count = this.count;
        reportSettings.getClass();

        SdkStatus instance = SdkStatus.getInstance();
        boolean isServerDead;
        // Reads the disabled flag while holding the SdkStatus instance's monitor.
        synchronized (instance) {
            isServerDead = instance.disabled;
        }

        if (isServerDead) {
            return;
        }
        try {
            // Adds the delta only when both the baseline and the given timestamp are positive. For
            // example, startTime 1000 and timestamp 1600 add 600; a zero on either side skips the
            // field.
            if (reportSettings.startTime > 0L && timestamp > 0L) {
                long timeSpent = timestamp - reportSettings.startTime;
                String eventTimeSpent = StringFog.decrypt("", "");
                event.put(eventTimeSpent, timeSpent);
            }
            // Counts follow the same rule: startCount 3 and count 8 add 5.
            if (reportSettings.startCount > 0 && count > 0) {
                int count2 = count - reportSettings.startCount;
                String eventRes = StringFog.decrypt("", "");
                event.put(eventRes, count2);
            }
            String serverDownKey = StringFog.decrypt("", "");
            event.put(serverDownKey, flag);
        } catch (Exception exception) {
            String loopTag = ControllerState.TAG;
            String value = StringFog.decrypt("", "");
            SdkLogger.logError(loopTag, loopTag, value, exception, null, false);
        }
        // The reporter is reached through a chain of casts on the settings' source handle, outside
        // the try, so a wrong type anywhere in that chain throws here instead of being logged.
        String eventName = StringFog.decrypt("", "");
        ((SdkCore) ((SdkLifecycle.SdkInitTask) ((MethodMatchKey) reportSettings.source.handle).ref).core).sdkState.events
                .report(eventName, event, null, null);
    }
}
