/*
 * Bundles many deferred tasks into one Runnable. kind picks the branch, and target and extra are
 * cast to the types that branch needs, so all three constructor values must be chosen together.
 * Two branches count ad impressions: a counter on the manager advances only when the ad view
 * passes the visibility and cover checks, and the impression is reported once the counter reaches
 * the valid count. Other branches queue, flush or persist app events and trim a cloud-bridge list,
 * while the rest forward target and extra to one call. Kinds above 28, and negative kinds,
 * register an idle handler for the reader activity.
 */
package app.ads.dispatch

import advert.ImpressionReporter
import app.ads.SexSelectListener
import app.task.DispatchRunnable
import async.ResumeContext
import bidding.BidTokenSource
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.activity.InsetsPaddingAction
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.utils.ReaderAdIdleHandler
import guard.CrashGuard
import measurement.ImpressionEvents
import util.CollectionHelper
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.work.impl.StartStopToken
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import com.facebook.A_2
import com.facebook.B_2
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger.FlushBehavior
import com.facebook.appevents.FlushReason
import com.facebook.appevents.h_2
import com.facebook.u_2
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.tp.adx.sdk.InnerNativeMgr
import com.tp.adx.sdk.InnerSplashMgr
import com.tp.adx.sdk.common.InnerTaskManager
import com.tp.common.InnerImpressionUtils
import com.tp.vast.VastManager
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.load.i
import com.vungle.ads.internal.load.l
import com.vungle.ads.internal.network.w_2
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.y2
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.k

/**
 * Stateless besides its three fields; each run() reads them again, so reposting the same instance
 * repeats the same work.
 */
class TaskRunner(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
) : Runnable {

    /**
     * Kinds 0 to 28 each have a branch, and every other value goes to the idle-handler branch at
     * the end.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val mgr = target as InnerNativeMgr
                val info = mgr.p

                val assets = info?.getAssets()

                // Picks the image of the first asset with id 201 that has an image, falling back
                // to the first with id 203; with no info, no assets or no match it stays null and
                // the cover check gets 0 by 0.
                val tempImg =
                    assets?.firstOrNull { it.getId() == 201 && it.getImg() != null }
                        ?.getImg() ?: assets?.firstOrNull { it.getId() == 203 && it.getImg() != null }
                        ?.getImg()

                // Whether visibility is required is decided by InnerImpressionUtils from the value
                // in l, not by the view itself.
                val needViewVisible = InnerImpressionUtils.needViewVisible(mgr.l)
                val adView = extra as ViewGroup

                // && binds tighter than ||, so the test reads (visibility required and mgr.a
                // reports not visible) or covered; a covered view is skipped even when visibility
                // is not required.
                if (needViewVisible && !mgr.a(adView as View) || InnerImpressionUtils.isCover(adView, mgr.l, tempImg?.getW() ?: 0, tempImg?.getH() ?: 0)) {
                    // 需要可见却不可见，或被遮挡：本次不计数
                    mgr.a(adView)
                } else {
                    // The counter grows only on passing checks. If getValidCount returns 3, the
                    // first two passing runs call mgr.a(adView) again and only the third reports
                    // the impression.
                    mgr.x++
                    if (mgr.x >= InnerImpressionUtils.getValidCount(mgr.l)) {
                        // Stores the view that passed before the main-thread task is posted, so
                        // that task can reach it through the manager.
                        mgr.w = adView

                        // Posts DispatchRunnable kind 5 to the main thread instead of running it
                        // here, so the reporting calls below do not wait for it.
                        InnerTaskManager.getInstance().runOnMainThread(
                            DispatchRunnable(
                                mgr,
                                5
                            )
                        )

                        mgr.m?.sendShowEndAd(1)
                        // The singleton returned here is not used; the VAST config is recorded
                        // through the static call before the impression report that follows.
                        SexSelectListener.getInstance().let {
                            SexSelectListener.recordVastConfig(mgr.o.getVastVideoConfig())
                        }
                        // Reports the impression with the network media URL taken from the same
                        // VAST config recorded just above.
                        ImpressionReporter.report(
                            mgr.n,
                            mgr.m,
                            VastManager.getVastNetworkMediaUrl(mgr.o.getVastVideoConfig())
                        )
                        Log.i("InnerSDK", "onShown")
                        // The impression callback fires only when a listener is set in e, after
                        // the report and log.
                        mgr.e?.onAdImpression()
                    } else {
                        mgr.a(adView)
                    }
                }
            }
            // Same impression counting as kind 0 on a splash manager, using q, m, C and B in place
            // of p, l, x and w.
            1 -> {
                val mgr = target as InnerSplashMgr
                val info = mgr.q

                val assets = info?.getAssets()

                val tempImg =
                    assets?.firstOrNull { it.getId() == 201 && it.getImg() != null }
                        ?.getImg() ?: assets?.firstOrNull { it.getId() == 203 && it.getImg() != null }
                        ?.getImg()

                val needViewVisible = InnerImpressionUtils.needViewVisible(mgr.m)
                val adView = extra as ViewGroup

                if (needViewVisible && !mgr.a(adView as View) || InnerImpressionUtils.isCover(adView, mgr.m, tempImg?.getW() ?: 0, tempImg?.getH() ?: 0)) {
                    mgr.a(adView)
                } else {
                    // C counts passing checks toward the threshold from getValidCount(mgr.m), as x
                    // does for kind 0.
                    mgr.C++
                    if (mgr.C >= InnerImpressionUtils.getValidCount(mgr.m)) {
                        mgr.B = adView

                        mgr.k?.let {
                            // Any exception from the event helper is swallowed, so a failure in
                            // markReady or markImpression does not stop the report that follows.
                            try {
                                ImpressionEvents.from(it).let {
                                    it.markReady()
                                    // markReady is called before markImpression on the same
                                    // helper.
                                    it.markImpression()
                                }
                            } catch (_: Exception) {
                            }
                        }

                        mgr.n?.sendShowEndAd(1)
                        SexSelectListener.getInstance().let {
                                // The config comes from mgr.d(), read again for the report below.
                                SexSelectListener.recordVastConfig(mgr.d())
                        }
                        ImpressionReporter.report(
                            mgr.o,
                            mgr.n,
                            VastManager.getVastNetworkMediaUrl(mgr.d())
                        )
                        Log.i("InnerSDK", "onShown")
                        mgr.e?.onAdImpression()
                    } else {
                        mgr.a(adView)
                    }
                }
            }
            2 -> y2.a(target as BidTokenCallback, extra as BidTokenSource)
            3 -> (target as k).B(extra as ResumeContext)
            4 -> com.vungle.ads.internal.load.c_2.a(target as i, extra as com.vungle.ads.internal.model.b_2)
            5 -> com.vungle.ads.internal.load.k.a(target as l, extra as Throwable)
            6 -> FilePreferences.a(target as File, extra as HashMap<String, String>)
            7 -> com.vungle.ads.internal.platform.c_2.a(target as com.vungle.ads.internal.platform.c_2, extra as w_2)
            8 -> TrustedWebActivityServiceConnectionPool.a(target as TrustedWebActivityServiceConnectionPool, extra as Uri)
            // Forwards both values unchanged; the Runnable and the latch are handled by Threads.a.
            9 -> Threads.a(target as Runnable, extra as CountDownLatch)
            10 -> DualSurfaceProcessor.g(target as DualSurfaceProcessor, extra as SurfaceRequest)
            11 -> DualSurfaceProcessor.f(target as DualSurfaceProcessor, extra as SurfaceOutput)
            12 -> AudioSource.d(target as AudioSource, extra as BufferProvider)
            13 -> AudioSource.c(target as AudioSource.AudioSourceCallback, extra as Throwable)
            14 -> AudioSource.f(target as AudioSource, extra as CallbackToFutureAdapter.Completer<*>)
            15 -> AudioSource.i(target as AudioSource, extra as AudioSource.AudioSourceCallback)
            16 -> ViewTransition.a(target as ViewTransition, extra as Array<View>)
            17 -> ResourcesCompat.FontCallback.a(target as ResourcesCompat.FontCallback, extra as Typeface)
            18 -> `MultiInstanceInvalidationClient$callback$1`.I(target as MultiInstanceInvalidationClient, extra as Array<String>)
            19 -> TransactionExecutor.a(target as Runnable, extra as TransactionExecutor)
            20 -> TimeLimiter.a(target as TimeLimiter, extra as StartStopToken)
            21 -> ConstraintTracker.a(target as List<*>, extra as ConstraintTracker<*>)
            22 -> com.vungle.ads.internal.session.b_2.a(target as File, extra as String)
            23 -> {
                // 回调与响应的配对列表
                @Suppress("UNCHECKED_CAST")
                val listenerPairs = target as ArrayList<Pair<u_2?, B_2?>>
                val requests = extra as A_2

                // 把响应分发给各回调
                for (pair in listenerPairs) {
                    val listener = pair.first
                    val response = pair.second
                    // Each listener receives the response it is paired with, and a null on either
                    // side throws before later pairs run; only after every pair is handled do the
                    // tasks in requests.d run, in list order.
                    listener!!.a(response!!)
                }

                // 执行所有回调任务
                @Suppress("UNCHECKED_CAST")
                for (task in requests.d as ArrayList<com.facebook.f>) {
                    task.a.run()
                }
            }
            24 -> {
                val keyAppId = target as AccessTokenAppIdPair
                val appEvent = extra as AppEvent

                // When CrashGuard already flags h_2, the event is dropped without touching h_2
                // state.
                if (CrashGuard.isCrashing(h_2::class.java)) return
                try {
                    // The event is added while holding the h_2.a monitor, and nothing is added
                    // when i(keyAppId) returns null.
                    synchronized(h_2.a) {
                        h_2.a.i(keyAppId)?.a(appEvent)
                    }
                    // With any flush behavior except EXPLICIT_ONLY, a count of 101 from g() starts
                    // a flush at once with EVENT_THRESHOLD, while 100 does not. Under
                    // EXPLICIT_ONLY the check is skipped and control reaches the scheduling
                    // branch.
                    if (SexSelectListener.getFlushBehavior() != FlushBehavior.EXPLICIT_ONLY && h_2.a.g() > 100) {
                        h_2.d(FlushReason.EVENT_THRESHOLD)
                    } else if (h_2.c == null) {
                        // Schedules h_2.d 15 seconds ahead only while h_2.c is null, so later
                        // events do not add a second pending schedule.
                        h_2.c = h_2.b.schedule(
                            h_2.d, 15, TimeUnit.SECONDS
                        )
                    }
                } catch (th: Throwable) {
                    // Every throwable goes to CrashGuard instead of the caller, so the posting
                    // thread never sees the failure.
                    CrashGuard.handleThrowable(h_2::class.java, th)
                }
            }
            25 -> {
                val keyAppId = target as AccessTokenAppIdPair
                val appEventsQueue = extra as com.facebook.appevents.u_2
                if (CrashGuard.isCrashing(h_2::class.java)) return
                try {
                    // Runs under the same CrashGuard check and handling as kind 24.
                    com.facebook.appevents.i.k(keyAppId, appEventsQueue)
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(h_2::class.java, th)
                }
            }
            26 -> {
                val context = target as Context
                val logger = extra as com.facebook.appevents.k
                val bitmask = Bundle()
                // Must stay aligned with libraryParameterEnums: index i names the class probed and
                // the bit set, so reordering or inserting entries changes the stored bitmask and
                // triggers a new log.
                val libraries = arrayOf(
                    "com.facebook.core.Core",  // CORE
                    "com.facebook.login.Login",  // LOGIN
                    "com.facebook.share.Share",  // SHARE
                    "com.facebook.places.Places",  // PLACES
                    "com.facebook.messenger.Messenger",  // MESSENGER
                    "com.facebook.applinks.AppLinks",  // APPLINKS
                    "com.facebook.marketing.Marketing",  // MARKETING
                    "com.facebook.gamingservices.GamingServices",  // GAMINGSERVICES
                    "com.facebook.all.All",  // ALL
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val libraryParameterEnums = arrayOf(
                    "core_lib_included",  // CORE
                    "login_lib_included",  // LOGIN
                    "share_lib_included",  // SHARE
                    "places_lib_included",  // PLACES
                    "messenger_lib_included",  // MESSENGER
                    "applinks_lib_included",  // APPLINKS
                    "marketing_lib_included",  // MARKETING
                    "gamingservices_lib_included",  // GAMINGSERVICES
                    "all_lib_included",  // ALL
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                // Bit i is set for each class found. If only the first two classes load, the value
                // is 1 or 2, which gives 3.
                var kitsBitmaskValue = 0
                var i = 0
                while (i < libraries.size) {
                    val library = libraries[i]
                    val libraryParam = libraryParameterEnums[i]
                    try {
                        // A missing class throws ClassNotFoundException, which skips both the
                        // bundle entry and the bit, so the bundle lists only classes that were
                        // found.
                        Class.forName(library)
                        bitmask.putInt(libraryParam, 1)
                        kitsBitmaskValue = kitsBitmaskValue or (1 shl i)
                    } catch (e_: ClassNotFoundException) {
                    }
                    i++
                }

                val prefs = context.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                )
                // A missing stored value reads as 0, so on first run any found class makes the
                // values differ.
                val previousBitmask = prefs.getInt("kitsBitmask", 0)
                // Logs fb_sdk_initialize only when the set of found classes differs from the
                // stored one. The new value is saved before logging, so an unchanged set logs
                // nothing.
                if (previousBitmask != kitsBitmaskValue) {
                    prefs.edit().putInt("kitsBitmask", kitsBitmaskValue).apply()
                    logger.g(bitmask, "fb_sdk_initialize")
                }
            }

            27 -> {
                val events = extra as List<*>
                val client = target as Int

                // Acts only when client is absent from l.a and present in l.b; in every other case
                // the events are left alone.
                if (!CollectionHelper.contains(com.facebook.appevents.cloudbridge.l.a, client) &&
                    CollectionHelper.contains(com.facebook.appevents.cloudbridge.l.b, client)
                ) {
                    // l.e counts how many times events were put back. Once it reaches 5, the next
                    // run clears the list and resets the count instead of adding more.
                    if (com.facebook.appevents.cloudbridge.l.e >= 5) {
                        com.facebook.appevents.cloudbridge.l.b().clear()
                        com.facebook.appevents.cloudbridge.l.e = 0
                    } else {
                        // addAll at index 0 puts the events before the current entries, keeping
                        // them in their own order.
                        @Suppress("UNCHECKED_CAST")
                        com.facebook.appevents.cloudbridge.l.b().addAll(0, events as Collection<Nothing>)
                        com.facebook.appevents.cloudbridge.l.e++
                    }
                }
            }
            28 -> RemovalListeners.a(target as RemovalListener<*, *>, extra as RemovalNotification<*, *>)
            else -> {
                // 等当前线程的消息队列空闲时，再交给 IdleHandler 处理
                val activity = target as BookContentActivity
                // 检查 Activity 状态，避免对已销毁的 Activity 执行
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Looper.myQueue() needs a Looper on the running thread, so this task must run
                    // on a looper thread such as the main one; extra must be an
                    // InsetsPaddingAction or the cast throws.
                    Looper.myQueue().addIdleHandler(ReaderAdIdleHandler(activity, extra as InsetsPaddingAction))
                } else {
                    AppUtils.logDebug("ReaderAdIdleHelper", "跳过：Activity 不可用")
                }
            }
        }
    }
}
