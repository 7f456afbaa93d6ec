/*
 * Records where a touch landed: run rounds the event's raw screen coordinates, logs an error and
 * keeps nothing for points outside the reported screen size, and otherwise stores a TouchPoint in
 * the shared TouchState under its lock. Any throwable is caught and logged, so the task does not
 * propagate failures.
 */
package app.ads;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Calendar;

public final class TouchEventTask extends Task
{
    public final TouchState state;
    public final MotionEvent event;

    public TouchEventTask(TouchState state, MotionEvent event)
    {
        this.state = state;
        this.event = event;
    }

    @Override
    public final void run()
    {
        try
        {
            // Raw coordinates are relative to the screen, not the view; Math.round turns 12.5 into
            // 13. Bounds are inclusive, so for a width of 1080 an x of 1080 is kept and 1081 is
            // logged.
            int clickX = Math.round(this.event.getRawX());
            int clickY = Math.round(this.event.getRawY());
            String tag = DeviceKeys.TAG;

            // touches outside the screen bounds are only logged
            if(clickX < 0 || clickY < 0 || clickX > JsonUtils.parse(DeviceKeys.getDeviceInfo(), false).optInt(DeviceKeys.SCREEN_WIDTH)
                    || clickY > JsonUtils.parse(DeviceKeys.getDeviceInfo(), false).optInt(DeviceKeys.SCREEN_HEIGHT))
            {
                AdQualityLogger.error(StringFog.decrypt("", ""), StringFog.decrypt("", "") + clickX + StringFog.decrypt("", "") + clickY + StringFog.decrypt("", ""));
            }
            else
            {
                String timeTag = TimeSource.TAG;
                // Takes both calendar time and SystemClock.elapsedRealtime, the second unaffected
                // by wall-clock changes.
                TouchPoint point = new TouchPoint(clickX, clickY, Calendar.getInstance().getTimeInMillis(), SystemClock.elapsedRealtime());
                // Locking on the state object lets readers that also lock it see a whole
                // TouchPoint; a newer touch simply replaces the older one.
                synchronized(this.state)
                {
                    this.state.lastPoint = point;
                }
            }
        }
        catch (Throwable e)
        {
            AdUtils.logError(e, StringFog.decrypt("", ""), false, StringFog.decrypt("", ""));
        }
    }
}
