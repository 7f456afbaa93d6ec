/*
 * Handles three broadcast actions for the reading activity it holds: retrying a chapter that
 * failed for lack of network, moving one chapter forward or back while listening, and preloading
 * upcoming chapters. It reads the activity's listen controller, presenter and page loader fresh on
 * each broadcast. The first two actions return early while the listen controller is null, so
 * broadcasts that arrive before listening is set up are dropped. Intents that are null or have no
 * action are ignored.
 */
package com.gallarex.booker.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.gallarex.booker.listen.PlayingStateStore
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.view.read.TxtChapter
import com.jisuxs.jsrdapp.R
import com.qq.wx.offlinevoice.synthesizer.TtsPlaybackState
import com.sensorsdata.analytics.android.sdk.util.ToastUtil
import com.wonderful.noenemy.talkservice.TalkServiceLauncher

class ChapterActionReceiver(
    val activity: BookContentActivity
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action ?: return
        when (action) {
            "com.jisuxs.jsrdapp.action.NOTIFICATION_TOGGLE_PLAY" -> {
                val listenController = activity.listenController ?: return
                // While speech is playing, the toggle does nothing here. The retry below only runs
                // in any other playback state.
                if (listenController.playbackState.value == TtsPlaybackState.PLAYING) {
                    return
                }
                val pageLoader = activity.pageLoader
                val statusText = pageLoader?.getStatusText(pageLoader.getChapterStatus())
                // Only react when the current chapter failed because the network was unavailable
                val networkFailed = statusText != null && statusText.contains("网络连接不可用", false)
                if (networkFailed && activity.pageLoader?.getChapterStatus() == TxtChapter.Status.ERROR) {
                    // If the network is still down, the user gets a toast, and the talk service is
                    // started again for the book when the listening flag is set. If the network is
                    // back, the current chapter is simply reloaded.
                    if (!AppUtils.isNetworkConnected()) {
                        ToastUtil.showShort(activity, activity.getString(R.string.chapter_loading_failed_tips))
                        // The cast requires the stored listening state to be a non-null Boolean;
                        // any other value throws here.
                        if (PlayingStateStore.playingState.value as Boolean) {
                            val book = activity.presenter?.book
                            if (book != null) {
                                TalkServiceLauncher.start(activity, book)
                            }
                        }
                    } else {
                        activity.pageLoader?.loadCurrentChapter()
                    }
                }
            }
            "com.jisuxs.jsrdapp.action.CHAPTER_GO" -> {
                if (activity.listenController == null) {
                    return
                }
                val presenter = activity.presenter ?: return

                val book = presenter.book
                if (book != null) {
                    // Extra "p1" picks the direction: 1 means next, and any other value, including
                    // a missing extra, means previous. For example, with currChar 4 and
                    // correctTotalCount 5, nextIndex is 5, which is not below 5, so index stays -1
                    // and nothing happens.
                    val direction = intent.getIntExtra("p1", 0)
                    var index = -1
                    if (direction == 1) {
                        val nextIndex = book.currChar + 1
                        if (nextIndex < book.correctTotalCount) {
                            index = nextIndex
                        }
                        if (index >= 0) {
                            // Playback is paused before the page loader turns the chapter.
                            activity.listenController?.pause()
                            activity.pageLoader?.nextChapter()
                        }
                    } else if (book.currChar != 0) {
                        val previousIndex = book.currChar - 1
                        if (previousIndex >= 0) {
                            index = previousIndex
                        }
                        if (index >= 0) {
                            activity.listenController?.pause()
                            activity.pageLoader?.prevChapter()
                        }
                    }
                }
            }
            "com.jisuxs.jsrdapp.action.PRELOAD_DATA" -> {
                activity.pageLoader?.let { loader ->
                    // Loads the current chapter and up to ten following ones
                    var index = loader.chapterPos
                    // The upper bound is capped by the total count. For example, chapterPos 95
                    // with 100 chapters requests 95 through 99 only.
                    while (index < kotlin.math.min(loader.chapterPos + 11, loader.book.correctTotalCount)) {
                        loader.requestChapter(index)
                        index++
                    }
                }
            }
        }
    }
}
