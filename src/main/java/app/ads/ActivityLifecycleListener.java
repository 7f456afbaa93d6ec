/*
 * Callback contract for being told when an Activity starts or stops.
 */
package app.ads;

import android.app.Activity;

public interface ActivityLifecycleListener {
    public void onActivityStarted(final Activity activity);

    public void onActivityStopped(final Activity activity);
}
