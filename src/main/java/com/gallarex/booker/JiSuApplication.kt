package com.gallarex.booker

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.gallarex.booker.data.Const
import com.gallarex.booker.local.AppPrefs
import com.android.installreferrer.api.InstallReferrerClient
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.utils.InstallReferrerUtils
import com.gallarex.booker.utils.PrefsHelper
import com.gallarex.booker.utils.ThreadUtils
import com.jisuxs.jsrdapp.R
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tradplus.ads.open.TradPlusSdk
import app.net.ApiClient
import app.util.AppUtils.localizeText
import java.lang.ref.WeakReference

/**
 * The application: keeps the instance for the static callers, tracks the activities, creates the
 * notification channels of the cache and listening services, restores the stored language and
 * starts the analytics and ad SDKs.
 */
class JiSuApplication : Application() {

    val activityRefs: MutableList<WeakReference<Activity>> = ArrayList()

    var startedActivityCount = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Analytics first: events tracked before the start are dropped.
        SensorsDataAPI.startWithConfigOptions(this, SAConfigOptions(ApiClient.SA_SERVER_URL))
        // A first start has no stored entry date yet.
        isNewInstall = !PrefsHelper.getInstance(this).prefs.contains("KEY_ENTER_DATE")
        hasPlay = try {
            packageManager.getPackageInfo("com.android.vending", 0)
            true
        } catch (e: Exception) {
            false
        }
        AppUtils.language = AppPrefs.getLanguage()
        AppUtils.setLanguage(this, AppUtils.language)
        createChannels()
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))
        initTradPlus()
        // Chapter lists left in the chapter folders by earlier versions are cleared.
        ThreadUtils.execute { AppUtils.cleanChapters() }
        // The install referrer is read once, until its time is stored.
        if (PrefsHelper.getInstance(this).prefs.getLong("AppInstallReferrerInitTime", 0) == 0L) {
            InstallReferrerUtils.installReferrerClient = InstallReferrerClient.newBuilder(this).build().also {
                it.startConnection(InstallReferrerUtils.helper)
            }
        }
    }

    /**
     * Starts the ad SDK. isTradPlusInited tells the splash whether the SDK has started in this
     * run, so it is cleared here and set again by AdImpressionTracker.onInitSuccess.
     */
    private fun initTradPlus() {
        PrefsHelper.getInstance(this).putBoolean("isTradPlusInited", false)
        val tracker = AdImpressionTracker(this)
        TradPlusSdk.setTradPlusInitListener(tracker)
        TradPlusSdk.initSdk(this, Const.TradPlus.appId())
        TradPlusSdk.setGlobalImpressionListener(tracker)
    }

    private fun createChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel("CACHE_CHANNEL", getString(R.string.cache_books), NotificationManager.IMPORTANCE_LOW)
        )
        manager.createNotificationChannel(
            NotificationChannel("LISTEN_CHANNEL", getString(R.string.listen_book), NotificationManager.IMPORTANCE_LOW)
        )
    }

    companion object {
        lateinit var instance: JiSuApplication

        @JvmField
        var isNewInstall = false

        @JvmField
        var hasPlay = false

        // Set while a permission request sends the app to the background, so that return is not
        // taken for a new start.
        @JvmField
        var requestingPermission = false

        @JvmStatic
        fun getResString(id: Int): String = instance.getString(id)

        @JvmStatic
        fun getLocalizedString(id: Int): String = getResString(id).localizeText() ?: ""
    }
}
