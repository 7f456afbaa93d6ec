/*
 * Handles clicks on the listen popup's items, chosen by the type given at construction. Voice
 * items call selectSpeaker, the online and local items switch the TTS preference, and the timer
 * items reset the timer label and set the listen controller's timer. Each branch ends by
 * dismissing the popup.
 */
package app.reader.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.activity.BookContentActivity;
import com.gallarex.booker.listen.ListenTimer;
import com.gallarex.booker.local.AppPrefs;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;
import com.gallarex.booker.view.menu.LayoutListen;
import com.jisuxs.jsrdapp.R;
import com.qq.wx.offlinevoice.synthesizer.Speaker;

import java.util.List;

/**
 * 听书弹窗选项点击事件
 */
public final class ListenMenuClickListener2 implements View.OnClickListener {

    // 基础属性
    public final int type;
    /**
     * Target of every branch; its callback is cast to BookContentActivity in the mode and timer
     * branches.
     */
    public final LayoutListen listenView;
    public final PopupWindow popup;

    /**
     * @param listenView 响应点击事件 View
     * @param popup 弹框
     * @param type 控件类型
     */
    public ListenMenuClickListener2(LayoutListen listenView, PopupWindow popup, int type) {
        this.type = type;
        this.listenView = listenView;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        final PopupWindow popUp = popup;
        final LayoutListen listen = listenView;
        long timer;
        // Type map: 0 FEMALE2, 1 online TTS, 2 local TTS, 3 to 6 timers of none, 15, 30 and 60
        // minutes, 7 MALE1, 8 FEMALE1, and any other value MALE2.
        switch (type) {
            case 0: //女声2
                listen.getClass();
                listen.selectSpeaker(Speaker.FEMALE2, false);
                // PopupWindow.dismiss also notifies the popup's OnDismissListener, if one is set.
                popUp.dismiss();
                break;

            case 1: //云端听书
                listen.getClass();

                //上报
                AppUtils.trackEventWith1("rd_ts_click", "mode", "online");

                //设置是否使用在线TTS
                if (!AppPrefs.isOnlineTtsAvailable()) {
                    // Reached only when online TTS was off, so the preference is written and the
                    // activity notified only on a real change; refreshTtsMode below runs either
                    // way, and a repeated click just refreshes the view.
                    PrefsHelper.getInstance(JiSuApplication.instance)
                            .putBoolean("user_online_tts_available", true);
                    if (listen.callback != null) {
                        BookContentActivity activity = (BookContentActivity) listen.callback;
                        activity.onTtsModeChanged();
                    }
                }

                listen.refreshTtsMode();
                popUp.dismiss();
                break;

            case 2: //本地听书
                listen.getClass();

                //上报
                AppUtils.trackEventWith1("rd_ts_click", "mode", "local");

                //设置是否使用在线TTS
                if (AppPrefs.isOnlineTtsAvailable()) {
                    // Mirror of the online case: only a switch away from online TTS writes false
                    // and calls onTtsModeChanged.
                    PrefsHelper.getInstance(JiSuApplication.instance)
                            .putBoolean("user_online_tts_available", false);
                    if (listen.callback != null) {
                        BookContentActivity activity = (BookContentActivity) listen.callback;
                        activity.onTtsModeChanged();
                    }
                }

                listen.refreshTtsMode();
                popUp.dismiss();
                break;

            case 3: //听书定时：无
                listen.getClass();

                //上报
                AppUtils.trackEventWith1("rd_ts_click", "time", "NONE");

                //重置听书定时
                listen.timerText.setText(R.string.listen_timer);
                // Requires callback to be a BookContentActivity; a timer of 0 is what "none"
                // sends, and the label reset and dismissal happen even when there is no
                // listenController.
                if (((BookContentActivity)listen.callback).listenController != null) {
                    ((BookContentActivity) listen.callback).listenController.setTimer(0L);
                }

                popUp.dismiss();
                break;

            case 4: //听书定时：15分钟
                listen.getClass();

                //上报
                AppUtils.trackEventWith1("rd_ts_click", "time", "15");

                // Every timer choice sets the label to the same listen_timer string.
                listen.timerText.setText(R.string.listen_timer);
                if (((BookContentActivity)listen.callback).listenController != null) {
                    final List presets = ListenTimer.presets;
                    // Milliseconds: 15 × 60 × 1000 = 900000.
                    timer = 900000L;
                    ((BookContentActivity)listen.callback).listenController.setTimer(timer);
                }

                popUp.dismiss();
                break;

            case 5: //听书定时：30分钟
                listen.getClass();

                //上报
                AppUtils.trackEventWith1("rd_ts_click", "time", "30");

                listen.timerText.setText(R.string.listen_timer);
                if (((BookContentActivity) listen.callback).listenController != null) {
                    // 30 × 60 × 1000 = 1800000 ms.
                    timer = 1800000L;
                    ((BookContentActivity) listen.callback).listenController.setTimer(timer);
                }

                popUp.dismiss();
                break;

            case 6: //听书定时：1小时
                listen.getClass();

                //上报
                AppUtils.trackEventWith1("rd_ts_click", "time", "60");

                listen.timerText.setText(R.string.listen_timer);
                if (((BookContentActivity)listen.callback).listenController != null) {
                    // 60 × 60 × 1000 = 3600000 ms, one hour.
                    timer = 3600000L;
                    ((BookContentActivity)listen.callback).listenController.setTimer(timer);
                }

                popUp.dismiss();
                break;

            case 7: //男声1
                listen.getClass();
                listen.selectSpeaker(Speaker.MALE1, false);
                popUp.dismiss();
                break;

            case 8: //女声1
                listen.getClass();
                listen.selectSpeaker(Speaker.FEMALE1, false);
                popUp.dismiss();
                break;

            // Any type outside 0 to 8 lands here, so an unexpected value silently picks MALE2.
            default: //男声2
                listen.getClass();
                listen.selectSpeaker(Speaker.MALE2, false);
                popUp.dismiss();
                break;
        }
    }
}
