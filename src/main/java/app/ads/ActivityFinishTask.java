/*
 * Runs a finish check for one activity: when ActivityState.shouldFinish approves the pair, it
 * posts a HandlerTask wrapping itself, then records the finish if one is pending, not yet
 * recorded, and the activity is already finishing.
 */
package app.ads;

import android.app.Activity;

public final class ActivityFinishTask extends Task
{

    public final ActivityState state;
    public final Activity activity;

    public ActivityFinishTask(ActivityState state, Activity activity)
    {
        this.state = state;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        ActivityState linkStat = this.state;
        Activity linkActivity = this.activity;

        if (ActivityState.shouldFinish(linkStat, linkActivity))
        {
            TaskExecutor.post(new HandlerTask(this));

            if(linkStat.pendingFinish && !linkStat.finished && linkActivity.isFinishing())
            {
                linkStat.onFinish(linkActivity);
                // Cleared only after onFinish, so a later run with pendingFinish still set and
                // finished still false would call onFinish again.
                linkStat.waitingFinish = false;
            }
        }
    }
}
