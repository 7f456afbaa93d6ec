/*
 * Handles the two buttons of NotificationPermissionDialog. Type 0, the settings button, logs a
 * click and records the notify type on the host BookContentActivity, reached through the dialog's
 * contentHost. It then either asks for POST_NOTIFICATIONS again or opens the system notification
 * settings, and finally dismisses the activity's permissionDialog. Any other type, the close
 * button, increments a per-type close counter in shared preferences, logs the close and dismisses
 * the dialog itself.
 */
package app.dialog;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.activity.BookContentActivity;
import com.gallarex.booker.utils.AppUtils;

public final class NotifySettingsClickListener implements View.OnClickListener {
    public final int clickType;
    public final NotificationPermissionDialog dialog;

    public NotifySettingsClickListener(NotificationPermissionDialog dialog, int clickType) {
        this.clickType = clickType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                NotificationPermissionDialog dialog = this.dialog;
                AppUtils.trackEventWith2("guide_notfi_click", "pg", dialog.notifyType == 1 ? "down" : "listen", "para", "open");
                com.gallarex.booker.activity.ReaderWindowCallback callback = dialog.contentHost;
                int notifyType = dialog.notifyType;
                BookContentActivity activity = callback.getActivity();
                // Stored on the activity, so the type stays available after this dialog is
                // dismissed.
                activity.pendingNotifyType = notifyType;

                // Android returns true here only after a denial that was not made permanent; it
                // returns false both when never asked and when permanently denied. In that false
                // case the user is sent to the settings screen instead of getting a runtime
                // prompt.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                    // Request code 100 identifies this request in the activity's permission result
                    // callback.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
                } else {
                    AppUtils.trackEventWith3("guide_notfi_click", "para", notifyType == 1 ? "down" : "listen", "pg",
                            "open", "go_sets", "go_sets");

                    // Set before either settings intent is started.
                    activity.openedNotifySettings = true;

                    // The app notification settings screen is tried first. If starting it throws,
                    // for example because no activity handles that action, the app details screen
                    // opens instead. The fallback is not wrapped, so an error there propagates out
                    // of onClick.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        // The package name and uid are passed both under the Settings extra keys
                        // and under plain string keys.
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.getApplicationInfo().uid);
                        intent.putExtra("app_package", activity.getPackageName());
                        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                }

                // Dismisses the dialog the activity holds as permissionDialog, which need not be
                // this.dialog. Nothing is dismissed when that field is null.
                BaseDialog baseDialog = activity.permissionDialog;
                if (baseDialog != null) {
                    baseDialog.dismiss();
                }
                break;
            default:
                dialog = this.dialog;
                // count how often the user closed the prompt
                if (dialog.notifyType == 1) {
                    // Example: with KEY_DOWN_AUTHORITY at 2, closing a type 1 prompt stores 3. A
                    // missing key counts from 0, so the first close stores 1.
                    SharedPreferences prefs = com.gallarex.booker.utils.PrefsHelper.getInstance(JiSuApplication.instance).prefs;
                    int count = prefs.getInt("KEY_DOWN_AUTHORITY", 0) + 1;
                    com.gallarex.booker.utils.PrefsHelper.getInstance(JiSuApplication.instance).putInt("KEY_DOWN_AUTHORITY", count);
                } else {
                    SharedPreferences prefs = com.gallarex.booker.utils.PrefsHelper.getInstance(JiSuApplication.instance).prefs;
                    int count = prefs.getInt("KEY_LISTEN_AUTHORITY", 0) + 1;
                    com.gallarex.booker.utils.PrefsHelper.getInstance(JiSuApplication.instance).putInt("KEY_LISTEN_AUTHORITY", count);
                }
                AppUtils.trackEventWith2("guide_notfi_click", "pg", dialog.notifyType == 1 ? "down" : "listen", "para", "close");
                dialog.dismiss();
                break;
        }
    }
}
