/*
 * Task that passes the view captured at construction to its owner's callback when run.
 */
package app.ads;

import android.view.View;

public final class ViewAttachTask extends Task {
    public final ViewPoster owner;
    public final View view;

    public ViewAttachTask(ViewPoster viewPoster, View view) {
        this.owner = viewPoster;
        this.view = view;
    }

    @Override
    public final void run() {
        // The callback is read from the owner when the task runs, not when it is constructed.
        this.owner.callback.handleView(this.view);
    }
}
