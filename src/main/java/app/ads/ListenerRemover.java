/*
 * When executed, removes its one scheduled entry from the owning scheduler's pendingTasks.
 */
package app.ads;

public final class ListenerRemover extends Task {
    public final TaskScheduler owner;
    public final ScheduledEntry listener;

    public ListenerRemover(TaskScheduler scheduler, ScheduledEntry entry) {
        this.owner = scheduler;
        this.listener = entry;
    }

    @Override
    public final void execute() {
        this.owner.pendingTasks.remove(this.listener);
    }
}
