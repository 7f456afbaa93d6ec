package app.ads;

/**
 * Registers a deferred task's lifecycle listener on the
 * {@link ActivityTracker} singleton.
 */
public final class PendingRegistrar extends Task {
    public final ClassLoadTask item;

    public PendingRegistrar(final ClassLoadTask initTask) {
        this.item = initTask;
    }

    @Override
    public final void run() {
        final ActivityState host = this.item.host;
        final ActivityTracker instance = ActivityTracker.getInstance();
        synchronized (instance) {
            instance.listeners.add(host);
        }
    }
}
