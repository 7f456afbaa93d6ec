package app.ads

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import androidx.fragment.app.Fragment
import app.dialog.DialogActionListener
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.activity.MainActivity
import com.gallarex.booker.local.AppPrefs
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.utils.InstallReferrerUtils
import com.gallarex.booker.utils.PrefsHelper

/**
 * Listener shared by several callers; kind 18 receives the install referrer connection of
 * InstallReferrerUtils, kind 8 the me tab's boy/girl dialog (first option boy, second girl).
 * A new choice is stored and the main screen opens again on the me tab, its tabs on that side.
 */
class SexSelectListener(val kind: Int, val fragment: Fragment? = null) : InstallReferrerStateListener, DialogActionListener {

    override fun onFirstAction() {
        if (kind == 8) {
            choose(true)
        }
    }

    override fun onSecondAction() {
        if (kind == 8) {
            choose(false)
        }
    }

    private fun choose(boy: Boolean) {
        val activity = fragment?.activity ?: return
        if (boy == AppPrefs.isBoy()) {
            return
        }
        PrefsHelper.getInstance(JiSuApplication.instance).putBoolean("KEY_IS_BOY", boy)
        MainActivity.launch(3, activity)
        activity.finish()
    }

    override fun onDefaultAction() {
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val client = InstallReferrerUtils.installReferrerClient ?: return
        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
            AppUtils.logError("InstallReferrerUtils", "install referrer unavailable: $responseCode")
            InstallReferrerUtils.releaseReferrerClient()
            return
        }
        // Read off the main thread; the source is stored with the time it was read, which is
        // when getCommonParams starts sending it.
        InstallReferrerUtils.executor.execute {
            try {
                val referrer = client.installReferrer.installReferrer ?: ""
                val prefs = PrefsHelper.getInstance(JiSuApplication.instance)
                prefs.putString("AppInstallReferrer", InstallReferrerUtils.parseUtmSource(referrer) ?: "")
                prefs.putLong("AppInstallReferrerInitTime", System.currentTimeMillis())
            } catch (e: Exception) {
                AppUtils.logError("InstallReferrerUtils", "read install referrer failed: ${e.message}")
            }
            InstallReferrerUtils.releaseReferrerClient()
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        // The connection is tried again after 2 s, three times at most.
        if (InstallReferrerUtils.retryCount >= 3) {
            InstallReferrerUtils.releaseReferrerClient()
            return
        }
        InstallReferrerUtils.retryCount++
        InstallReferrerUtils.handler?.postDelayed({ InstallReferrerUtils.installReferrerClient?.startConnection(this) }, 2000)
    }
}
