/*
 * Reacts to views being added to or removed from a hierarchy, with the behavior picked by kind.
 * Kind 0 treats the target as a LayoutTracker: each added view gets the tracker's layout listener
 * and is recorded in attachedViews, and removal undoes both. Any other kind treats the target as a
 * TouchState. On add, unless ConfigSingleton is disabled, it picks a container at or below the
 * added ViewGroup and installs touch listeners there with a LayoutChangeHook. When disabled, it
 * clears the TouchState instead. Removals are ignored for those kinds.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ViewAttacher implements ViewLifecycleObserver {
    public final int kind;
    public final Object target;

    public ViewAttacher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onViewAdded(View view) {
        switch (this.kind) {
            case 0:
                LayoutTracker tracker = (LayoutTracker) this.target;
                view.addOnLayoutChangeListener(tracker.layoutListener);
                // Recorded so that onViewRemoved, which detaches the same listener, also drops the
                // map entry.
                tracker.attachedViews.put(view, tracker.layoutListener);
                return;
            default:
                ConfigSingleton config = ConfigSingleton.getInstance();
                boolean disabled;
                // The flag is read under the config's lock and acted on outside it.
                synchronized (config) {
                    disabled = config.disabled;
                }
                if (!disabled) {
                    // Views that are not ViewGroups get nothing. If the context is not an Activity
                    // or the id lookup finds nothing, the added view itself becomes the container.
                    if (view instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) view;
                        if (viewGroup.getContext() instanceof Activity) {
                            ViewGroup viewGroup2 = (ViewGroup) ((Activity) viewGroup.getContext()).findViewById(16908290);
                            ((TouchState) this.target).getClass();
                            if (viewGroup2 != null) {
                                // Walk up the parents of the content view to choose the container to instrument
                                ViewGroup viewGroup3 = viewGroup2;
                                // Walks up from the looked-up view, keeping the previous level in
                                // viewGroup3. For the chain C → P1 → P2 → V, where V is the added
                                // view, it picks P1. For C → P1 → V or C → V it picks C. If V is
                                // never reached, the topmost ViewGroup ancestor is used.
                                while (true) {
                                    if (viewGroup2 != null) {
                                        ViewParent parent = viewGroup2.getParent();
                                        if (parent == viewGroup) {
                                            if (viewGroup3 != viewGroup2) {
                                                viewGroup = viewGroup3;
                                                break;
                                            }
                                        } else if (parent instanceof ViewGroup) {
                                            viewGroup3 = viewGroup2;
                                            viewGroup2 = (ViewGroup) parent;
                                            continue;
                                        }
                                    }
                                    viewGroup = viewGroup2;
                                    break;
                                }
                            }
                        }
                        TouchState touchState = (TouchState) this.target;
                        touchState.getClass();
                        TouchState.installListeners(touchState, viewGroup, new LayoutChangeHook(1, touchState, viewGroup));
                    }
                } else {
                    ((TouchState) this.target).clear();
                }
                return;
        }
    }

    @Override
    public final void onViewRemoved(View view) {
        switch (this.kind) {
            case 0:
                LayoutTracker tracker = (LayoutTracker) this.target;
                view.removeOnLayoutChangeListener(tracker.layoutListener);
                tracker.attachedViews.remove(view);
                return;
            default:
                return;
        }
    }

    private final void onAttachedView(View view) {
    }
}
