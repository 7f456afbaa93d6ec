/*
 * A task that puts a new DelayedRequestTask into the scheduler's pending map under its key, then
 * has the scheduler schedule the pending work.
 */
package app.ads;

public final class RegisterTask extends Task {
    public final TaskScheduler owner;
    public final TaskArg key;

    public RegisterTask(TaskScheduler taskScheduler, TaskArg taskArg) {
        this.owner = taskScheduler;
        this.key = taskArg;
    }

    @Override
    public final void run() {
        TaskScheduler taskScheduler = owner;
        taskScheduler.pendingTasks.put(key, new DelayedRequestTask(this));
        TaskScheduler.schedulePending(taskScheduler);
    }
}
