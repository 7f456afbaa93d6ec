/*
 * Task that adds the registration owner's listener to the ActivityTracker singleton's listeners
 * while holding the tracker's lock. It then schedules a DisposeTask for itself.
 */
package app.ads;

public final class ListenerRegisterTask extends Task {
    public final TrackerRegistration source;

    public ListenerRegisterTask(TrackerRegistration registration) {
        this.source = registration;
    }

    @Override
    public final void execute() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        ActivityListener listener = this.source.owner.listener;
        synchronized (tracker) {
            tracker.listeners.add(listener);
        }
        TaskExecutor.schedule(new DisposeTask(this));
    }
}
