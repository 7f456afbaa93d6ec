/*
 * Touch callback that gives focus to the touched view for type 1 when the view lacks it. Every
 * type returns false, so the event is never consumed.
 */
package app.shelf;

import android.view.MotionEvent;
import android.view.View;

import com.gallarex.booker.activity.BookContentActivity;

public final class FocusTouchListener implements View.OnTouchListener {
    public final int type;

    public FocusTouchListener(int i) {
        this.type = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 1:
                if (view.hasFocus()) {
                    return false;
                }
                view.requestFocus();
                return false;
            // ShelfLongClickListener installs type 0 as a popup touch interceptor; returning false
            // lets the PopupWindow handle the touch itself.
            case 0:
                return false;
            default:
                int flag = BookContentActivity.FLAG;
                return false;
        }
    }
}
