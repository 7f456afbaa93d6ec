/*
 * Keeps the reader's brightness slider in step with the system brightness. When the observed
 * content changes, and only if the setting panel exists and brightness follows the system, the
 * current screen brightness is read through the activity and shown in LayoutSetting.
 */
package app.reader.ui;

import android.database.ContentObserver;
import android.os.Handler;

import com.gallarex.booker.activity.BookContentActivity;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.view.menu.LayoutRead;
import com.gallarex.booker.view.menu.LayoutSetting;
import app.reader.ReaderSettings;

/**
 * 系统亮度变化监听
 */
public final class BrightnessObserver extends ContentObserver {

    public final LayoutRead readView;

    public BrightnessObserver(LayoutRead readView, Handler handler) {
        super(handler);
        this.readView = readView;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);

        //跟随系统时同步亮度
        LayoutRead readView = this.readView;
        LayoutSetting setting = readView.setting;
        if (setting != null) {
            ReaderSettings rs = setting.readerSettings;
            rs.getClass();
            if (ReaderSettings.isFollowSystem()) {
                //更新
                BookContentActivity activity = readView.activity;
                // The change is ignored when the layout has no activity to read the brightness
                // through.
                if (activity != null) {
                    //获取系统亮度
                    int progress = AppUtils.getScreenBrightness(activity);

                    //显示系统亮度到设置布局中
                    readView.setting.setBrightnessProgress(progress);
                }
            }
        }
    }

}
