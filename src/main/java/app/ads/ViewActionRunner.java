/*
 * Task that passes the stored click action and view to the host's handler once run. The call
 * therefore happens on whichever thread executes the task.
 */
package app.ads;

import android.view.View;

public final class ViewActionRunner extends Task {
    public final ClickDispatcherImpl host;
    public final ClickWrapper action;
    public final View view;

    public ViewActionRunner(final ClickDispatcherImpl host,
                            final ClickWrapper action,
                            final View view) {
        this.host = host;
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        this.host.handler.handle(this.action, this.view);
    }
}
