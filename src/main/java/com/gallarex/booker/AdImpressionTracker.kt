/*
 * Listens for TradPlus ad impressions and for the end of TradPlus SDK initialisation. For each
 * impression with a positive eCPM, it works out the revenue in USD and adds it in micros to a
 * lifetime total kept in the "ad_revenue_event_tracker" preferences. It sends events to Sensors
 * and Firebase only when that total reaches a higher revenue tier than any reported before. It
 * also logs a Firebase ad_impression event for each such impression. The total is read and written
 * under a lock on AdRevenueTracker, so impressions that arrive together are added one after the
 * other.
 */
package com.gallarex.booker

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.utils.PrefsHelper
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.core.GlobalImpressionManager
import com.tradplus.ads.open.TradPlusSdk
import app.ads3.AdRevenueTracker
import app.ads3.InterstitialAdManager
import kotlin.math.roundToLong

class AdImpressionTracker(val app: JiSuApplication) : GlobalImpressionManager.GlobalImpressionListener, TradPlusSdk.TradPlusInitListener {
    override fun onImpressionSuccess(tpAdInfo: TPAdInfo?) {
        if (tpAdInfo == null) {
            return
        }
        // eCPM is revenue per thousand impressions; for example, an eCPM of 2.5 gives 0.0025 USD
        // for this impression.
        val singleRevenueUsd = tpAdInfo.ecpm.toDouble()/1000.0

        //计算总收入和阶梯上报
        if (!(singleRevenueUsd>0)){
            // NaN also fails the test and returns here.
            return
        }
        // return@synchronized leaves only this block, so the Firebase ad_impression event below is
        // still logged after every early exit inside it.
        synchronized(AdRevenueTracker){
            if (JiSuApplication.instance==null){
                AdRevenueTracker.logAdRevenue("Application 尚未初始化，跳过本次广告收入统计，单次收入USD=$singleRevenueUsd")
                return@synchronized
            }
            // isFinite rejects infinite values, which pass the positive check above.
            if (singleRevenueUsd<=0 || !java.lang.Double.isFinite(singleRevenueUsd)){
                AdRevenueTracker.logAdRevenue("忽略无效的单次广告收入，单次收入USD=$singleRevenueUsd")
                return@synchronized
            }
            // A factor of 1.0 leaves the amount unchanged; it is written to the logs as factor.
            val factor = 1.0
            val adjustedSingleRevenueUsd = singleRevenueUsd * factor
            // 0.0025 USD becomes 2500 micros; amounts under half a micro round to 0 and are
            // dropped below.
            val singleRevenueMicros = (1_000_000L * adjustedSingleRevenueUsd).roundToLong()
            if (singleRevenueMicros<=0){
                AdRevenueTracker.logAdRevenue("忽略过小的单次广告收入，原始单次收入USD=$singleRevenueUsd，计入单次收入USD=$adjustedSingleRevenueUsd，收入微美元=$singleRevenueMicros")
                return@synchronized
            }
            val oldTotalMicros = JiSuApplication.instance.getSharedPreferences("ad_revenue_event_tracker", Context.MODE_PRIVATE).getLong("total_ads_revenue_micros", 0L)
            val newTotalMicros = oldTotalMicros+singleRevenueMicros

            // apply() updates the in-memory preferences at once, so the next impression inside the
            // lock reads this new total.
            JiSuApplication.instance.getSharedPreferences("ad_revenue_event_tracker", Context.MODE_PRIVATE).edit().putLong("total_ads_revenue_micros", newTotalMicros).apply()

            // 10,000 micros make one cent, so 3,470,000 micros give 347 cents.
            val newTotalCentUnits = newTotalMicros/10_000L
            // The possible tiers are 1, 5, 10 to 90 in steps of 10, then multiples of 100 cents;
            // for example, 347 cents gives 300, 47 gives 40, 7 gives 5 and 3 gives 1.
            val newTierCents = if (newTotalCentUnits>=100L){
                (newTotalCentUnits / 100L) * 100L
            }else if (newTotalCentUnits>=10L){
                (newTotalCentUnits /10L) *10L
            }else if (newTotalCentUnits>=5L){
                5L
            }else if (newTotalCentUnits>=1L){
                1L
            }else{
                0L
            }


            val reportedMaxTierCents = JiSuApplication.instance.getSharedPreferences("ad_revenue_event_tracker", Context.MODE_PRIVATE).getInt("total_ads_revenue_max_reported_tier_cents", 0)
            val tierCents = newTierCents.toInt()
            // Each tier is reported only once; if the total is still in the 40-cent tier that was
            // already reported, the method exits here.
            if (tierCents<=reportedMaxTierCents){
                AdRevenueTracker.logAdRevenue("未命中新阶梯，原始单次收入USD=$singleRevenueUsd，计入单次收入USD=${AdRevenueTracker.microsToAmount(singleRevenueMicros)}，调试倍率=$factor，收入微美元=$singleRevenueMicros，上次累计USD=${AdRevenueTracker.microsToAmount(oldTotalMicros)}，当前累计USD=${AdRevenueTracker.microsToAmount(newTotalMicros)}，当前最大阶梯=${AdRevenueTracker.formatIndex(tierCents)}，已上报阶梯=${AdRevenueTracker.formatIndex(reportedMaxTierCents)}")
                return@synchronized
            }

            var lastReportedTotalMicros = JiSuApplication.instance.getSharedPreferences("ad_revenue_event_tracker", Context.MODE_PRIVATE).getLong("total_ads_revenue_last_reported_micros", 0L)
            if (lastReportedTotalMicros<=0){
                // If a tier was reported but no reported total was stored, the old total is used,
                // so the difference equals only this impression's micros.
                lastReportedTotalMicros = if (reportedMaxTierCents>0) oldTotalMicros else 0L
            }
            val deltaMicros = newTotalMicros-lastReportedTotalMicros
            // A negative difference can come from a stored reported total above the current total.
            if (deltaMicros<=0){
                AdRevenueTracker.logAdRevenue("忽略无效的累计收入差值，原始单次收入USD=$singleRevenueUsd，计入单次收入USD=${AdRevenueTracker.microsToAmount(singleRevenueMicros)}，调试倍率=$factor，收入微美元=$singleRevenueMicros，上次累计USD=${AdRevenueTracker.microsToAmount(oldTotalMicros)}，当前累计USD=${AdRevenueTracker.microsToAmount(newTotalMicros)}，上次上报累计USD=${AdRevenueTracker.microsToAmount(lastReportedTotalMicros)}，当前阶梯=${AdRevenueTracker.formatIndex(tierCents)}，上次上报阶梯=${AdRevenueTracker.formatIndex(reportedMaxTierCents)}")
                return@synchronized
            }

            // The tier and the total are saved before the reports are sent.
            JiSuApplication.instance.getSharedPreferences("ad_revenue_event_tracker", Context.MODE_PRIVATE).edit().putInt("total_ads_revenue_max_reported_tier_cents", tierCents).apply()

            JiSuApplication.instance.getSharedPreferences("ad_revenue_event_tracker", Context.MODE_PRIVATE).edit().putLong("total_ads_revenue_last_reported_micros", newTotalMicros).apply()

            AdRevenueTracker.logAdRevenue("上报新的最大阶梯，原始单次收入USD=$singleRevenueUsd，计入单次收入USD=${AdRevenueTracker.microsToAmount(singleRevenueMicros)}，调试倍率=$factor，收入微美元=$singleRevenueMicros，上次累计USD=${AdRevenueTracker.microsToAmount(oldTotalMicros)}，当前累计USD=${AdRevenueTracker.microsToAmount(newTotalMicros)}，本次累计差值USD=${AdRevenueTracker.microsToAmount(deltaMicros)}，当前阶梯=${AdRevenueTracker.formatIndex(tierCents)}，上次上报阶梯=${AdRevenueTracker.formatIndex(reportedMaxTierCents)}")


            val tierIndex = AdRevenueTracker.formatIndex(tierCents)
            val eventName = "total_ads_revenue_${tierIndex}"
            // Each new tier sends two events to each service: one named after the tier, carrying
            // the lifetime total, and "Total_Ads_Revenue", carrying the amount added since the
            // last report.
            AdRevenueTracker.reportToSensors(newTotalMicros, eventName)
            AdRevenueTracker.reportToSensors(deltaMicros, "Total_Ads_Revenue")
            AdRevenueTracker.reportToFirebase(newTotalMicros, eventName)
            AdRevenueTracker.reportToFirebase(deltaMicros, "Total_Ads_Revenue")

        }


        // 上报 Firebase 广告展示收入事件
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(app)
        // Unlike the tier reports, this event is sent for every impression with positive revenue.
        val params = Bundle()
        params.putString("ad_platform", "TradPlus")
        params.putString("ad_source", tpAdInfo.adSourceName)
        params.putString("currency", "USD")
        params.putDouble("value", singleRevenueUsd)
        mFirebaseAnalytics.logEvent("ad_impression",params)
        AppUtils.logDebug("JiSuApplication","上报 Firebase 广告展示收入，收入USD=$singleRevenueUsd")

    }

    override fun onInitSuccess() {
        // 初始化成功后的回调
        if (!PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("isTradPlusInited",false)){
            val adManager = InterstitialAdManager.getInstance()
            if (!adManager.canShowMainAd("load")){
                // The main ad is loaded only when canShowMainAd("load") returns false.
                adManager.loadMainAd(app)
            }
            Log.i("TradPlusSdk", "init success")
        }
        PrefsHelper.getInstance(JiSuApplication.instance).putBoolean("isTradPlusInited",true)
    }
}
