/*
 * Holds process-wide tracking state in one singleton: a one-time start guard, the app id, the
 * current session, a pending inactivity timer, the current activity and two single-thread
 * scheduled executors. startTracking runs its setup only for the first caller and registers
 * lifecycle callbacks on the application. cancelInactivityTimer clears the pending timer under the
 * shared lock, and getCurrentSessionId reads the volatile session.
 */
package analytics.lifecycle

import app.ads.SessionState

import android.app.Activity
import android.app.Application

import com.facebook.appevents.l
import com.facebook.internal.FeatureManager
import com.facebook.internal.s_2

import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object ActivityLifecycleTracker {
    /**
     * The fixed string is used only when canonicalName returns null.
     */
    val className = ActivityLifecycleTracker::class.java.canonicalName
        ?: "com.facebook.appevents.internal.ActivityLifecycleTracker"
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    val lock = Any()
    val activityRefCount = AtomicInteger(0)
    val isTrackingStarted = AtomicBoolean(false)
    var appId: String? = null

    @Volatile
    var currentSession: SessionState? = null

    @Volatile
    var inactivityFuture: ScheduledFuture<*>? = null
    var sessionActivityCount = 0

    @Volatile
    var currentActivity: WeakReference<Activity>? = null
    var currentActivityName: String? = null
    var appIsActive: Boolean = false

    @JvmStatic
    fun getCurrentSessionId(): UUID? {
        // Returns null when there is no session; otherwise the session's id is cast to a nullable
        // UUID.
        return if (currentSession != null) {
            currentSession?.sessionId as UUID?
        } else null
    }

    @JvmStatic
    fun cancelInactivityTimer() {
        // Holding lock makes the cancel and the clear one step with respect to any other code that
        // synchronizes on lock.
        synchronized(lock) {
            if (inactivityFuture != null) {
                // cancel(false) stops a pending run but lets a run already in progress finish.
                inactivityFuture?.cancel(false)
            }
            inactivityFuture = null
        }
    }

    var lastActivityTime = 0L

    @JvmStatic
    fun startTracking(application: Application, appId: String?) {
        // Only the first caller flips the flag from false to true; every later call returns here
        // without registering callbacks again.
        if (!isTrackingStarted.compareAndSet(false, true)) {
            return
        }
        s_2.a(l(17), FeatureManager.Feature.CodelessEvents)
        this.appId = appId
        application.registerActivityLifecycleCallbacks(
            LifecycleCallbacks(0)
        )
    }

}
