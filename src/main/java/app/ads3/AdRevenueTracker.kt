/*
 * Reports ad revenue, given in micros (millionths of a US dollar), as a named event to Firebase
 * Analytics and to Sensors Analytics, and writes debug log lines. Both reports turn micros into
 * dollars as a double and fix the currency to USD. The Firebase report runs only when an
 * application instance exists. The Sensors report builds on the app's common params.
 * microsToAmount renders micros as an exact plain decimal string, which the Firebase log line
 * uses.
 */
package app.ads3

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.utils.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import java.math.BigDecimal
import java.math.BigInteger

import org.json.JSONObject

object AdRevenueTracker {

    @JvmStatic
    fun formatIndex(i: Int): String = i.toString().padStart(3, '0')

    /**
     * 微美元换算：1 美元 = 10^6 微美元。
     */
    private const val VALUE_SCALE = 1000000L

    /**
     * 广告收入日志输出。
     */
    @JvmStatic
    fun logAdRevenue(message: String) {
        AppUtils.logDebug("AdRevenueEventTracker", "[广告收入阶梯] $message")
    }

    /**
     * 将微美元（1e-6 美元）换成以美元计的金额，供日志展示。
     * value 微美元 转换成美元 1000,000 微美元 = 1美元
     */
    @JvmStatic
    fun microsToAmount(value: Long): String {
        // Dividing by 10^6 always terminates, so the exact divide needs no rounding mode, e.g.
        // 1500000 gives 1.5.
        val amount = BigDecimal.valueOf(value)
            .divide(BigDecimal.valueOf(VALUE_SCALE))
        // Zero maps to a plain 0 with scale 0. Other values drop trailing zeros. toPlainString
        // avoids exponent form, so 10000000 prints "10" rather than "1E+1".
        return (if (amount.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else amount.stripTrailingZeros())
            .toPlainString()
    }

    /*******************************广告上报***********************************************/
    /**
     * 广告上报到Firebase
     * @param admobRevenueInt 微美元
     */
    @JvmStatic
    fun reportToFirebase(admobRevenueInt: Long, adRevenueEvent: String) {
        // When the instance is null, neither the event nor the log line is produced.
        JiSuApplication.instance?.let {
            val params = Bundle()
            params.putString("currency", "USD")
            // Double division keeps the fraction, e.g. 1234567 micros gives 1.234567.
            params.putDouble("value", admobRevenueInt / VALUE_SCALE.toDouble())
            FirebaseAnalytics.getInstance(it)
                .logEvent(adRevenueEvent, params)
            val amount = microsToAmount(admobRevenueInt)
            AppUtils.logDebug(
                "AdRevenueEventTracker",
                "上报 Firebase 广告收入事件，事件名=$adRevenueEvent，金额USD=$amount"
            )
        }
    }
    /**
     * 广告上报到神策
     * @param admobRevenueInt 微美元
     */
    @JvmStatic
    fun reportToSensors(admobRevenueInt: Long, adRevenueEvent: String) {
        val jsonObject = JSONObject(AppUtils.getCommonParams())
        jsonObject.put("value", admobRevenueInt / VALUE_SCALE.toDouble())
        jsonObject.put("currency", "USD")

        AppUtils.logDebug("AdRevenueEventTracker", "上报神策广告收入事件，事件名=${adRevenueEvent}，参数=$jsonObject")
        SensorsDataAPI.sharedInstance().track(adRevenueEvent, jsonObject)
    }
}
