/*
 * Runs when an activity resumes. If ActivityState.shouldTrack accepts the activity, it posts a
 * ReportRunnable to the main thread and marks the shared ActivityState as resumed and not paused.
 * It then reports the activity at most once per start or pending restart, keyed by the activity's
 * hash code in hex.
 */
package app.ads;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityResumeTask extends Task {
    public final ActivityState adManager;
    public final Activity activity;

    public ActivityResumeTask(ActivityState officerDataProvider, Activity activity) {
        this.adManager = officerDataProvider;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityState officerManager = this.adManager;
        Activity activity = this.activity;

        if (ActivityState.shouldTrack(officerManager, activity)) {
            TaskExecutor.postOnMain(new ReportRunnable(this));
            officerManager.paused = false;
            officerManager.resumed = true;
            // Reporting is skipped for a finishing activity, but restartPending is still cleared
            // below, so a restart seen while finishing is never reported later.
            if ((!officerManager.started || officerManager.restartPending) && !activity.isFinishing()) {
                // For example, a hash code of 255 gives the key "ff".
                String hexaCodeOfActivity = Integer.toHexString(activity.hashCode());
                if (!officerManager.started) {
                    officerManager.started = true;
                    officerManager.reportActivity(new JSONObject(), hexaCodeOfActivity, activity);
                } else {
                    JSONObject extras = new JSONObject();
                    try {
                        extras.put(ReportKeys.KEY_RESTARTED, true);
                    } catch (JSONException e) {
                        AdQualityLogger.error(ActivityState.TAG, StringFog.decrypt("", "") + e.getLocalizedMessage());
                    }
                    officerManager.reportActivity(extras, hexaCodeOfActivity, activity);
                }
            }
            officerManager.restartPending = false;
        }
    }
}
