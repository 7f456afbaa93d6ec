/*
 * Takes the TaskScheduler from the holder's delegate and hands a SchedulerRunnable wrapping it to
 * TaskExecutor.post.
 */
package app.ads;

public final class PostTask extends Task {
    public final SchedulerHolder holder;

    public PostTask(SchedulerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The delegate must be a SchedulerWrapper, or this cast throws ClassCastException.
        TaskScheduler scheduler = ((SchedulerWrapper) holder.delegate).scheduler;
        TaskExecutor.post(new SchedulerRunnable(scheduler));
    }
}
