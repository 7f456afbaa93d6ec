/*
 * On execute, only walks wrapper.state.callback to null-check each link; nothing is called on the
 * callback.
 */
package app.ads;

public final class HandlerTask extends Task {
    public final ActivityFinishTask wrapper;

    public HandlerTask(ActivityFinishTask activityFinishTask) {
        this.wrapper = activityFinishTask;
    }

    @Override
    public final void execute() {
        this.wrapper.state.callback.getClass();
    }
}
