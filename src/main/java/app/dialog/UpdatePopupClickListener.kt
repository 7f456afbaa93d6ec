/*
 * Handles the close and confirm buttons of UpgradeDialog, using dialog.config's app_info and the
 * appInstalled flag. Confirm may first put a random token on the clipboard and open the app's deep
 * link. Then, when the app is not installed, it sends the user to a store page or a download URL
 * based on ver_type. Each path that gets past the canClose check ends by sending a "pop_zsj_click"
 * event. Every config access asserts non-null, so a missing config throws here.
 */
package app.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.data.Configs
import com.gallarex.booker.utils.AppUtils

class UpdatePopupClickListener(private val dialog: UpgradeDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Close is ignored unless canClose is set, so the popup stays up.
                if (!dialog.canClose) return
                dialog.dismiss()
                // appInstalled set means the target app is opened rather than downloaded. Both
                // buttons track this same "open"/"down" value.
                val d = if (dialog.appInstalled) "open" else "down"
                // The close event carries three key/value pairs, with "close" added to the type
                // and para keys that confirm also sends.
                AppUtils.trackEventWith3("pop_zsj_click", "type", dialog.config!!.app_info.ver_type.toString(), "para", d, "close", "close")
            }
            else -> {
                // The deep link is skipped only when the target is this listed package and
                // appInstalled is false.
                if (dialog.config!!.app_info.app_name != "com.jisuxs.jsrdapp" || dialog.appInstalled) {
                    // The token is copied to the clipboard under the label "devid" only when it is
                    // non-empty.
                    val token = AppUtils.generateRandomToken()
                    val myClipboard = JiSuApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    if (!TextUtils.isEmpty(token)) {
                        val myClip = ClipData.newPlainText("devid", token)
                        myClipboard.setPrimaryClip(myClip)
                    }
                    // The link is app_dpk, a slash, and the result of a separate
                    // generateRandomToken call.
                    val link = dialog.config!!.app_info.app_dpk + "/" + AppUtils.generateRandomToken()
                    AppUtils.openDeepLink(dialog.context, link)
                }
                if (!dialog.appInstalled) {
                    when (dialog.config!!.app_info.ver_type) {
                        0, 1 -> AppUtils.browserOpen(dialog.context, "https://play.google.com/store/apps/details?id=" + dialog.config!!.app_info.app_name)
                        2, 3 -> {
                            val packge=dialog.config!!.app_info.app_name;
                            val context=dialog.context
                            // If no app handles the market scheme, startActivity throws. The catch
                            // logs the failure and opens the web store URL for the same package
                            // through openDeepLink instead.
                            try {
                                val intent = Intent()
                                intent.data = Uri.parse("market://details?id=$packge")
                                intent.action = Intent.ACTION_VIEW
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(intent)
                                AppUtils.logDebug("h", "跳转market成功 $packge")
                            } catch (e: Exception) {
                                AppUtils.logError("h", "跳转market失败 $packge")
                                AppUtils.openDeepLink(context, "https://play.google.com/store/apps/details?id="+ packge)
                            }
                        }
                        4, 5 -> AppUtils.browserOpen(dialog.context, dialog.config!!.app_info.ver_url)
                    }
                }
                val d = if (dialog.appInstalled) "open" else "down"
                // This is tracked on every confirm, whichever branches above ran.
                AppUtils.trackEventWith2("pop_zsj_click", "type", dialog.config!!.app_info.ver_type.toString(), "para", d)
            }
        }
    }
}
