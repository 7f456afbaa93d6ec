package binding;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets through one click per half second; doClick handles it.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final long INTERVAL = 500;
    public long lastClick;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.uptimeMillis();
        // The first click always passes, as lastClick starts at 0.
        if (lastClick != 0 && now - lastClick < INTERVAL) {
            return;
        }
        lastClick = now;
        doClick(view);
    }

    public abstract void doClick(View view);
}
