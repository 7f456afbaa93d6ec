package app.lifecycle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crash.CrashGuard;
import app.reader.ui.ReaderRunnable;

/**
 * A {@link ViewTreeObserver.OnGlobalLayoutListener} bound to an
 * {@link Activity}. On each layout change it runs its check on the main
 * thread, either directly or through a main-looper {@link Handler}.
 */
public final class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /** Shared registry of watchers. */
    public static final HashMap registry = new HashMap<>();

    /** Weak reference to the activity being observed. */
    public final WeakReference activityRef;

    /** Handler attached to the main looper. */
    public final Handler handler;

    /** Flag shared with the scheduled check. */
    public final AtomicBoolean posted;

    /**
     * Creates a new watcher for the given activity.
     *
     * @param activity the activity to observe
     */
    public GlobalLayoutWatcher(final Activity activity) {
        // A weak reference does not keep the activity reachable after it is gone.
        this.activityRef = new WeakReference<>(activity);
        // The handler is bound to the main looper whatever thread constructs the watcher.
        this.handler = new Handler(Looper.getMainLooper());
        this.posted = new AtomicBoolean(false);
    }

    /**
     * Runs the check directly when on the main thread, otherwise posts it
     * to the main-looper handler.
     */
    public final void checkLayout() {
        if (CrashGuard.isCrashing(this)) {
            return;
        }
        try {
            Runnable recheck = new ReaderRunnable(this, 1);

            // On the main thread the check runs synchronously, inside the current call. From any
            // other thread it is posted and runs later.
            boolean onMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
            if (onMainThread) {
                recheck.run();
            } else {
                this.handler.post(recheck);
            }
        } catch (Throwable t) {
            // Any Throwable, including Errors, goes to CrashGuard and does not propagate out of
            // the caller.
            CrashGuard.handleThrowable(this, t);
        }
    }

    // ------------------------------------------------------------------
    // OnGlobalLayoutListener
    // ------------------------------------------------------------------

    /** {@inheritDoc} */
    @Override
    public final void onGlobalLayout() {
        if (CrashGuard.isCrashing(this)) {
            return;
        }
        try {
            // Layout callbacks arrive on the thread that owns the view hierarchy, normally the
            // main thread, so the check usually runs directly.
            this.checkLayout();
        } catch (Throwable t) {
            CrashGuard.handleThrowable(this, t);
        }
    }
}
