/*
 * Empties the key builder's pending map, then detaches each removed ActivityState by nulling its
 * activity and callback and removing it from the shared ActivityTracker's listeners.
 */
package app.ads;

import java.util.ArrayList;

public final class CacheClearTask extends Task {

    public final ConfigKeyBuilder cache;

    public CacheClearTask(ConfigKeyBuilder cache) {
        this.cache = cache;
    }

    @Override
    public final void execute() {
        // Copies the values first, because values() is a live view that clear() would empty before
        // the loop could read it.
        ArrayList<ActivityState> statesToDestroy = new ArrayList<>(this.cache.pendingByKey.values());
        this.cache.pendingByKey.clear();
        for (ActivityState cachedActivityState : statesToDestroy) {
            cachedActivityState.activity = null;
            cachedActivityState.callback = null;
            ActivityTracker activityTracker = ActivityTracker.getInstance();
            synchronized (activityTracker) {
                activityTracker.listeners.remove(cachedActivityState);
            }
        }
    }
}
