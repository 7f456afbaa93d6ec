/*
 * When run, it wraps itself in a RunnableTask and hands that to TaskExecutor.postDeferred rather
 * than doing the work inline.
 */
package app.ads;

public final class DeferredTaskStarter extends Task {
    public final SessionTimeoutTask owner;

    public DeferredTaskStarter(SessionTimeoutTask sessionTimeoutTask) {
        super();
        this.owner = sessionTimeoutTask;
    }

    @Override
    public final void run() {
        TaskExecutor.postDeferred(new RunnableTask(this));
    }
}
