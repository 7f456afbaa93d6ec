/*
 * Lazily created singleton that holds a map of pending tasks, a main-looper Handler and callback
 * slots. schedulePending posts at most one PendingDispatchTask while scheduled is true, and posts
 * nothing when the map is empty.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public final class TaskScheduler {
    public static TaskScheduler instance;
    public final HashMap pendingTasks = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean scheduled;
    public RewardedVideoListener callback;
    public DispatchListener listener;

    /**
     * The method is synchronized, so concurrent first calls cannot create two instances.
     */
    public static synchronized TaskScheduler getInstance() {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    public static void schedulePending(TaskScheduler scheduler) {
        // This flag blocks any second post until other code clears it.
        if (scheduler.scheduled) {
            return;
        }
        // The emptiness check runs on a copy of the map.
        if (new HashMap(scheduler.pendingTasks).isEmpty()) {
            return;
        }
        scheduler.scheduled = true;
        TaskExecutor.post(new PendingDispatchTask(scheduler));
    }
}
