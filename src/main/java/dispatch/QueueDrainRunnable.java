/*
 * Runs on a worker thread, handing each queued event to the dispatcher's deliver until the queue
 * runs dry. When take yields null, a second poll runs under this runnable's monitor, so the last
 * empty check and the clearing of running happen together. running is cleared on every exit: empty
 * queue, interruption, or any thrown error, which is then rethrown.
 */
package dispatch;

import app.ads.ConfigurableHandler;

import java.util.logging.Level;

public final class QueueDrainRunnable implements Runnable {
    public final ActivityTracker dispatcher;
    public final ConfigurableHandler queue;
    /**
     * Volatile so other threads see the reset without taking the lock.
     */
    public volatile boolean running;

    public QueueDrainRunnable(ActivityTracker activityTracker) {
        this.dispatcher = activityTracker;
        this.queue = new ConfigurableHandler(28, false);
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            try {
                ConfigurableHandler configurableHandler = this.queue;
                while (true) {
                    QueuedEvent queuedEvent = configurableHandler.take();
                    if (queuedEvent == null) {
                        synchronized (this) {
                            queuedEvent = configurableHandler.poll();
                            if (queuedEvent == null) {
                                this.running = false;
                                return;
                            }
                        }
                    }
                    this.dispatcher.deliver(queuedEvent);
                }
            } catch (InterruptedException e) {
                // Interruption is logged and ends draining.
                this.dispatcher.logger.log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
                this.running = false;
            }
        } catch (Throwable th) {
            this.running = false;
            // The flag is cleared before rethrowing so the runnable is not left marked as running
            // after a crash.
            throw th;
        }
    }
}
