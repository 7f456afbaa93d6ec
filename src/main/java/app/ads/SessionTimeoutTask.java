/*
 * Runs when a session times out. It marks the worker's controller state as cancelled, then stops
 * it unless some tracked ad event is still in one of three states. It then reloads the loader if
 * the settings report logging enabled. A missing worker or state skips straight to the reload
 * check.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.i.u5e6;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class SessionTimeoutTask extends Task {
    public final TaskContext manager;

    public SessionTimeoutTask(TaskContext taskContext) {
        this.manager = taskContext;
    }

    @Override
    public final void run() {
        WorkerHolder worker = this.manager.sessionManager.worker;
        if (worker != null) {
            ControllerState managerState = (ControllerState) worker.slot;
            if (managerState != null) {
                managerState.cancelled = true;
                HashMap hashMap = (HashMap) ((WorkerHolder) managerState.owner.worker).executor;
                // A null or empty map gives an empty list, so the loop finds nothing and the
                // controller is stopped.
                ArrayList arrayList = (hashMap == null || hashMap.isEmpty()) ? new ArrayList() : new ArrayList(hashMap.values());
                Iterator it = arrayList.iterator();
                // Stop only when no entry is in one of these states.
                boolean stop = true;
                while (it.hasNext()) {
                    AdEventLogger bucketState = (AdEventLogger) it.next();
                    u5e6 state = bucketState.state;
                    if (state == u5e6.ﾇ || state == u5e6.ｋ || state == u5e6.ﾒ) {
                        stop = false;
                        break;
                    }
                }
                if (stop) {
                    managerState.setRunning(false);
                }
            }
        }
        boolean reload;
        synchronized (this.manager.sessionManager) {
            // The settings are read while holding the session manager's lock; the reload runs
            // after that lock is released.
            reload = ConfigManager.getSettings().isLoggingEnabled();
        }
        if (reload) {
            AdLoader.reload(this.manager.sessionManager);
        }
    }
}
