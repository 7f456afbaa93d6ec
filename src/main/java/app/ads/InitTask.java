/*
 * Starts initialisation in three steps. It queues the DeliverTask listener on the executor. It
 * arms a delayed TimeoutTask on the AdLoader when ConfigManager reports not ready. Finally it
 * queues a TaskContext carrying the loader, context and cache.
 */
package app.ads;

import android.content.Context;

import java.util.LinkedHashMap;

public final class InitTask extends Task {
    public final AdLoader lock;
    public final DeliverTask listener;
    public final Context context;
    public final LinkedHashMap cache;

    public InitTask(AdLoader lock, DeliverTask listener, Context context, LinkedHashMap cache) {
        this.lock = lock;
        this.listener = listener;
        this.context = context;
        this.cache = cache;
    }

    @Override
    public void run() {
        TaskExecutor.submit(new InitTaskRunner(this));

        AdLoader local = this.lock;
        Context context = this.context;
        LinkedHashMap cache = this.cache;
        boolean s;
        // Readiness is checked under the loader's monitor. The timeout, with its delay taken from
        // ConfigManager, is scheduled only when that check is false.
        synchronized (local) {
            s = ConfigManager.getInstance().isReady();
        }
        if (!s) {
            TaskExecutor.schedule(new TimeoutTask(local), ConfigManager.getInstance().getDelay());
        }
        TaskExecutor.submit(new TaskContext(local, context, cache));
    }
}
