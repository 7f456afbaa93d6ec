/*
 * Uses the activity lifecycle to tell when the whole app goes to the background and comes back,
 * and drives the interstitial ad manager from those changes. It keeps a count of started
 * activities and a list of weak references to live activities. When the count falls to zero, it
 * raises InterstitialAdManager.initFlag and inAppEnabled. When the count then returns to one with
 * that flag still raised, it opens SplashActivity if canShowMainAd allows it. Resume and pause
 * track the current activity and a generation number, so a delayed FallbackCheckTask belongs to
 * one resumed activity.
 */
package com.gallarex.booker

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.gallarex.booker.activity.SplashActivity
import com.gallarex.booker.utils.AppUtils
import app.ads3.FallbackCheckTask
import app.ads3.InterstitialAdManager
import java.lang.ref.WeakReference

class ActivityLifecycleTracker(val app: JiSuApplication) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        // This runs before the new activity's onActivityStarted, so an activity created while the
        // app is coming back clears the flag and skips the splash path below.
        InterstitialAdManager.initFlag = false
        app.activityRefs.add(WeakReference(activity))
    }

    override fun onActivityStarted(activity: Activity) {
        // A change from 0 to 1 means the app has come to the foreground; initFlag can only be true
        // here if onActivityStopped saw the count reach zero.
        app.startedActivityCount++
        if (app.startedActivityCount == 1 && InterstitialAdManager.initFlag) {
            // The flag is used up once, so only the return from a permission dialog is exempt from
            // the splash screen.
            if (JiSuApplication.requestingPermission) {
                AppUtils.logDebug("JiSuApplication", "isRequestPermission return")
                JiSuApplication.requestingPermission = false
                return
            }
            val adManager = InterstitialAdManager.getInstance()
            if (adManager.canShowMainAd("application")){
                activity.startActivity(Intent(activity,SplashActivity::class.java))
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        val adManager = InterstitialAdManager.getInstance()
        // Pausing any other activity changes nothing; clearing callbacks and bumping the
        // generation leaves any task posted by onActivityResumed with a stale number.
        if (adManager.activityRef?.get() === activity) {
            adManager.activityRef?.clear()
            adManager.mainHandler.removeCallbacksAndMessages(null)
            adManager.generation++
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val adManager = InterstitialAdManager.getInstance()
        adManager.inAppEnabled = false
        adManager.activityRef = WeakReference(activity)
        // activityRef stays set even when this returns early, so onActivityPaused can still match
        // it.
        if (!adManager.isActivityInApp(adManager.activityRef?.get())) return
        adManager.mainHandler.removeCallbacksAndMessages(null)
        // For example, a generation of 4 becomes 5 and is passed to the task that runs 1000 ms
        // later; a pause before then removes the task and moves the generation to 6.
        val gen = ++adManager.generation
        adManager.mainHandler.postDelayed(FallbackCheckTask(adManager,gen,0), 1000)

    }

    override fun onActivityStopped(activity: Activity) {
        app.startedActivityCount--
        if (app.startedActivityCount == 0) {
            InterstitialAdManager.initFlag = true
            val adManager = InterstitialAdManager.getInstance()
            adManager.inAppEnabled = true
            // If an ad is on screen as the app leaves, inAppReady is set, and pending handler work
            // is dropped and outdated.
            if (adManager.showing) {
                adManager.inAppReady = true
                adManager.mainHandler.removeCallbacksAndMessages(null)
                adManager.generation++
                AppUtils.logDebug("AdmobManager", "广告展示期间应用进入后台")
            }
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only one reference is added per onActivityCreated, so the loop stops after the first
        // match.
        val iterator: MutableIterator<*> = app.activityRefs.iterator()
        while (iterator.hasNext()) {
            val activityRef = iterator.next() as WeakReference<*>
            if (activityRef.get() === activity) {
                app.activityRefs.remove(activityRef)
                break
            }
        }
    }
}
