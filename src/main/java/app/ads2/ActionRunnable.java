/*
 * Wraps one of three static calls on r_2, chosen by mode, as a Runnable for posting or scheduling.
 */
package app.ads2;

import com.vungle.ads.internal.presenter.r_2;

/**
 * Runs one of the presenter's actions, chosen by {@code mode}.
 */
public final class ActionRunnable implements Runnable {
    public final int mode;
    public final r_2 target;

    public ActionRunnable(r_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Mode 0 calls c, mode 1 calls e, and every other value calls d.
        switch (mode) {
            case 0: {
                r_2.c(target);
                return;
            }
            case 1: {
                r_2.e(target);
                return;
            }
            default: {
                r_2.d(target);
            }
        }
    }
}
