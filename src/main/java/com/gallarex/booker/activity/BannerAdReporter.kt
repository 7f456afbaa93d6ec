/*
 * Turns banner ad callbacks from the TradPlus listener into analytics events sent through
 * AppUtils. It covers clicks, impressions, load success and failure, and show failure. Load
 * outcomes share one event name and show outcomes share another. The "jieguo" parameter tells them
 * apart, carrying "done" or a failure text. Each override calls the base implementation before it
 * reports.
 */
package com.gallarex.booker.activity

import app.ads3.InterstitialAdManager
import com.gallarex.booker.utils.AppUtils
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener

class BannerAdReporter : BannerAdListener() {

    override fun onAdClicked(adInfo: TPAdInfo) {
        super.onAdClicked(adInfo)
        InterstitialAdManager.getInstance().javaClass
        // A banner click also calls recordShowTime on the interstitial manager, so clicking a
        // banner touches interstitial state as well as analytics.
        InterstitialAdManager.recordShowTime()
        AppUtils.trackEventWith2(
            "ads_banner_click",
            "ad_channel", adInfo.adSourceName,
            "ad_id", adInfo.adSourceId
        )
    }

    override fun onAdImpression(adInfo: TPAdInfo) {
        super.onAdImpression(adInfo)
        AppUtils.trackEventWith3(
            "ads_banner_show",
            "ad_channel", adInfo.adSourceName,
            "ad_id", adInfo.adSourceId,
            "jieguo", "done"
        )
    }

    override fun onAdLoadFailed(error: TPAdError) {
        super.onAdLoadFailed(error)
        // The failure is logged with its code and message. It is then reported under the same
        // event name as a successful load, with "fail" as the result.
        val errorMessage = "oneLayerLoadFailed: 错误码为" + error.errorCode + "，错误信息为 " + error.errorMsg
        AppUtils.logError(BannerAdReporter::class.java.simpleName, errorMessage)
        AppUtils.trackEventWith3(
            "ads_banner_jiazai",
            "code", error.errorCode.toString(),
            "msg", error.errorMsg,
            "jieguo", "fail"
        )
    }

    override fun onAdLoaded(adInfo: TPAdInfo) {
        super.onAdLoaded(adInfo)
        AppUtils.trackEventWith3(
            "ads_banner_jiazai",
            "ad_channel", adInfo.adSourceName,
            "ad_id", adInfo.adSourceId,
            "jieguo", "done"
        )
    }

    override fun onAdShowFailed(error: TPAdError, adInfo: TPAdInfo) {
        super.onAdShowFailed(error, adInfo)
        // Code and message are packed into the result value. For example, code 1001 with message
        // "x" gives "fail-1001 msg:x".
        AppUtils.trackEventWith3(
            "ads_banner_show",
            "ad_channel", adInfo.adSourceName,
            "ad_id", adInfo.adSourceId,
            "jieguo", "fail-" + error.errorCode + " msg:" + error.errorMsg
        )
    }
}
