/*
 * Handles the two buttons of UninstallWarningDialog, with mode choosing the action. Mode 0
 * dismisses the dialog and tracks a "close" click. Any other mode opens the system uninstall
 * prompt for dialog.oldPackageName and records that package in the deletion map. That map is
 * stored as JSON under "DelMap", and then the dialog is dismissed and an "xz" click is tracked.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.local.AppPrefs
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.utils.PrefsHelper

class UninstallPopupClickListener(private val dialog: UninstallWarningDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                AppUtils.trackEventWith1("pop_xz_click", "para", "close")
            }
            else -> {
                // This is the map taken from AppPrefs, and it is written back in full after the
                // package is added.
                val map=AppPrefs.getDelMap();
                var context=dialog.context;
                class PackageUninstaller{
                    fun openPkg(pkg:String?,context:Context)
                    {
                        // Opens the system uninstall prompt for the given package
                        if (!TextUtils.isEmpty(pkg)) {
                            try {
                                var uri = Uri.parse("package:$pkg")
                                val intent = Intent(Intent.ACTION_DELETE, uri).apply {
                                    // NEW_TASK lets the prompt start from a context that is not an
                                    // Activity.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                context.startActivity(intent)
                                AppUtils.logError("h","卸载app弹窗成功")
                            } catch (exception: Exception) {
                                AppUtils.logError("h","卸载app弹窗失败:"+exception.message)
                            }
                        }
                    }
                }
                PackageUninstaller().openPkg(dialog.oldPackageName,context);
                // The package is marked with 1 whether or not the prompt opened or the user
                // actually uninstalled. For example, an empty map becomes {oldPackageName: 1}.
                map.put(dialog.oldPackageName,1);
                val appPrefsHelper = PrefsHelper.getInstance(JiSuApplication.instance)
                // This replaces the whole stored "DelMap" string with the updated map.
                appPrefsHelper.putString("DelMap", Gson().toJson(map))
                dialog.dismiss()
                AppUtils.trackEventWith1("pop_xz_click", "para", "xz")
            }
        }
    }
}
