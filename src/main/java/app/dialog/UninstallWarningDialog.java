/*
 * Non-cancelable dialog asking the user to remove an older package of the app. show decides
 * whether it appears by loading a cached package list from disk. It picks the first package that
 * is installed; when the sync status equals "-1", it may instead pick an uninstalled one whose
 * count in the local delete map is zero or below. The dialog appears only if a package was picked
 * and that package differs from the app's own. The close and action buttons go to
 * UninstallPopupClickListener types 0 and 1.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.data.UninsData;
import com.gallarex.booker.data.UninsLocal;
import com.gallarex.booker.local.AppPrefs;
import com.gallarex.booker.utils.ObjectDiskCache;
import com.jisuxs.jsrdapp.R;

import java.util.HashMap;

public final class UninstallWarningDialog extends BaseDialog {
    public TextView contentText;
    public ImageView closeButton;
    public TextView downButton;
    public TextView titleText;
    public String logTag;
    /**
     * Empty means nothing was picked. show never resets it, so a value from an earlier show call
     * carries over.
     */
    public String oldPackageName = "";

    public UninstallWarningDialog(Context context) {
        super(context);
    }

    @Override
    public final void applyWindowStyle() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_levelup;
    }

    @Override
    public final void bindViews(View rootView) {
        // Back press and outside touches cannot close it, so it closes through the button
        // listeners.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        titleText = rootView.findViewById(R.id.title);
        contentText = rootView.findViewById(R.id.content);
        closeButton = rootView.findViewById(R.id.iv_close);
        downButton = rootView.findViewById(R.id.tvDown);
        titleText.setText(getContext().getString(R.string.uninstitle));
        contentText.setText(getContext().getString(R.string.uninscontent));
        downButton.setText(getContext().getString(R.string.unbutton));
        closeButton.setOnClickListener(new UninstallPopupClickListener(this, 0));
        downButton.setOnClickListener(new UninstallPopupClickListener(this, 1));
    }

    @Override
    public final void show() {
        JiSuApplication app = JiSuApplication.instance;
        UninsLocal uninstallData = (UninsLocal) ObjectDiskCache.getInstance().getObject("CACHE_UNINS");
        // Without a cached list, the method returns before super.show and nothing appears.
        if (uninstallData == null || uninstallData.data == null || uninstallData.data.list == null) {
            return;
        }

        HashMap delMap = AppPrefs.getDelMap();
        com.gallarex.booker.utils.AppUtils.logDebug(logTag, "pkg names data by api:" + new Gson().toJson(uninstallData.data));
        com.gallarex.booker.utils.AppUtils.logDebug(logTag, "pkg names data by locally:" + new Gson().toJson(delMap));

        for (String packageName : uninstallData.data.list) {
            if (com.gallarex.booker.utils.AppUtils.isAppInstalled(getContext(), packageName)) {
                oldPackageName = packageName;
                com.gallarex.booker.utils.AppUtils.logDebug(logTag, "如果检测到旧包名，弹到卸载为止: " + oldPackageName);
                break;
            } else {
                // A sync status other than "-1" skips this uninstalled package, but the loop keeps
                // looking for an installed one among the remaining entries.
                if (!AppPrefs.getSyncStatus().equals("-1")) {
                    com.gallarex.booker.utils.AppUtils.logDebug(logTag, "没有同步成功标识，不弹");
                } else {
                    // A package missing from the map counts as 0 and qualifies. Example: a map of
                    // {p: 1} skips p, while {p: 0} or no entry picks it.
                    Integer remainingNum = delMap.containsKey(packageName) ? (Integer) delMap.get(packageName) : 0;
                    if (remainingNum.intValue() <= 0) {
                        oldPackageName = packageName;
                        com.gallarex.booker.utils.AppUtils.logDebug(logTag, "有旧版本同步成功标识，每个包名只弹一次: " + oldPackageName);
                        break;
                    }
                }
            }
        }

        com.gallarex.booker.utils.AppUtils.logDebug(logTag, "delName:" + oldPackageName);
        // The app's own package is excluded. Because the loop stops at its first pick, an
        // own-package entry listed first blocks every later candidate.
        if (!oldPackageName.equals("com.jisuxs.jsrdapp") && !oldPackageName.isEmpty()) {
            super.show();
            com.gallarex.booker.utils.AppUtils.trackEvent("pop_xz_show");
        }
    }
}
