/*
 * Wraps the touch listeners in a view subtree so each touch also reaches a ClickDispatcher,
 * keeping the view's earlier listener inside the wrapper. Direct children that are not groups are
 * wrapped in this run. Each child ViewGroup instead gets a fresh ClickDispatcher and its own
 * installer posted to the main looper, so deep trees are handled one level per main-thread turn
 * rather than by recursion. Last, the layout-change hook is attached to the container.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class TouchListenerInstaller extends Task {
    public final TouchState host;
    public final ViewGroup container;
    public final ClickDispatcher listener;
    public final LayoutChangeHook hook;

    public TouchListenerInstaller(TouchState touchState, ViewGroup viewGroup, ClickDispatcher onTouchListener, LayoutChangeHook changeListener) {
        this.host = touchState;
        this.container = viewGroup;
        this.listener = onTouchListener;
        this.hook = changeListener;
    }

    @Override
    public final void execute() {
        TouchState host = this.host;
        host.getClass();
        ViewGroup viewGroup = this.container;
        View.OnTouchListener existingListener = ViewListenerHooks.getTouchListener(viewGroup);
        // An existing wrapper is left in place, so running again on the same view never stacks
        // wrappers.
        boolean wrapped = existingListener instanceof TouchListenerWrapper;
        ClickDispatcher onTouchListener = this.listener;
        if (!wrapped) {
            viewGroup.setOnTouchListener(new TouchListenerWrapper(existingListener, onTouchListener));
        }
        int i = 0;
        while (true) {
            int childCount = viewGroup.getChildCount();
            LayoutChangeHook changeListener = this.hook;
            if (i < childCount) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof ViewGroup) {
                    ViewGroup viewGroup2 = (ViewGroup) childAt;
                    ClickDispatcher dispatcher = new ClickDispatcher(host, 1);
                    new Handler(Looper.getMainLooper()).post(new TouchListenerInstaller(host, viewGroup2, dispatcher, changeListener));
                } else {
                    View.OnTouchListener existingListener2 = ViewListenerHooks.getTouchListener(childAt);
                    if (!(existingListener2 instanceof TouchListenerWrapper)) {
                        childAt.setOnTouchListener(new TouchListenerWrapper(existingListener2, onTouchListener));
                    }
                }
                i++;
            } else {
                // Removing before adding keeps a single registration of the hook when the
                // installer runs repeatedly on one container.
                viewGroup.removeOnLayoutChangeListener(changeListener);
                viewGroup.addOnLayoutChangeListener(changeListener);
                return;
            }
        }
    }
}
