/*
 * Sets the loading flag of a ConfigSettings under that object's monitor, runs its sampler if one
 * exists, then cancels every queued request and callback.
 */
package app.ads;

import java.util.ArrayList;

public final class DestroyTask extends Task {
    public final ConfigSettings adapter;

    public DestroyTask(ConfigSettings adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Writing the flag while holding adapter's monitor makes it visible to other code that
        // synchronizes on the same object.
        synchronized (adapter) {
            adapter.loading = true;
        }

        ConfigRefreshTask sampler = adapter.sampler;
        if (sampler != null) {
            sampler.execute();
        }

        // Iterates over a copy, so cancel() may change pendingRequests without a
        // ConcurrentModificationException. This list is then cleared, while pendingCallbacks is
        // only cancelled.
        for (PendingCallback callback : new ArrayList<>(adapter.pendingRequests)) {
            callback.cancel();
        }
        adapter.pendingRequests.clear();

        for (PendingCallback callback : new ArrayList<>(adapter.pendingCallbacks)) {
            callback.cancel();
        }
    }
}
