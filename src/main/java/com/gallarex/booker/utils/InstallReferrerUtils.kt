/*
 * Holds a shared install-referrer client and a background handler thread, extracts a source tag
 * from the referrer string, and tears everything down on release. The thread is started as soon as
 * the object initialises, so the handler can bind to its looper. releaseReferrerClient ends the
 * connection, drops pending callbacks, quits the thread and nulls all three references, so nothing
 * here can be used afterwards without recreating it.
 */
package com.gallarex.booker.utils

import app.ads.SexSelectListener
import android.os.Handler
import android.os.HandlerThread
import com.android.installreferrer.api.InstallReferrerClient
import task.TaskExecutor

object InstallReferrerUtils {

    var installReferrerClient: InstallReferrerClient? = null
    val executor = TaskExecutor(9)
    var retryCount = 0
    var handlerThread: HandlerThread? = HandlerThread("InstallReferrerReconnectThread").apply { start() }
    var handler: Handler? = Handler(handlerThread!!.looper)
    val helper = SexSelectListener(18)

    // 提取 utm_source 的函数（定义在 object 内部）
    fun parseUtmSource(referrer: String): String? {
        val utmSourceKey = "utm_source="
        val startIndex = referrer.indexOf(utmSourceKey)

        if (startIndex == -1) {
            // 检查是否以 gclid 开头（Google Ads）
            if (referrer.startsWith("gclid=")) {
                return "gg-ads"
            }
            return null
        }

        val valueStart = startIndex + utmSourceKey.length
        val valueEnd = referrer.indexOf('&', valueStart)

        // With no following '&', the value runs to the end of the string.
        val extracted = if (valueEnd != -1) {
            referrer.substring(valueStart, valueEnd)
        } else {
            referrer.substring(valueStart)
        }
        // not set 转换成  not_set
        return extracted.replace("(not set)", "not_set")
    }

    fun releaseReferrerClient(){
        try {
            // An endConnection failure is only logged, so the thread cleanup below still runs.
            installReferrerClient?.endConnection()
        } catch (e: Exception) {
            AppUtils.logError("InstallReferrerUtils", "释放 InstallReferrerClient 失败: ${e.message}")
        }
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quitSafely()
        handlerThread = null
        handler = null
        installReferrerClient = null
    }
}
