/*
 * Runs in one of two modes chosen by type. Type 0 starts an ad load for an AdLoadTask2 owner; any
 * other type passes a UrlBuilder and BridgeTarget to a DispatchTask owner's dispatcher. In both
 * modes the task first removes itself from the owner's pending collection while holding that
 * collection's lock, so it is no longer listed as pending once it runs. The first and second
 * fields hold the payload, and their types depend on the mode.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1ec9;

import java.util.concurrent.Executors;

public final class AsyncTask2 implements TaskCallback {

    public final int type;
    public final Task owner;
    public final Object first;
    public final Object second;

    public AsyncTask2(Task owner, Object first, Object second, int type) {
        this.type = type;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /**
     * Reads first as the listener and second as the request. Nothing is launched once the task
     * manager is stopped, and a failure to submit is reported, not thrown.
     */
    private void startLoad() {
        u1ec9 pending = ((AdLoadTask2) this.owner).loader.pending;
        synchronized (pending) {
            pending.c.remove(this);
        }
        TaskManager taskManager = ((AdLoadTask2) this.owner).loader;
        AdEventListener adListener = (AdEventListener) this.first;
        AdTypes.Request adRequest = (AdTypes.Request) this.second;
        if (taskManager.stopped) {
            SdkLogger.error(TaskManager.TAG, StringFog.decrypt("", ""));
            return;
        }
        Runnable target = new AdLoadTask2(taskManager, adListener, adRequest);
        String logTag = ExecutorUtils.TAG;
        try {
            // Each load gets a new single-thread executor, so separate loads do not queue behind
            // one another.
            Executors.newSingleThreadExecutor().execute(target);
        } catch (Throwable e) {
            String str = ExecutorUtils.TAG;
            AdUtils.reportException(e, str, false, StringFog.decrypt("", ""));
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                startLoad();
                break;
            // Every non-zero type takes this path, so an unknown type is treated as a dispatch.
            default: {
                u1ec9 pending = ((DispatchTask) this.owner).dispatcher.scheduler.pending;
                synchronized (pending) {
                    pending.c.remove(this);
                }
                ((DispatchTask) this.owner).dispatcher.dispatch((UrlBuilder) this.first, (BridgeTarget) this.second);
                break;
            }
        }
    }
}
