/*
 * Runs the owning InitTask's DeliverTask on whatever thread executes this task.
 */
package app.ads;

public final class InitTaskRunner extends Task {
    public final InitTask task;

    public InitTaskRunner(InitTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.listener.run();
    }
}
