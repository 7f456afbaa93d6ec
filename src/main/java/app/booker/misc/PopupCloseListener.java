package app.booker.misc;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The close button of a listen-menu popup; kind names the popup (1 mode, 2 pace, 3 timer, 4
 * speaker).
 */
public final class PopupCloseListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final int kind;

    public PopupCloseListener(PopupWindow popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
