/*
 * Empties the tracker map held by the given ConfigKeyBuilder. It then detaches and releases each
 * tracker that was in it.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Iterator;

public final class CacheClearer extends Task {
    public final ConfigKeyBuilder cache;

    public CacheClearer(ConfigKeyBuilder cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        // Copying the values first lets the map be cleared before any tracker is released, so the
        // loop works on a snapshot.
        ArrayList array = new ArrayList(this.cache.resultsByKey.values());
        this.cache.resultsByKey.clear();
        Iterator iterator = array.iterator();
        while (iterator.hasNext()) {
            ViewTrackerImpl tracker = (ViewTrackerImpl) iterator.next();
            // The callback is dropped before release, so the released tracker no longer points at
            // its callback.
            tracker.callback = null;
            ViewWatcher.getInstance().release(tracker);
        }
    }
}
