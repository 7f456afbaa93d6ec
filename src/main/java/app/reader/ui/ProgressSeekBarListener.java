/*
 * Drives three seek bars chosen by type: 0 sets the music volume from LayoutListen's bar, 1 stores
 * and applies reading brightness from LayoutSetting's bar, and any other type jumps to a chapter
 * when a drag on LayoutTurnPage's bar ends. view is cast to the layout its type expects, so a
 * mismatched pair throws ClassCastException.
 */
package app.reader.ui;

import android.media.AudioManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.activity.BookContentActivity;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.data.book.RealChapter;
import com.gallarex.booker.view.menu.LayoutListen;
import com.gallarex.booker.view.menu.LayoutRead;
import com.gallarex.booker.view.menu.LayoutSetting;
import com.gallarex.booker.view.menu.LayoutTurnPage;

import java.util.List;

import app.booker.misc.ResourceLoader;
import app.callbacks.BookDataSource;
import app.reader.ReaderSettings;
import com.gallarex.booker.local.AppPrefs;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;
import kotlin.collections.EmptyList;
import contract.ChapterSource;

/**
 * 滚动条拖拽监听（音量、亮度、章节进度）
 */
public final class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener{

    //基础属性
    public final int type;
    /**
     * Held as a FrameLayout and cast per type in each callback.
     */
    public final FrameLayout         view;

    /**
     * @param view FrameLayout
     * @param type 控制类型
     */
    public ProgressSeekBarListener(FrameLayout view, int type) {
        this.type = type;
        this.view = view;
    }

    private final void handleProgress(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private final void handleStart(SeekBar seekBar) {
    }

    private final void handleStop(SeekBar seekBar) {
    }

    private final void handleDrag(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Only types 0 and 1 react to progress changes; the chapter bar acts on release alone, so
        // the jump happens once per drag.
        int type = this.type;
        boolean night = true;
        Object view = this.view;
        switch (type) {
            case 0:
                // Progress is used directly as the STREAM_MUSIC volume index, then refreshVolume
                // updates the view.
                LayoutListen content = (LayoutListen) view;
                // Flags 0 show no system volume UI.
                content.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
                content.refreshVolume();
                break;

            case 1:
                LayoutSetting setting = (LayoutSetting) view;

                //更新亮度
                ReaderSettings rs = setting.readerSettings;
                rs.getClass();
                // The value is saved under LIGHT_LEVEL and applied only when brightness does not
                // follow the system; onStartTrackingTouch writes the IS_FOLOW_SYTEM preference
                // false when a drag begins.
                if (!ReaderSettings.isFollowSystem()) {
                    rs.getClass();
                    PrefsHelper.getInstance(JiSuApplication.instance).putInt("LIGHT_LEVEL", i);
                    setting.setBright(i);
                }

                //用户触摸改变亮度的监听
                if (fromUser) {
                    //亮度进度改变
                    ResourceLoader state = setting.listenState;
                    if (state != null) {
                        //切换夜间/白天模式
                        ResourceLoader loader = (ResourceLoader) state;
                        LayoutRead readView = (LayoutRead) loader.target;
                        // night starts true and is cleared when night mode is off, so
                        // toggleNightMode runs only for a user change while night mode is on and
                        // listenState is set.
                        if (!AppPrefs.isNightMode()) night = false;
                        if (night) {
                            readView.toggleNightMode();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int type = this.type;
        Object view = this.view;
        switch (type) {
            case 0:
                return;
            case 1:
                LayoutSetting setting = (LayoutSetting) view;
                setting.readerSettings.getClass();
                // Runs before the drag's first progress change, storing follow-system as false as
                // soon as the bar is touched.
                PrefsHelper.getInstance(JiSuApplication.instance).putBoolean("IS_FOLOW_SYTEM", false);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int type = this.type;
        Object view = this.view;
        switch (type) {
            case 0:
                return;
            case 1:
                LayoutSetting setting = (LayoutSetting) view;
                // Unchecks the follow-system box to match the preference written at touch start,
                // and reports the final brightness once per drag rather than at each step.
                setting.followSystemCheck.setChecked(false);
                AppUtils.trackEventWith1("rd_set_click", "bright", String.valueOf(seekBar.getProgress()));
                return;
            default:
                // Progress is read as a zero-based chapter index.
                int progress = seekBar.getProgress();
                LayoutTurnPage turnPage = (LayoutTurnPage) view;

                // 上报拖拽章节
                BookContentActivity contentActivity = (BookContentActivity) turnPage.callback;
                ChapterSource chapterSource = (ChapterSource) contentActivity.presenter;
                SelfBook title = chapterSource != null ? ((BookDataSource) chapterSource).book : null;
                if (chapterSource != null) {
                    List chapters = ((BookDataSource) chapterSource).chapters;
                    List chapterList = chapters != null ? chapters : (List) EmptyList.INSTANCE;

                    if (contentActivity.pageLoader != null && title != null) {
                        // Range check against the chapter list: with 120 chapters, progress 119
                        // opens the last one and 120 or more is ignored. A null chapter list
                        // becomes EmptyList, so no index passes.
                        if (progress >= 0 && progress < chapterList.size()) {

                            // 上报
                            AppUtils.trackEventWith1("rd_dh_click", "para", "drag_zhang");

                            // 跳转到新章节
                            contentActivity.skipToChapter(progress, 0);
                            String chapterName = ((RealChapter) chapterList.get(progress)).title;
                            // A chapter without a title falls back to the book's current chapter
                            // name.
                            String chapterTitle = chapterName != null ? chapterName : title.getCurrChaName();
                            contentActivity.getReadLayout().showChapterTitle(chapterTitle);
                        }
                    }
                }
                break;
        }
    }
}
