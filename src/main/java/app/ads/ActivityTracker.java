/*
 * Follows the app's activities through the platform lifecycle callbacks and passes each callback
 * on to a set of registered listeners. One shared instance keeps a weak reference to the current
 * activity and a weak-keyed map of started activities. The map grows on start and shrinks on stop.
 * When the map reaches one entry, listeners hear onFirstActivityStarted, and when it drops to zero
 * they hear onAllActivitiesStopped, unless the last stopped activity was changing configuration.
 * init must run once to register the callbacks with the Application.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Set from the last stopped activity's isChangingConfigurations. While it is true, neither the
     * one-entry nor the zero-entry transition fires, so a rotation that stops and restarts the
     * only activity reports nothing.
     */
    public boolean changingConfig = false;
    /**
     * Raw set of listeners. All reads and writes lock this instance, and each dispatch iterates a
     * copy, so a listener may add or remove listeners during a callback without a
     * ConcurrentModificationException.
     */
    public final HashSet listeners = new HashSet();
    /**
     * Weak keys let a collected activity drop out without a remove call. Values are always true;
     * only key presence and the size are read.
     */
    public final WeakHashMap activeActivities = new WeakHashMap();

    /**
     * Held weakly so the tracker does not keep a finished activity alive.
     */
    public WeakReference activityRef;

    /**
     * Set only by init; once it is non-null, later init calls do nothing, so the callbacks are
     * registered at most once.
     */
    public WeakReference appRef;

    public static ActivityTracker instance;

    static {
        StringFog.decrypt("", "");
    }

    /**
     * The method is synchronized on the class, and the inner block reenters that same monitor, so
     * concurrent first calls still create a single instance.
     */
    public static synchronized ActivityTracker getInstance() {
        ActivityTracker tracker;
        synchronized (ActivityTracker.class) {
            if (instance == null) {
                instance = new ActivityTracker();
            }
            tracker = instance;
        }
        return tracker;
    }

    /**
     * Called from onActivityStopped when the count of tracked activities reaches zero. The
     * listener set is copied under the lock and each listener's onAllActivitiesStopped runs
     * outside it with the activity that stopped last.
     */
    public final void onActivityForeground(Activity activity) {
        ArrayList<AppStateListener> arrayList;
        synchronized (this) {
            arrayList = new ArrayList<>(this.listeners);
        }
        for (AppStateListener listener : arrayList) {
            listener.onAllActivitiesStopped(activity);
        }
    }

    /**
     * Called from onActivityStarted, still holding this instance's lock, when the started activity
     * is the only tracked one; each listener then gets onFirstActivityStarted.
     */
    public final void onActivityBackground(Activity activity) {
        ArrayList<AppStateListener> arrayList;
        synchronized (this) {
            arrayList = new ArrayList<>(this.listeners);
        }
        for (AppStateListener listener : arrayList) {
            listener.onFirstActivityStarted(activity);
        }
    }

    /**
     * True while at least one counted activity has not stopped and has not been collected.
     */
    public final synchronized boolean hasActivities() {
        return this.activeActivities.size() > 0;
    }

    public final synchronized ArrayList snapshotListeners() {
        return new ArrayList(this.listeners);
    }

    /**
     * Returns null both before any activity is recorded and after the recorded one has been
     * garbage collected.
     */
    public final Activity getCurrentActivity() {
        WeakReference reference = this.activityRef;
        if (reference != null) {
            return (Activity) reference.get();
        }
        return null;
    }

    public final synchronized void addListener(RevenueListener listener) {
        this.listeners.add(listener);
    }

    /**
     * An activity that is already running when this is called will never deliver its own create or
     * start callbacks. For that reason it is recorded as current and counted as started here. The
     * inner synchronized block reenters the monitor that is already held.
     */
    public final void init(Application application, Activity activity) {
        synchronized (this) {
            if (this.appRef == null) {
                this.appRef = new WeakReference(application);
                if (activity != null) {
                    this.activityRef = new WeakReference(activity);
                    // Every change of activityRef in this class is followed by submitting a
                    // CurrentActivityTask for the new activity.
                    TaskExecutor.submit(new CurrentActivityTask(activity));
                    synchronized (this) {
                        this.activeActivities.put(activity, true);
                    }
                }
                application.registerActivityLifecycleCallbacks(this);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        try {
            // This block locks the class monitor, not the instance, and wakes threads waiting on
            // it once the first activity is known. Only the first created activity is recorded
            // here; later ones become current on resume.
            synchronized (ActivityTracker.class) {
                if (this.activityRef == null) {
                    this.activityRef = new WeakReference(activity);
                    TaskExecutor.submit(new CurrentActivityTask(activity));
                    ActivityTracker.class.notifyAll();
                }
            }
            // Each callback body catches Exception, so a throwing listener is logged instead of
            // breaking the app's lifecycle dispatch; listeners later in the copy are skipped for
            // that event.
            Iterator it = snapshotListeners().iterator();
            while (it.hasNext()) {
                ((AppStateListener) it.next()).onActivityCreated(activity, bundle);
            }
        } catch (Exception e) {
            AdUtils.logError(e, StringFog.decrypt("", ""), false, StringFog.decrypt("", ""));
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        try {
            ArrayList<AppStateListener> arrayList;
            synchronized (this) {
                arrayList = new ArrayList<>(this.listeners);
            }
            for (AppStateListener listener : arrayList) {
                listener.onActivityDestroyed(activity);
            }
        } catch (Exception e) {
            AdUtils.logError(e, StringFog.decrypt("", ""), false, StringFog.decrypt("", ""));
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        try {
            ArrayList<AppStateListener> arrayList;
            synchronized (this) {
                arrayList = new ArrayList<>(this.listeners);
            }
            for (AppStateListener listener : arrayList) {
                listener.onActivityPaused(activity);
            }
        } catch (Exception e) {
            AdUtils.logError(e, StringFog.decrypt("", ""), false, StringFog.decrypt("", ""));
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        try {
            // Every resumed activity becomes the current one, replacing any earlier reference.
            this.activityRef = new WeakReference(activity);
            TaskExecutor.submit(new CurrentActivityTask(activity));
            ArrayList<AppStateListener> arrayList;
            synchronized (this) {
                arrayList = new ArrayList<>(this.listeners);
            }
            for (AppStateListener listener : arrayList) {
                listener.onActivityResumed(activity);
            }
        } catch (Exception e) {
            AdUtils.logError(e, StringFog.decrypt("", ""), false, StringFog.decrypt("", ""));
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        try {
            ArrayList<AppStateListener> arrayList;
            synchronized (this) {
                arrayList = new ArrayList<>(this.listeners);
            }
            for (AppStateListener listener : arrayList) {
                listener.onActivitySaveInstanceState(activity, bundle);
            }
        } catch (Exception e) {
            AdUtils.logError(e, StringFog.decrypt("", ""), false, StringFog.decrypt("", ""));
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        try {
            // The activity becomes current here only if neither create nor resume has recorded one
            // yet.
            if (this.activityRef == null) {
                this.activityRef = new WeakReference(activity);
                TaskExecutor.submit(new CurrentActivityTask(activity));
            }
            synchronized (this) {
                this.activeActivities.put(activity, true);
            }
            Iterator it = snapshotListeners().iterator();
            while (it.hasNext()) {
                ((AppStateListener) it.next()).onActivityStarted(activity);
            }
            // Activities whose local class name matches the decrypted name are counted in the map
            // but never fire the first-started notice. onActivityStopped does not remove them
            // either, so they leave the map only when collected.
            if (!activity.getLocalClassName().equals(StringFog.decrypt("", ""))) {
                synchronized (this) {
                    // Example: with an empty map, starting A makes the size 1 and fires the
                    // notice; starting B on top makes it 2 and nothing fires.
                    if (this.activeActivities.size() == 1 && !this.changingConfig) {
                        onActivityBackground(activity);
                    }
                }
            }
        } catch (Exception e) {
            AdUtils.logError(e, StringFog.decrypt("", ""), false, StringFog.decrypt("", ""));
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        try {
            Iterator it = snapshotListeners().iterator();
            while (it.hasNext()) {
                ((AppStateListener) it.next()).onActivityStopped(activity);
            }
            // Read before the count check below. It also carries over to the next
            // onActivityStarted, so a rotation's stop and restart both see true.
            this.changingConfig = activity.isChangingConfigurations();
            int i;
            synchronized (this) {
                // -1 marks activities that were never counted or are excluded by class name, so
                // they cannot fire the zero-count notice.
                if (this.activeActivities.containsKey(activity) && !activity.getLocalClassName().equals(StringFog.decrypt("", ""))) {
                    this.activeActivities.remove(activity);
                    i = this.activeActivities.size();
                } else {
                    i = -1;
                }
            }
            // Example: with A and B tracked, stopping B leaves 1 and nothing fires; stopping A
            // then leaves 0 and listeners get onAllActivitiesStopped.
            if (i > -1 && i == 0 && !this.changingConfig) {
                onActivityForeground(activity);
            }
        } catch (Exception e) {
            AdUtils.logError(e, StringFog.decrypt("", ""), false, StringFog.decrypt("", ""));
        }
    }
}
