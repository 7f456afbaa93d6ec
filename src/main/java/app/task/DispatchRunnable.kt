package app.task

import app.adx.ViewPositionReport
import app.ads.PersistentStore
import app.ads.WorkerHolder
import app.countdown.CountdownTask
import app.dialog.RecoverDialog
import app.playback.PlaybackHelper
import app.playbackalt.PlaybackHelperTwo
import app.playbackaltqueue.AltHandlerTask
import app.playbackaltqueue.AltQueuedTask
import app.playbackqueue.PlaybackHandlerTask
import app.playbackqueue.PlaybackQueuedTask
import app.taskqueue.HandlerTask
import app.taskqueue.QueuedTask

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.A_2
import com.airbnb.lottie.E_2
import com.bytedance.sdk.openadsdk.core.syc.dj.sya
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.activity.base.BaseActivity
import com.gallarex.booker.fragment.BookselfSubFragment
import com.gallarex.booker.utils.LruFileCache
import com.jisuxs.jsrdapp.R
import com.tp.adx.sdk.InnerBannerMgr
import com.tp.adx.sdk.InnerNativeMgr
import com.tp.adx.sdk.common.InnerImageLoader
import com.tp.adx.sdk.common.InnerTaskManager
import com.tp.adx.sdk.ui.InnerActivity
import com.tp.adx.sdk.ui.d_2
import com.tp.adx.sdk.ui.e_2
import com.tp.adx.sdk.ui.m_2
import com.tp.adx.sdk.ui.views.InnerConductView
import com.tp.adx.sdk.ui.views.InnerSecondEndCardView

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

// One Runnable shared by several call sites; kind selects the work done on target.
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
        val handler = (target as TaskController).handler
        val task: QueuedTask = HandlerTask(handler)
        task.holder = handler.context as WorkerHolder
        (task.holder.slot as ArrayDeque<Any>).add(task)
        if (task.holder.ref as QueuedTask? == null) {
            task.holder.runNext()
        }
        }
            1 -> {
        val findViewById = (target as BaseActivity).findViewById<View>(R.id.viewStatus)
        if (findViewById != null) {
            val resources: Resources = JiSuApplication.instance.resources
            val identifier: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
            val dimensionPixelSize: Int = resources.getDimensionPixelSize(identifier)
            try {
                val layoutParams: ViewGroup.MarginLayoutParams
                layoutParams = if (findViewById.layoutParams is LinearLayout.LayoutParams) {
                    findViewById.layoutParams as LinearLayout.LayoutParams
                } else if (findViewById.layoutParams is ConstraintLayout.LayoutParams) {
                    findViewById.layoutParams as ConstraintLayout.LayoutParams
                } else if (findViewById.layoutParams is RelativeLayout.LayoutParams) {
                    findViewById.layoutParams as RelativeLayout.LayoutParams
                } else if (findViewById.layoutParams is FrameLayout.LayoutParams) {
                    findViewById.layoutParams as FrameLayout.LayoutParams
                } else {
                    return
                }
                layoutParams.height = dimensionPixelSize
                findViewById.layoutParams = layoutParams
            } catch (e: Exception) {
            }
        }
        }
            2 -> {
        val b: sya = target as sya
        if (N.f.ycx(b) != null) {
            val pmi: Long = b.pmi()
            if (pmi > 0 && b.lt()) {
                if (N.f.zb(b) != Long.MIN_VALUE) {
                    try {
                        if (N.f.zb(b) == pmi) {
                            if (!N.f.sya(b) && N.f.dj(b) >= 400) {
                                N.f.ycx(b, 701, 800)
                                N.f.ycx(b, true)
                            }
                            val elapsed: Long = N.f.dj(b) + N.f.lud(b)
                            N.f.ycx(b, elapsed)
                        } else {
                            if (N.f.sya(b)) {
                                N.f.zb(b, N.f.lt(b) + N.f.dj(b))
                                N.f.ycx(b, 702, 800)
                                N.f.lt(b)
                                N.f.ul(b)
                            }
                            N.f.ycx(b, 0L)
                            N.f.ycx(b, false)
                        }
                    } catch (e: Throwable) {
                        com.bytedance.sdk.openadsdk.oty.sya.ycx(e, "", "", "", 160)
                        e.message
                    }
                }
            }
            if (b.wie() > 0) {
                if (N.f.zb(b) != pmi) {
                    N.f.ycx(b, pmi, b.wie())
                }
                N.f.sya(b, pmi)
            }
            if (b.zb()) {
                N.f.ycx(b, b.wie(), b.wie())
            } else if (N.f.fby(b) != null) {
                N.f.fby(b).postDelayed(this, N.f.lud(b))
            }
        }
        }
            3 -> {
        val handler = (target as PlaybackHelper).handler
        val task: PlaybackQueuedTask = PlaybackHandlerTask(handler)
        task.holder = handler.context as WorkerHolder
        (task.holder.slot as ArrayDeque<Any>).add(task)
        if (task.holder.ref as PlaybackQueuedTask? == null) {
            task.holder.runNext()
        }
        }
            4 -> {
        val bannerMgr: InnerBannerMgr = target as InnerBannerMgr
        val adView = bannerMgr.i
        if (adView != null) {
            if (bannerMgr.h != null && adView is d_2 && !bannerMgr.n && (target as InnerBannerMgr).h.resources != null) {
                try {
                    val report = ViewPositionReport()
                    val displayMetrics: DisplayMetrics = (target as InnerBannerMgr).h.resources.getDisplayMetrics()
                    report.screenSize = displayMetrics.widthPixels.toString() + "," + displayMetrics.heightPixels
                    val location = IntArray(2)
                    val rootView: View? = (target as InnerBannerMgr).h.rootView
                    if (rootView != null) {
                        rootView.getLocationOnScreen(location)
                        report.rootViewFrame = location[0]
                            .toString() + "," + location[1] + "," + rootView.width + "," + rootView.height
                        (target as InnerBannerMgr).h.getLocationOnScreen(location)
                        report.containerFrame = location[0]
                            .toString() + "," + location[1] + "," + (target as InnerBannerMgr).h.width + "," + (target as InnerBannerMgr).h.height
                        (target as InnerBannerMgr).i.getLocationOnScreen(location)
                        report.adViewFrame = location[0]
                            .toString() + "," + location[1] + "," + (target as InnerBannerMgr).i.width + "," + (target as InnerBannerMgr).i.height
                        ((target as InnerBannerMgr).i as d_2).b(report)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        }
            5 -> {
        try {
            val tracker = (target as InnerNativeMgr).j
            if (tracker != null) {
                tracker.refresh()
            }
        } catch (e: Exception) {
        }
        }
            6 -> {
        val c = (target as InnerSecondEndCardView).c
        if (c != null) {
            c.visibility = View.VISIBLE
        }
        }
            7 -> {
        val fragment: BookselfSubFragment = target as BookselfSubFragment
        val context: Context? = fragment.context
        if (context != null && fragment.isAdded && !fragment.isRemoving && fragment.activity != null) {
            if (fragment.recoverDialog == null) {
                fragment.recoverDialog = RecoverDialog(context)
            }
            fragment.recoverDialog.checkAndRecover()
        }
        }
            8 -> {
        val handler = (target as PlaybackHelperTwo).handler
        val task: AltQueuedTask = AltHandlerTask(handler)
        task.holder = handler.context as WorkerHolder
        (task.holder.slot as ArrayDeque<Any>).add(task)
        if (task.holder.ref as AltQueuedTask? == null) {
            task.holder.runNext()
        }
        }
            9 -> {
        (target as CountDownLatch).countDown()
        }
            10 -> {
        val d = (target as E_2<*>).d
            if (d != null) {
        val value = d.a
                if (value != null) {
        val task = target as E_2<*>
                    synchronized(task) {
        val arrayList = ArrayList(task.a)
                        for (o in arrayList) ((o as A_2<Any?>).onResult(value))
                    }
                } else {
                    E_2.a(target as E_2<*>, d.b)
                }
            }
        }
            11 -> {
        val mediaView: MediaView = target as MediaView
        mediaView.removeAllViews()
        mediaView.mAdComponentViewApi = null
        mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.context).createMediaViewApi()
        mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi)
        mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView)
        }
            12 -> {
        val cache: LruFileCache = target as LruFileCache
        val listFiles = cache.cacheDir.listFiles()
        if (listFiles != null) {
            var totalSize = 0
            var count = 0
            for (file in listFiles) {
                totalSize = (file.length() + totalSize).toInt()
                count++
                cache.fileTimes.put(file, file.lastModified())
            }
            cache.totalSize.set(totalSize)
            cache.fileCount.set(count)
        }
        }
            13 -> {
        val activity: InnerActivity = (target as e_2).a
            if (activity.J && !TextUtils.isEmpty(activity.L) && activity.V.visibility == 8) {
                activity.V.visibility = View.VISIBLE
                val view: InnerConductView = activity.V
                val url = activity.L
                view.b = PersistentStore(this)
                InnerImageLoader.getInstance().loadImage(view.a, url)
            }
        }
            else -> {
        val task: CountdownTask = target as CountdownTask
        task.owner.g.text = task.owner.u.toString() + "s"
        val countdown: m_2 = task.owner
        if (countdown.u > 0) {
            InnerTaskManager.getInstance()
                .runOnMainThread(CountdownTask(countdown, 0))
            InnerTaskManager.getInstance()
                .threadHandler.postDelayed(countdown.v, 1000)
        } else {
            countdown.a()
        }
        }
        }
    }
}
