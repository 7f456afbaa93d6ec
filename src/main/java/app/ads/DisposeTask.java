/*
 * Task that, when run, schedules pending work for the target reached through the owner's source.
 */
package app.ads;

public final class DisposeTask extends Task {
    public final ListenerRegisterTask owner;

    public DisposeTask(ListenerRegisterTask owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        TaskScheduler.schedulePending(owner.source.target);
    }
}
