/*
 * Handles taps on the listening menu, with the constructor's action code choosing what a tap does.
 * Codes 0, 1, 4 and any other value open a bottom popup for pace, voice, online or offline mode
 * and the sleep timer; 2 toggles play or pause; 3 leaves listening. Each popup follows one
 * sequence: inflate, mark the current choice, wire its options to ListenMenuClickListener2 with
 * fixed codes, show it, dim the activity window, hide the menu, then attach a
 * ListenMenuDismissListener. The menu's state and the host BookContentActivity's listen
 * controller, page loader and reader settings are shared with the other listeners.
 */
package app.reader.ui

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.TextView
import app.ads3.InterstitialAdManager
import app.booker.misc.PopupCloseListener
import app.booker.widget.PaceSliderListener
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.listen.ListenService
import com.gallarex.booker.listen.PlayingStateStore
import com.gallarex.booker.local.AppPrefs
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.utils.PrefsHelper
import com.gallarex.booker.view.menu.LayoutListen
import com.gallarex.booker.view.read.TxtChapter
import com.jisuxs.jsrdapp.R
import com.litao.slider.NiftySlider
import com.qq.wx.offlinevoice.synthesizer.Speaker
import com.qq.wx.offlinevoice.synthesizer.TtsPlaybackState
import com.wonderful.noenemy.talkservice.TalkServiceLauncher

/**
 * The action is fixed when the listener is built, so each button holds its own instance and one
 * click runs exactly one branch of onClick.
 */
class ListenMenuClickListener(
    val menu: LayoutListen,
    val action: Int
) : View.OnClickListener {
    /**
     * The tapped view is used only as the anchor window for showAtLocation; every branch ends in a
     * return, so the branches never fall through.
     */
    override fun onClick(view: View) {
        val menu = this.menu
        when (action) {
            0 -> {
                // With a null parent the root's own layout params are ignored, so the popup's size
                // comes only from the PopupWindow constructor arguments.
                val popView = LayoutInflater.from(menu.context).inflate(R.layout.pop_pace, null)
                // MATCH_PARENT and WRAP_CONTENT make the popup full width and as
                // tall as its content. The last argument makes it focusable.
                val popup = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                // The title id comes from the butterknife R class; findViewById returns null when
                // the layout lacks the id, and the !! then throws.
                val titleView = popView.findViewById<TextView>(butterknife.R.id.title)!!
                popView.findViewById<TextView>(R.id.close)!!.setOnClickListener(PopupCloseListener(popup, 2))
                // Appending an empty string leaves the text unchanged, so pace 5 becomes "5" in
                // the pace_times format.
                titleView.setText(menu.context.getString(R.string.pace_times, menu.pace.toString() + ""))
                val slider = popView.findViewById<NiftySlider>(R.id.slider)!!
                // The slider runs from 1 to 15, and the menu's integer pace is shown as a float
                // inside that range.
                slider.setValueFrom(1.0f)
                slider.setValueTo(15.0f)
                slider.setValue(menu.pace.toFloat(), false)
                // The slider listener is handed the menu and the title view it may update as the
                // value changes.
                val listener = PaceSliderListener(1, menu, titleView)
                slider.setOnValueChangeListener(listener)
                popup.setAnimationStyle(R.style.ReportAnima)
                popup.setTouchable(true)
                popup.setOutsideTouchable(true)
                // On older Android versions a PopupWindow with no background drawable does not
                // dismiss on outside taps even when outside touch is enabled.
                popup.setBackgroundDrawable(BitmapDrawable())
                // The popup rises from the bottom edge of the screen.
                popup.showAtLocation(view, Gravity.BOTTOM, 0, 0)
                // The same attributes object is passed to the dismiss listener below, so that
                // listener receives the 0.5 alpha and dim values set here.
                val lp = menu.activity.getWindow().attributes
                lp.alpha = 0.5f
                lp.dimAmount = 0.5f
                menu.activity.getWindow().setAttributes(lp)
                // The slide-out animation starts, and the menu is made GONE in the same pass.
                menu.startAnimation(AnimationUtils.loadAnimation(menu.context, R.anim.menu_b_go))
                // GONE: the menu gives up its space while the popup is open.
                menu.visibility = View.GONE
                // The code given to the dismiss listener differs per popup: 2 for pace, 0 for
                // voice, 1 for mode and 3 for the timer.
                popup.setOnDismissListener(ListenMenuDismissListener(menu, lp, 2))
                return
            }
            1 -> {
                val popView = LayoutInflater.from(menu.context).inflate(R.layout.pop_listen_list, null)
                val popup = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                popView.findViewById<TextView>(butterknife.R.id.title)!!.setText(R.string.listen_anounce)
                popView.findViewById<TextView>(R.id.close)!!.setOnClickListener(PopupCloseListener(popup, 4))
                val nameOne = popView.findViewById<TextView>(R.id.text1)!!
                val nameTwo = popView.findViewById<TextView>(butterknife.R.id.text2)!!
                val nameThree = popView.findViewById<TextView>(R.id.text3)!!
                val nameFour = popView.findViewById<TextView>(R.id.text4)!!
                nameOne.setText(R.string.listen_name_one)
                nameThree.setText(R.string.listen_name_three)
                nameTwo.setText(R.string.listen_name_two)
                nameFour.setText(R.string.listen_name_four)
                // At most one entry is marked; a speaker outside these four leaves all four
                // unmarked. For FEMALE1, text3 is selected and reads "- " plus its name plus " -".
                if (menu.speaker == Speaker.MALE1) {
                    nameOne.setSelected(true)
                    nameOne.setText("- " + menu.context.getString(R.string.listen_name_one) + " -")
                } else if (menu.speaker == Speaker.FEMALE1) {
                    nameThree.setSelected(true)
                    nameThree.setText(
                        "- " + menu.context.getString(R.string.listen_name_three) + " -"
                    )
                } else if (menu.speaker == Speaker.MALE2) {
                    nameTwo.setSelected(true)
                    nameTwo.setText(
                        "- " + menu.context.getString(R.string.listen_name_two) + " -"
                    )
                } else if (menu.speaker == Speaker.FEMALE2) {
                    nameFour.setSelected(true)
                    nameFour.setText(
                        "- " + menu.context.getString(R.string.listen_name_four) + " -"
                    )
                }
                // The views and codes do not follow a simple order: text1 gets 7, text3 gets 8,
                // text2 gets 9 and text4 gets 0.
                nameOne.setOnClickListener(ListenMenuClickListener2(menu, popup, 7))
                nameThree.setOnClickListener(ListenMenuClickListener2(menu, popup, 8))
                nameTwo.setOnClickListener(ListenMenuClickListener2(menu, popup, 9))
                nameFour.setOnClickListener(ListenMenuClickListener2(menu, popup, 0))
                popup.setAnimationStyle(R.style.ReportAnima)
                popup.setTouchable(true)
                popup.setOutsideTouchable(true)
                popup.setBackgroundDrawable(BitmapDrawable())
                popup.showAtLocation(view, Gravity.BOTTOM, 0, 0)
                val lp = menu.activity.getWindow().attributes
                lp.alpha = 0.5f
                lp.dimAmount = 0.5f
                menu.activity.getWindow().setAttributes(lp)
                menu.startAnimation(AnimationUtils.loadAnimation(menu.context, R.anim.menu_b_go))
                menu.visibility = View.GONE
                popup.setOnDismissListener(ListenMenuDismissListener(menu, lp, 0))
                return
            }
            2 -> {
                // Only PLAYING counts as playing, so a tap in any other state is treated as a
                // request to start.
                val state = menu.playbackState
                val playing = state == TtsPlaybackState.PLAYING
                // The analytics event records the intended action, "pause" or "play", before
                // anything else happens.
                AppUtils.trackEventWith1("rd_ts_control", "para", if (playing) "pause" else "play")
                val host = menu.host as BookContentActivity
                val startsPlayback = !playing
                // Touch-to-change is switched off on every play or pause tap, including taps that
                // return early below; branch 3 switches it back on.
                host.readerSettings.canTouchToChange = false
                if (startsPlayback) {
                    val pageLoader = host.pageLoader
                    if (pageLoader != null) {
                        // The early path needs two checks: the status text must hold the network
                        // message and the chapter status must be ERROR.
                        val status = pageLoader.getStatusText(pageLoader.chapterStatus)
                        // the chapter failed to load because the network was unavailable
                        if (status != null && status.contains("网络连接不可用", false)) {
                            val chapterStatus = host.pageLoader?.chapterStatus
                            if (chapterStatus == TxtChapter.Status.ERROR) {
                                // Without a network connection the tap only shows a toast and, if
                                // a listening session is active and a book is loaded, starts
                                // TalkServiceLauncher; playback is not toggled.
                                if (!AppUtils.isNetworkConnected()) {
                                    AppUtils.showToastRes(R.string.chapter_loading_failed_tips)
                                    if (PlayingStateStore.playingState.value == true) {
                                        val source = host.presenter
                                        if (source != null) {
                                            val currentBook = source.book
                                            if (currentBook != null) {
                                                TalkServiceLauncher.start(host, currentBook)
                                            }
                                        }
                                    }
                                    return
                                } else {
                                    // With a network connection the chapter is reloaded and the
                                    // interstitial is shown, but this tap still does not toggle
                                    // playback.
                                    host.pageLoader?.loadCurrentChapter()
                                    InterstitialAdManager.getInstance().showMainAd(host, "ads_insert_ts_show")
                                    return
                                }
                            }
                        }
                    }
                }
                // A missing listen controller makes the tap do nothing beyond the event and the
                // settings change above.
                val mgr = host.listenController ?: return
                // Listening ended (退出, the book's end): play starts it again from the page shown, as the listen icon does.
                if (PlayingStateStore.playingState.value != true) {
                    host.openListen()
                    return
                }
                // The toggle is sent as an intent to ListenService through a foreground-service
                // start, so the service decides whether to play or pause.
                val ctx = mgr.context
                val intent = Intent(ctx, ListenService::class.java)
                intent.setAction(ListenService.ACTION_TOGGLE)
                AppUtils.startForegroundServiceCompat(ctx, intent)
                InterstitialAdManager.getInstance().showMainAd(host, "ads_insert_ts_show")
                return
            }
            3 -> {
                // The host must be a BookContentActivity; any other host makes the cast throw.
                val host = menu.host
                AppUtils.trackEventWith1("rd_ts_control", "para", "exit")
                val activity = host as BookContentActivity
                InterstitialAdManager.getInstance().showMainAd(activity, "ads_insert_ts_show")
                // The reading layout slides out, and the page loader, if present, recomputes its
                // layout.
                activity.getReadLayout().startAnimation(AnimationUtils.loadAnimation(activity, R.anim.menu_b_go))
                val pageLoader = activity.pageLoader
                if (pageLoader != null) {
                    pageLoader.recalcLayout()
                }
                // The controller is exited only while a listening session is active and a
                // controller exists; otherwise only the animation and layout update run.
                if (PlayingStateStore.playingState.value == true
                    && activity.listenController != null
                ) {
                    // Touch-to-change is restored in the in-memory settings and stored under
                    // "CAN_TOUCH_TO_CHANGE", so it stays on the next time preferences are read.
                    activity.readerSettings.canTouchToChange = true
                    PrefsHelper.getInstance(JiSuApplication.instance)
                        .putBoolean("CAN_TOUCH_TO_CHANGE", true)
                    activity.listenController?.exit()
                }
                return
            }
            4 -> {
                val popView = LayoutInflater.from(menu.context)
                    .inflate(R.layout.layout_voice_mode, null)
                val popup = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                popView.findViewById<TextView>(R.id.close)!!.setOnClickListener(PopupCloseListener(popup, 1))
                val online = popView.findViewById<TextView>(R.id.text1)!!
                val offline = popView.findViewById<TextView>(butterknife.R.id.text2)!!
                online.setText(R.string.online_mode)
                offline.setText(R.string.offline_mode)
                // The marked mode follows AppPrefs.isOnlineTtsAvailable, not a stored user choice:
                // online when it returns true, offline otherwise.
                if (AppPrefs.isOnlineTtsAvailable()) {
                    online.setSelected(true)
                    online.setText("- " + menu.context.getString(R.string.online_mode) + " -")
                } else {
                    offline.setSelected(true)
                    offline.setText(
                        "- " + menu.context.getString(R.string.offline_mode) + " -"
                    )
                }
                // Online sends code 1 and offline sends code 2 to ListenMenuClickListener2.
                online.setOnClickListener(ListenMenuClickListener2(menu, popup, 1))
                offline.setOnClickListener(ListenMenuClickListener2(menu, popup, 2))
                popup.setAnimationStyle(R.style.ReportAnima)
                popup.setTouchable(true)
                popup.setOutsideTouchable(true)
                popup.setBackgroundDrawable(BitmapDrawable())
                popup.showAtLocation(view, Gravity.BOTTOM, 0, 0)
                val lp = menu.activity.getWindow().attributes
                lp.alpha = 0.5f
                lp.dimAmount = 0.5f
                menu.activity.getWindow().setAttributes(lp)
                menu.startAnimation(AnimationUtils.loadAnimation(menu.context, R.anim.menu_b_go))
                menu.visibility = View.GONE
                popup.setOnDismissListener(ListenMenuDismissListener(menu, lp, 1))
                return
            }
            else -> {
                val popView = LayoutInflater.from(menu.context).inflate(R.layout.pop_listen_list, null)
                val popup = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                popView.findViewById<TextView>(butterknife.R.id.title)!!.setText(R.string.listen_timer)
                popView.findViewById<TextView>(R.id.close)!!.setOnClickListener(PopupCloseListener(popup, 3))
                val textOne = popView.findViewById<TextView>(R.id.text1)!!
                val textTwo = popView.findViewById<TextView>(butterknife.R.id.text2)!!
                val textThree = popView.findViewById<TextView>(R.id.text3)!!
                val textFour = popView.findViewById<TextView>(R.id.text4)!!
                textOne.setText(R.string.listen_no_up)
                textTwo.setText(R.string.listen_fifteen)
                textThree.setText(R.string.listen_thirty)
                textFour.setText(R.string.listen_sixty)
                // The timer duration is in milliseconds: 900000 is 15 minutes, 1800000 is 30 and
                // 3600000 is 60, while 0 marks the no-limit entry. Any other value leaves all four
                // entries unmarked.
                val current = menu.timer.duration
                if (current == 0L) {
                    textOne.setSelected(true)
                    textOne.setText("- " + menu.context.getString(R.string.listen_no_up) + " -")
                } else {
                    if (current == 900000L) {
                        textTwo.setSelected(true)
                        textTwo.setText("- " + menu.context.getString(R.string.listen_fifteen) + " -")
                    } else if (current == 1800000L) {
                        textThree.setSelected(true)
                        textThree.setText(
                            "- " + menu.context.getString(R.string.listen_thirty) + " -"
                        )
                    } else if (current == 3600000L) {
                        textFour.setSelected(true)
                        textFour.setText("- " + menu.context.getString(R.string.listen_sixty) + " -")
                    }
                }
                // The four timer entries send codes 3 through 6 in order, from no limit to sixty
                // minutes.
                textOne.setOnClickListener(ListenMenuClickListener2(menu, popup, 3))
                textTwo.setOnClickListener(ListenMenuClickListener2(menu, popup, 4))
                textThree.setOnClickListener(ListenMenuClickListener2(menu, popup, 5))
                textFour.setOnClickListener(ListenMenuClickListener2(menu, popup, 6))
                popup.setAnimationStyle(R.style.ReportAnima)
                popup.setTouchable(true)
                popup.setOutsideTouchable(true)
                popup.setBackgroundDrawable(BitmapDrawable())
                popup.showAtLocation(view, Gravity.BOTTOM, 0, 0)
                val lp = menu.activity.getWindow().attributes
                lp.alpha = 0.5f
                lp.dimAmount = 0.5f
                menu.activity.getWindow().setAttributes(lp)
                menu.startAnimation(AnimationUtils.loadAnimation(menu.context, R.anim.menu_b_go))
                menu.visibility = View.GONE
                popup.setOnDismissListener(ListenMenuDismissListener(menu, lp, 3))
                return
            }
        }
    }
}
