/*
 * A Task that, when run, passes the wrapped queued task to TaskExecutor.execute.
 */
package app.ads;

public final class ExecuteTask extends Task {
    public final QueuedTask task;

    public ExecuteTask(QueuedTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        TaskExecutor.execute(task);
    }
}
