package app.ads;

import android.view.ViewGroup;

import com.ironsource.adqualitysdk.sdk.i.u2110;

/**
 * Adds the view to {@code parent} so that it fills it, and (re-)installs
 * the layout listener on the parent.
 */
public final class ViewAttacher2 extends Task {
    public final ViewGroup parent;
    public final u2110 view;
    public final OverlayLayoutListener listener;

    public ViewAttacher2(final ViewGroup vg,
                         final u2110 view,
                         final OverlayLayoutListener listener) {
        this.parent = vg;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void run() {
        final ViewGroup parent = this.parent;
        parent.addView(this.view, new ViewGroup.LayoutParams
                (-1, -1));
        final OverlayLayoutListener listener = this.listener;
        parent.removeOnLayoutChangeListener(listener);
        parent.addOnLayoutChangeListener(listener);
    }
}
