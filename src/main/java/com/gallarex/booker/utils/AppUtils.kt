/*
 * Groups app-wide static helpers on one singleton object: bitmap sample sizing, locale switching,
 * display formatting of counts, scores and popularity, unit conversion, foreground-service start,
 * the soft keyboard, analytics reporting, VPN and proxy detection, popup placement, screen
 * brightness, device identity and intent launching. Many helpers read JiSuApplication.instance for
 * a context or resources, so they assume the application object already exists. Shared mutable
 * state is held in the language, screenWidth, screenHeight and deviceInfo fields. setLanguage
 * writes language, which then drives the locale checks and the common analytics parameters. Every
 * trackEvent variant starts from getCommonParams, overlays the caller's pairs, logs through
 * addCallerLocation and sends the map to SensorsDataAPI.
 */
package com.gallarex.booker.utils

import android.app.Activity
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.local.AppPrefs
import com.jisuxs.jsrdapp.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import java.net.NetworkInterface
import java.nio.charset.StandardCharsets
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.UUID

import kotlin.math.max
import kotlin.math.min

import org.json.JSONObject

object AppUtils {

    val TAG = "h"

    /**
     * Expects options already filled by a bounds-only decode. It returns 1 when the image fits
     * inside the request. Otherwise it rounds each axis ratio and takes the smaller one. For
     * example, a 4000x3000 image with a 1000x1000 request gives ratios 4 and 3, so the result is
     * 3.
     */
    @JvmStatic
    fun calculateInSampleSize(reqWidth: Int, reqHeight: Int, options: BitmapFactory.Options): Int {
        val (height: Int, width: Int) = options.outHeight to options.outWidth
        if (width <= reqWidth && height <= reqHeight) {
            return 1
        }
        // Taking the smaller ratio stops the decoded bitmap from shrinking below the request on
        // the axis that needs less reduction.
        return min(Math.round(width.toFloat() / reqWidth), Math.round(height.toFloat() / reqHeight))
    }

    /**
     * Only "zh_cn" and "zh_tw" map to their own locales. Any other string, including "zh_hk",
     * falls to the Hong Kong locale. The code stores the string in memory and in prefs under
     * KEY_LANGUAGE, then updates only the passed context's resources.
     */
    @JvmStatic
    fun setLanguage(context: Context,lang:String) {
        AppUtils.language = lang
        PrefsHelper.getInstance(JiSuApplication.instance).putString("KEY_LANGUAGE", lang)
        val locale: Locale = if ("zh_cn" == lang) {
            Locale.SIMPLIFIED_CHINESE
        } else  if ("zh_tw"== lang) {
            Locale.TRADITIONAL_CHINESE
        } else{
            Locale("zh", "HK")
        }
        val resources = context.resources
        val config = resources.configuration
        val dm = resources.displayMetrics
        config.setLocale(locale)
        resources.updateConfiguration(config, dm)
    }

    @JvmStatic
    fun isHongKongLanguage() : Boolean{
        return "zh_hk".equals(AppUtils.language)
    }

    @JvmStatic
    fun isTraditionalChinese(): Boolean {
        return "zh_tw".equals(AppUtils.language)
    }

    /**
     * Works like Arrays.copyOfRange. to may run past the end of original, and the extra bytes stay
     * zero. For example, size 10 with from 8 and to 12 returns 4 bytes: 2 copied, then 2 zeros.
     * from greater than to fails the require with IllegalArgumentException.
     */
    @JvmStatic
    fun copyOfRange(
            original: ByteArray, from: Int, to: Int
    ): ByteArray {
        val newLength = to - from
        require(newLength >= 0) { "$from > $to" }
        val copy = ByteArray(newLength)
        System.arraycopy(original, from, copy, 0, min(original.size - from, newLength))
        return copy
    }

    /**
     * Accepts data only if it has more than 15 bytes, byte 13 is ASCII '-', and the first ASCII
     * space appears after index 14. In other words, a 13-byte field, a dash, at least one byte,
     * then a space.
     */
    @JvmStatic
    fun hasValidHeader(data: ByteArray): Boolean {
        if (data.size > 15 && data[13].toInt() == 0x2D) {
            val index = data.indexOfFirst { it.toInt() == 0x20 }
            return index > 14
        }
        return false
    }

    /**
     * Reads bytes 0..12 as a start time in milliseconds and the bytes from 14 up to the first
     * space as a lifetime in seconds. It returns false when the header check fails. For example,
     * start 1000000000000 with ttl 60 expires once the clock passes 1000000060000.
     */
    @JvmStatic
    fun isExpired(data: ByteArray): Boolean {
        val header = if (hasValidHeader(data)) {
            arrayOf(
                    copyOfRange(data, 0, 13).toString(Charsets.UTF_8),
                    copyOfRange(data, 14, data.indexOfFirst { it.toInt() == 0x20 }).toString(Charsets.UTF_8)
            )
        } else {
            null
        }

        if (header == null || header.size != 2) {
            return false
        }
        // Leading zeros are removed so a zero-padded 13-digit field parses as a plain number.
        val startTime = header[0].trimStart {
            it == '0'
        }.toLong()
        val ttl = header[1].toLong()
        // ttl is in seconds and is scaled to milliseconds to match startTime and
        // currentTimeMillis.
        val endTime = startTime + ttl * 1000
        return System.currentTimeMillis() > endTime
    }

    @JvmStatic
    fun logError(tag: String, message: String){
       Log.e(tag, addCallerLocation(message))
    }

    @JvmStatic
    fun logDebug(tag: String, message: String){
       Log.d(tag, addCallerLocation(message))
    }

    /**
     * Walks the current stack and returns "" for a null message. It skips native frames, frames of
     * Thread (the getStackTrace call itself) and every frame in AppUtils. It then prefixes the
     * first remaining frame, so the result reads like "[(Foo.kt:42)bar] ->message".
     */
    @JvmStatic
    fun addCallerLocation(message: String?): String {
        if (message == null) return ""
        var msg = "$message"
        val trace = Thread.currentThread().stackTrace
        for (element in trace) {
            if (element.isNativeMethod) continue
            if (element.className == Thread::class.java.name) {
                continue
            }
            if (element.className == AppUtils::class.java.name) {
                continue
            }
            msg = "[(" + element.fileName + ":" + element.lineNumber + ")" + element.methodName + "] ->" + msg
            break
        }
        return msg
    }

    /**
     * Picks a unit by magnitude and rounds half up inside it. 12345 is at least 10000, so it gives
     * (1.2345+0.5).toInt() = 1 in the ten-thousand format. 2500 gives (2.5+0.5).toInt() = 3 in the
     * thousand format. Negative counts print as 0 in the plain format.
     */
    @JvmStatic
    fun formatCount(bookCount: Int) : String{
        return if (bookCount/10000>0) {
            String.format(JiSuApplication.getResString(R.string.count_zishu_million), (bookCount/10000f+0.5).toInt())
        } else if (bookCount/1000>0) {
            String.format(JiSuApplication.getResString(R.string.count_zishu_thournds), (bookCount/1000f+0.5).toInt())
        }else{
            String.format(JiSuApplication.getResString(R.string.of_word), if (bookCount<0) 0 else bookCount)
        }
    }

    /**
     * Scales the raw score into a display value. For example, 50 becomes round(500)/100 + 2 = 7.0,
     * shown as "7.0". Values of 10 or more are capped at 9.9, and any exception leaves formatted
     * empty.
     */
    @JvmStatic
    fun formatScore(score: Double): String {
        var formatted = ""
        try {
            var displayScore = Math.round(score * 10).toDouble() / 100 + 2
            if (displayScore >= 10) {
                displayScore = 9.9
            }
            val decimalFormat = DecimalFormat("0.0")
            formatted = decimalFormat.format(displayScore)
        } catch (e: Exception) {

        }

        // A zero display value becomes an empty string so callers can hide it, and "10.0" is
        // mapped to "9.9" as a second guard on the cap.
        if ("0" == formatted || "0.0" == formatted){
            return ""
        } else if ("10.0" == formatted){
            return "9.9"
        }
        return formatted
    }
    /**
     * 0 gives an empty string. Values below 10000, including negatives, use the full number.
     * Larger values show whole ten-thousands by integer division, so 25999 shows 2.
     */
    @JvmStatic
    fun formatPopularity(popularity: Int): String {
        if (popularity == 0){
            return ""
        }
        val tenThousands = popularity/10000
        val popularityText = String.format(JiSuApplication.getResString(R.string.popularity), popularity)
        return if (popularity== 0) JiSuApplication.getResString(R.string.adding_up) else if (popularity < 10000) popularityText else String.format(
            JiSuApplication.getResString(R.string.millpopularity), tenThousands)

    }

    @JvmStatic
    fun showToast(msg : String){
        Toast.makeText(JiSuApplication.instance, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToastRes(res: Int){
        Toast.makeText(JiSuApplication.instance, JiSuApplication.instance.getString(res), Toast.LENGTH_SHORT).show()
    }

    /**
     * Uses the system display metrics, not the application's, and returns an unrounded float.
     */
    @JvmStatic
    fun dipToPx(dip: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dip.toFloat(), Resources.getSystem().displayMetrics)
    }

    /**
     * scaledDensity includes the user's font scale. Adding 0.5 before toInt rounds half up for
     * non-negative sizes.
     */
    @JvmStatic
    fun spToPx(sp: Int): Int {
        val scale = JiSuApplication.instance.resources.displayMetrics.scaledDensity
        return (sp * scale + 0.5f).toInt()
    }

    /**
     * The platform only defines ForegroundServiceStartNotAllowedException from API 31 (S), so the
     * catch exists only on that branch. When the start is refused, it logs, removes any foreground
     * notification and stops the service, and nothing is thrown to the caller. Below S, any
     * exception from startForeground propagates.
     */
    @JvmStatic
    fun startForegroundSafely(service: Service, notificationId: Int, notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                service.startForeground(notificationId, notification)
            } catch (e: ForegroundServiceStartNotAllowedException) {
                logError("ForegroundServiceStartNotAllowedException", "Service: ${service.javaClass.simpleName}, Notification ID: $notificationId, Foreground Service Type: ${service.foregroundServiceType}")
                ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
                service.stopSelf()
            }
        } else {
            service.startForeground(notificationId, notification)
        }
    }

    /**
     * Never throws to the caller: runCatching captures any throwable. On S and later, the inner
     * catch handles a refused start by logging, and the block then completes normally.
     */
    @JvmStatic
    fun startForegroundServiceCompat(context: Context, intent: Intent) {
        val result = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    ContextCompat.startForegroundService(context, intent)
                } catch (e: ForegroundServiceStartNotAllowedException) {
                    val serviceName = intent.component?.className ?: "Unknown"
                    logError("ForegroundServiceStartNotAllowedException", "Service: $serviceName")
                }
            } else {
                ContextCompat.startForegroundService(context, intent)
            }
        }
        // This covers failures outside the inner catch, for example exceptions thrown below S or
        // exceptions of other types.
        result.exceptionOrNull()?.let { e ->
            val message = e.message
            val serviceName = intent.component?.className ?: "Unknown"
            logError("startForegroundServiceCompat", "failed: $message, Service: $serviceName")
        }

        // Runs whenever the block returned normally, which includes the case where the inner catch
        // already logged a refusal.
        result.onSuccess {
            val serviceName = intent.component?.className ?: "Unknown"
            logDebug("startForegroundServiceCompat", "success, Service: $serviceName")
        }
    }
    /**
     * A null view does nothing. The view is made focusable, including in touch mode, before
     * requestFocus, because requestFocus has no effect on a view that cannot take focus.
     * SHOW_FORCED asks the input method to show even when it was not requested implicitly.
     */
    @JvmStatic
    fun showKeyboard(view: View?) {
        view?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            // 获取 InputMethodManager 并显示键盘
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        }

    }

    /**
     * Uses the view's window token, so the view must be attached to a window for the call to find
     * the active input.
     */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 上报 事件
     */
    @JvmStatic
    fun trackEvent(key: String) {
        val map = getCommonParams()
        logDebug("上报事件","key $key map $map")
        SensorsDataAPI.sharedInstance().track(key, JSONObject(map))
    }
    /**
     * put replaces existing entries, so a caller key equal to a common key such as "userid"
     * overrides the common value. The same holds in the other variants.
     */
    @JvmStatic
    fun trackEventWith1(key: String, key1: String, value1: String) {
        val map = getCommonParams()
        map.put(key1,value1)
        logDebug("上报事件","key $key map $map")
        SensorsDataAPI.sharedInstance().track(key, JSONObject(map))
    }
    @JvmStatic
    fun trackEventWith2(key: String, key1: String, value1: String,
        key2: String, value2: String) {
        val map = getCommonParams()
        map.put(key1,value1)
        map.put(key2,value2)
        logDebug("上报事件","key $key map $map")
        SensorsDataAPI.sharedInstance().track(key, JSONObject(map))
    }
    @JvmStatic
    fun trackEventWith3(key: String, key1: String, value1: String,
        key2: String, value2: String, key3: String, value3: String,) {
        val map = getCommonParams()
        map.put(key1,value1)
        map.put(key2,value2)
        map.put(key3,value3)
        logDebug("上报事件","key $key map $map")
        SensorsDataAPI.sharedInstance().track(key, JSONObject(map))
    }

    @JvmStatic
    fun trackEventWith4(key: String, key1: String, value1: String,
        key2: String, value2: String, key3: String, value3: String, key4: String, value4: String) {
        val map = getCommonParams()
        map.put(key1,value1)
        map.put(key2,value2)
        map.put(key3,value3)
        map.put(key4,value4)
        logDebug("上报事件","key $key map $map")
        SensorsDataAPI.sharedInstance().track(key, JSONObject(map))
    }

    /**
     * Entries from newMap are laid over a copy of the common parameters, so they take precedence
     * on duplicate keys.
     */
    @JvmStatic
    fun trackEventWithMap(key: String, newMap :Map<String,String>) {
        val map = HashMap<String,String>(getCommonParams())
        map.putAll(newMap)
        logDebug("上报事件","key $key map $map")
        SensorsDataAPI.sharedInstance().track(key, JSONObject(map))
    }
    /**
     * Rounds half away from zero using the application's density. At density 2.75, 6 dip gives
     * 16.5 + 0.5 = 17, and -1 dip gives -2.75 - 0.5 = -3.25, which truncates to -3.
     */
    @JvmStatic
    fun roundDipToPx(dip: Int): Int {
        return (java.lang.Float.valueOf(dip.toFloat() * JiSuApplication.instance.resources.displayMetrics.density + (if (dip >= 0) 0.5f else -0.5f)))
            .toInt()
    }

    /**
     * Glide is bound to the application context, so the request is not tied to an activity
     * lifecycle. The image is center-cropped first and then given 6dp rounded corners. A grey
     * placeholder shows while loading, and the default book image shows on failure.
     */
    @JvmStatic
    fun loadCover(path: String, view: ImageView) {
        Glide.with(JiSuApplication.instance).load(path)
            .placeholder(R.color.color_D8D8D8)
            .transform(CenterCrop(), RoundedCorners(roundDipToPx(6)))
            .error(R.mipmap.ic_bookdefault)
            .into(view);
    }

    /**
     * Returns 1 for a VPN, 2 for an HTTP proxy, and 0 otherwise. The VPN checks run first, so a
     * device with both reports 1.
     */
    @JvmStatic
    fun getNetworkType(context: JiSuApplication): Int {
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            if (networkInterfaces != null) {
                val networkInterfacesList = Collections.list(networkInterfaces)

                for (networkInterface in networkInterfacesList) {
                    val interfaceName = networkInterface.name.lowercase(Locale.getDefault())

                    // This is a substring match, so any interface whose name contains "vpn", "tun"
                    // or "tap" anywhere counts.
                    if (interfaceName.contains("vpn") || interfaceName.contains("tun") || interfaceName.contains("tap")) {
                        return 1
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        if (connectivityManager != null) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return 1
                }
            }
        }


        // The proxy is detected only through JVM system properties. It needs a non-empty host and
        // a port that parses to a positive integer. A non-numeric port is logged and treated as no
        // proxy.
        val proxyPort = System.getProperty("http.proxyPort")
        val proxyHost = System.getProperty("http.proxyHost")
        if (proxyHost != null && proxyHost.isNotEmpty()) {
            if (proxyPort != null && proxyPort.isNotEmpty()) {
                try {
                    val port = proxyPort.toInt()
                    if (port > 0) {
                        return 2
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }

        return 0
    }

    @JvmStatic
    fun cleanChapters(){ // 异步清理章节
        cleanChapterFiles()
    }

    /**
     * Centers the menu horizontally on the anchor and places it below, or above when the space
     * below is smaller than the menu. It then clamps the point into the root view. Example: root
     * at (0,0) 1080x1920, anchor at (1000,1800) sized 80x60, menu 400x300. Only 60px remain below,
     * so y = 1500. x = 1000 + 40 - 200 = 840, which is clamped to 1080 - 400 = 680.
     */
    @JvmStatic
    fun calculatePopupPosition(anchor: View, menuLayout: View): IntArray {
        val result = IntArray(2)
        val anchorLocation = IntArray(2)
        val rootLocation = IntArray(2)
        anchor.getLocationOnScreen(anchorLocation) //左上角
        val rootView = anchor.rootView
        rootView.getLocationOnScreen(rootLocation) //左上角
        val anchorWidth = anchor.width
        val anchorHeight = anchor.height
        // When the root has not been laid out yet and reports zero size, the code falls back to
        // screenHeight and screenWidth. It throws if those still hold -1.
        val rootViewHeight = if (rootView.height > 0) rootView.height else if (screenHeight != -1) screenHeight else throw IllegalStateException("You can't invoke this before init() invoked!")
        val rootViewWidth = if (rootView.width > 0) rootView.width else if (screenWidth != -1) screenWidth else throw IllegalStateException("You can't invoke this before init() invoked!")
        // Passing 0 for both measure specs means UNSPECIFIED, so the measured size is the menu's
        // natural size with no parent constraint.
        menuLayout.measure(0,0)
        val menuHeight: Int = menuLayout.measuredHeight
        val menuWidth: Int = menuLayout.measuredWidth
        val rootViewRight = rootLocation[0] + rootViewWidth
        val rootViewBottom = rootLocation[1] + rootViewHeight
        // The room below the anchor runs from the anchor's bottom edge to the root's bottom edge.
        val isAtBottom = rootViewBottom - anchorLocation[1] - anchorHeight < menuHeight
        result[0] = anchorLocation[0] + anchorWidth / 2 - menuWidth / 2
        if (isAtBottom) {
            result[1] = anchorLocation[1] - menuHeight // 显示在anchor的上方
        } else {
            result[1] = anchorLocation[1] + anchorHeight // 显示在anchor的下方
        }
        // The max/min pair keeps the menu's left edge between the root's left edge and the root's
        // right edge minus the menu width. The next line applies the same rule vertically.
        result[0] = max(rootLocation[0].toDouble(), min(result[0].toDouble(), (rootViewRight - menuWidth).toDouble())).toInt() // 确保不超出左右边界
        result[1] = max(rootLocation[1].toDouble(), min(result[1].toDouble(), (rootViewBottom - menuHeight).toDouble())).toInt() // 确保不超出上下边界
        return result
    }

    // newTime 晚于 oldTime 时返回 true；newTime 为空返回 false，oldTime 为空返回 true
    @JvmStatic
    fun isNewerTime(oldTime: String?, newTime: String?): Boolean {
        try {
            val language = Locale.getDefault().language
            // Both strings must match "yyyy-MM-dd HH:mm:ss". A parse failure is swallowed and ends
            // in false.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale(language))
            if (TextUtils.isEmpty(newTime)) {
                return false
            }
            if (TextUtils.isEmpty(oldTime)) {
                return true
            }
            val oldDate: Date = format.parse(oldTime!!)
            val newDate: Date = format.parse(newTime!!)
            // The comparison is strict, so equal times return false.
            if (newDate.time - oldDate.time > 0) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Reads the deprecated activeNetworkInfo. It returns false when there is no service, no active
     * network, or the network is not connected.
     */
    @JvmStatic
    fun isNetworkConnected(): Boolean {
        val connectivityManager = JiSuApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.let {
            val networkInfo = it.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the 0.299/0.587/0.114 luma weights. The result is true when brightness is at most 60% of
     * 255: white gives darkness 0 and false, black gives 1 and true.
     */
    @JvmStatic
    fun isDarkColor(color: Int): Boolean {
        val darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return darkness >= 0.4
    }

    /**
     * Read by getCommonParams, isHongKongLanguage and isTraditionalChinese until setLanguage runs.
     */
    // The install channel sent to the server at registration.
    @JvmField
    val channel = "def_channel"

    @JvmStatic
    fun getCountryCode(): String = Locale.getDefault().country

    /**
     * Holds one of the codes that setLanguage recognizes. Within this object only setLanguage
     * assigns it.
     */
    @JvmField
    var language: String = "zh_tw"

    /**
     * -1 means unset. calculatePopupPosition uses this as a fallback and throws while it is still
     * -1. The same applies to screenHeight.
     */
    @JvmField
    var screenWidth: Int = -1
    @JvmField
    var screenHeight: Int = -1
    /**
     * Calls the hidden android.os.SystemProperties.get(key, "") through reflection. It returns ""
     * when the key is missing or the reflection call fails.
     */
    @JvmStatic
    fun getSystemProperty(propertyName: String): String? {
        return try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val getMethod = systemPropertiesClass.getMethod("get", String::class.java, String::class.java)
            getMethod.invoke(systemPropertiesClass, propertyName, "") as String?
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
    /**
     * Reads one system property. It drops the first character, parses the rest as an integer, and
     * returns true at 6 or above. For example, "V12" gives 12 and true. A one-character or
     * non-numeric value gives NumberFormatException and false. An empty value gives false.
     */
    @JvmStatic
    fun isMiui(): Boolean {
        var miuiVersion: String? = ""
        miuiVersion = if(!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            getSystemProperty("ro.miui.ui.version.name")
        }else {
            ""
        }
        if (miuiVersion.isNullOrEmpty()) {
            return false
        }

        return try {
            val version = miuiVersion!!.substring(1).toInt()
            version >= 6
        } catch (e: NumberFormatException) {
            false
        }
    }
    /**
     * brightness is read as a percentage, so 50 becomes 0.5 in the window's screenBrightness. The
     * attributes are assigned back to the window, because only that assignment makes the window
     * apply the change. The change affects this activity's window only.
     */
    @JvmStatic
    fun setScreenBrightness(brightness: Int, activity: Activity,from:String) {
        val brightnessValue = brightness * 1.0f / 100
        logDebug("ScreenBrightness",  "设置屏幕亮度 paramInt:$brightness" + " result:$brightnessValue from:$from")


        // 获取 Window 对象
        val window = activity.window

        // 获取 LayoutParams 对象
        val layoutParams: WindowManager.LayoutParams = window.attributes

        // 设置屏幕亮度值
        layoutParams.screenBrightness = brightnessValue

        // 更新屏幕亮度
        window.attributes = layoutParams
    }

    /**
     * Converts the system brightness setting into a percentage of the brightness range, then
     * returns it.
     */
    @JvmStatic
    fun getScreenBrightness(activity: Activity): Int {
        val isRedmi = Build.BRAND.lowercase() == "redmi"
        val isXiaomi = Build.BRAND.lowercase() == "xiaomi"
        val isPoco = Build.BRAND.equals("poco", ignoreCase = true)
        val sysMax = 255
        val sysMin = 0
        var maxSysBrightness = 0
        var minSysBrightness = 0
        // For the three listed brands on API 33 (TIRAMISU) and above, the range is fixed at 1..128
        // instead of being read from the framework.
        if ((isRedmi || isXiaomi || isPoco) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
            logDebug("getSystemBrightnesss", "屏幕亮度 小米适配")
            maxSysBrightness = 1024 / 8
            minSysBrightness = 1
        }else{
            maxSysBrightness = -1
        }
        // Looks up the framework's own maximum and minimum brightness integers by name. A missing
        // resource throws NotFoundException, which is caught, and maxSysBrightness then stays at
        // -1.
        if (maxSysBrightness == -1) {
            try {
                val resources = activity.resources
                val id =
                    resources.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android")
                maxSysBrightness = resources.getInteger(id)
                val id2 = resources.getIdentifier(
                    "config_screenBrightnessSettingMinimum",
                    "integer",
                    "android"
                )
                minSysBrightness = resources.getInteger(id2)
            } catch (e: Resources.NotFoundException) {
                logDebug("ScreenBrightness", "获取当前屏幕亮度失败" + e.localizedMessage)
            }
        }
        // The final fallback is the classic 0..255 range.
        if (maxSysBrightness == -1) {
            maxSysBrightness = sysMax
            minSysBrightness = sysMin
        }
        val lightness = Settings.System.getInt(
            activity.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS,
            200
        )
        // Divides the raw setting by the range width. For example, a setting of 64 with range
        // 1..128 gives 64/127*100, so 50. The default 200 with 0..255 gives 78.
        val value = (lightness * 1.0f / (maxSysBrightness - minSysBrightness) * 100f).toInt()
        logDebug("setScreenBrightness", "获取当前系统亮度:$lightness 区间比例:$value max:$maxSysBrightness min:$minSysBrightness")
        return value
    }
    /**
     * @return  设备信息
     */
    @JvmStatic
    fun getDeviceInfo(): String {
        // The result is built once and cached in deviceInfo. A failure leaves the cache empty, so
        // the next call tries again. The ABI field is only the first supported ABI.
        if (TextUtils.isEmpty(deviceInfo)){
            var abis = ""
            try {
                abis  = "release:"+ Build.VERSION.RELEASE + " sdkInt:" + Build.VERSION.SDK_INT + " model:"+
                        Build.MODEL +  " brand:" + Build.BRAND + " supportedAbis:" + Build.SUPPORTED_ABIS[0]
            } catch (e: Exception) {
                abis = ""
            }
            deviceInfo = abis
        }
        return deviceInfo
    }


    /**
     * Derives a name-based UUID from the bytes of ANDROID_ID, so the same ANDROID_ID always yields
     * the same string. Any exception yields "".
     */
    @JvmStatic
    fun getDeviceId(): String{
        var uuid: UUID? = null
        try {
            val androidID: String = Settings.Secure.getString(JiSuApplication.instance.contentResolver, Settings.Secure.ANDROID_ID)
            uuid = UUID.nameUUIDFromBytes(androidID.toByteArray(StandardCharsets.UTF_8))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uuid?.toString() ?: ""
    }

    /**
     * Builds six characters: three letters from a fixed 20-letter set, two even digits and one of
     * '*' or '-'. It shuffles them and appends getDeviceId(). Because the first six characters
     * always contain three letters and digits with an even sum, stripDevPrefix on the token
     * returns the device id.
     */
    @JvmStatic
    fun generateRandomToken(): String {

        val random = Random()
        // 生成字符类型
        val chars = mutableListOf<String>()
        for (i in 0 until 3) {
            val characters = "qazxswedcvfrtgbnhyuj"
            val randomIndex = random.nextInt(characters.length)
            chars.add(characters[randomIndex].toString())
        }
        //生成数字类型
        var roll = random.nextInt(9)
        // nextInt(9) yields 0..8. Odd rolls are bumped by one, so each digit is 0, 2, 4, 6 or 8.
        // For example, a roll of 7 becomes 8.
        val firstDigit = if (roll%2!=0) roll+1  else roll
        roll = random.nextInt(9)
        val secondDigit = if (roll%2!=0) roll+1  else roll
        chars.add(firstDigit.toString())
        chars.add(secondDigit.toString())

        //生成符号类型
        chars.add("*-"[random.nextInt(2)].toString())

        //随机排序打乱
        var token = ""
        // Each pass removes one random element, so every character is used exactly once.
        while (chars.isNotEmpty()){
            val index = random.nextInt(chars.size)
            token += chars[index]
            chars.removeAt(index)
        }

        return token + getDeviceId()
    }

    /**
     * Null or empty input gives "". For input of 6 or more characters, the prefix is stripped when
     * its first six characters hold exactly three ASCII letters and digits summing to an even
     * number. A prefix with no digits has sum 0 and passes. For example, "abc24*XYZ" has three
     * letters and digit sum 6, so it returns "XYZ".
     */
    @JvmStatic
    fun stripDevPrefix(fromStr: String?): String {
        return if (TextUtils.isEmpty(fromStr)) {
            ""
        } else if (fromStr!!.length != 0 && fromStr.length >= 6) {
            val prefix = fromStr.substring(0, 6)
            val letterRegex = """[a-zA-Z]""".toRegex()
            val digitRegex = "\\d".toRegex()
            val letterMatches = letterRegex.findAll(prefix)
            var letterCount = 0
            for (letterMatch in letterMatches) {
                letterCount += 1
            }
            var digitSum = 0
            val digitMatches = digitRegex.findAll(prefix)
            for (digitMatch in digitMatches) {
                val digitText = digitMatch.value
                val digit = digitText.toInt()
                digitSum += digit
            }
            if (letterCount == 3 && digitSum % 2 == 0) {
                return fromStr.substring(6, fromStr.length)
            } else if (fromStr.startsWith("dev_copy_qz_")) {
                return fromStr.replace("dev_copy_qz_", "")
            } else {
                return ""
            }
        } else if (fromStr.startsWith("dev_copy_qz_")) {
            return fromStr.replace("dev_copy_qz_", "")
        }else {
            return ""
        }
    }

    /**
     * An empty name returns false. getPackageInfo throws NameNotFoundException for a missing
     * package. On API 30 and later, it also throws for a package not visible to this app under
     * package visibility rules.
     */
    @JvmStatic
    fun isAppInstalled(context: Context,packageName: String): Boolean {
        return if (packageName.length != 0) {
            var packageInfo: PackageInfo? = null
            return try {
                packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                logDebug(TAG, "应用是否存在 true packageName:$packageName")
                packageInfo != null
            } catch (_: PackageManager.NameNotFoundException) {
                logDebug(TAG, "应用是否存在 false packageName:$packageName")
                false
            }
        } else false
    }

    /**
     * Returns a new map on each call, so callers may add keys freely. The common keys are userid,
     * male, yuyan, android and user_type, plus referrer when present.
     */
    @JvmStatic
    fun getCommonParams(): HashMap<String,String>{

        val sex = if (AppPrefs.isBoy()) "M" else "F"
        val language = AppUtils.language
        val map = HashMap<String,String>()
        map.put("userid",AppUtils.getDeviceId())
        map.put("male",sex)
        map.put("yuyan",language)
        map.put("android",android.os.Build.VERSION.RELEASE)
        var userType = "new"
        // 当前时间
        val dayAfterEntry = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getLong("KEY_ENTER_DATE",System.currentTimeMillis())+ 24*60*60*1000
        if ( PrefsHelper.getInstance(JiSuApplication.instance).prefs.getLong("KEY_ENTER_DATE",System.currentTimeMillis()) >0 && System.currentTimeMillis() >= dayAfterEntry) {
            userType = "old"
        }
       map.put("user_type", userType)

        // The referrer is added only after AppInstallReferrerInitTime has been stored as a
        // positive value.
        if (PrefsHelper.getInstance(JiSuApplication.instance).prefs.getLong("AppInstallReferrerInitTime", 0) > 0) {
           val  referrer = AppPrefs.getInstallReferrer()
            map.put("referrer",referrer)
        }
        return map
    }

    /**
     * Cache for getDeviceInfo. Empty means not yet built, or building failed.
     */
    private var deviceInfo = ""
    /**
     * Returns the legacy integer versionCode as text, or "" on any failure.
     */
    @JvmStatic
    fun getVersionCode(): String {
        try {
            val packManager: PackageManager = JiSuApplication.instance.packageManager
            val packInfo: PackageInfo = packManager.getPackageInfo(JiSuApplication.instance.packageName, 0)
            return "" + packInfo.versionCode + ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 唤起游览器浏览
     * @param link
     */
    @JvmStatic
    fun browserOpen(context: Context,link: String) {
        // Finds a browser by asking which activities handle a fixed https URL with MATCH_ALL,
        // skipping one package. It then opens link in the first remaining package. When nothing
        // qualifies, it logs and returns without opening anything.
        var browserPackage = ""
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://google.com/"))
        val resolveInfoList = context.packageManager.queryIntentActivities(
            browserIntent, PackageManager.MATCH_ALL
        )
        for (resolveInfo in resolveInfoList) {
            val activityInfo = resolveInfo.activityInfo
            // 跳过 com.android.vending，使用第一个其他可响应的包名
            if (activityInfo.packageName != "com.android.vending") {
                browserPackage = activityInfo.packageName
                break
            }
        }
        if (browserPackage.isEmpty()){
            logError(TAG, "没有可以响应的浏览器:$link")
            return
        }
        try {
            // 定义Intent
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            // startActivity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, otherwise
            // the platform throws.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK // 设置新启动的activity使用新的Task
            intent.setPackage(browserPackage)
            context.startActivity(intent)
        }catch (e: Exception) {
            logError(TAG, "browserOpen:$link message:${e.message}")
        }
    }

    /**
     * 请求dpLink
     * @param url
     */
    @JvmStatic
    fun openDeepLink(context: Context,url: String?) {
        // Null or empty URLs are logged and ignored. No package is set, so the system picks the
        // handler for the URL's scheme and host.
        if (url.isNullOrEmpty()) {
            logError(TAG, "请求dpLink 为空")
            return
        }
        try {
            // 定义Intent
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK // 设置新启动的activity使用新的Task
            // The success log only records that startActivity returned. When no activity matches,
            // the platform throws, and the catch logs the failure at debug level.
            context.startActivity(intent)
            logDebug(TAG, "请求dpLink 成功:$url")
        }catch (_: Exception) {
            logDebug(TAG, "请求dpLink 失败:$url")
        }
    }

}
