/*
 * Runs as a task that checks whether the stored activity is tracked by its ActivityState, and only
 * then dereferences that state's tracker, which throws NullPointerException if the tracker is
 * null.
 */
package app.ads;

import android.app.Activity;

public final class ActivityCheckTask extends Task {
    public final ActivityState owner;
    public final Activity activity;

    public ActivityCheckTask(ActivityState activityState, Activity activity) {
        this.owner = activityState;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        ActivityState activityState = this.owner;
        if (ActivityState.isTracked(activityState, activity)) {
            activityState.tracker.getClass();
        }
    }
}
