/*
 * Goes through the views held by a ViewWatcher. For each view that is still alive, it posts a
 * ViewAttachTask to TaskExecutor, one task per view.
 */
package app.ads;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ViewPoster extends Task {
    public final ViewWatcher views;
    public final ViewTracker callback;

    public ViewPoster(ViewWatcher views, ViewTracker callback) {
        this.views = views;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Views that have already been garbage collected give null from their weak reference and
        // are skipped.
        for (WeakReference ref : (ArrayList<WeakReference>) this.views.viewRefs) {
            View view = (View) ref.get();
            if (view != null) {
                TaskExecutor.execute(new ViewAttachTask(this, view));
            }
        }
    }
}
