/*
 * Handles the same callbacks as MainInterstitialListener, but for turnPageAd. It uses the same
 * event names and manager updates, differing in the impression log id and in the close tag passed
 * to finishAfterClose.
 */
package app.ads3;

import com.gallarex.booker.data.Const;
import com.gallarex.booker.utils.AppUtils;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;

/** 翻页插屏广告监听器。 */
public final class TurnPageInterstitialListener implements InterstitialAdListener {

  public final InterstitialAdManager manager;

  public TurnPageInterstitialListener(InterstitialAdManager manager) {
    this.manager = manager;
  }

  @Override
  public void onAdClicked(TPAdInfo tpAdInfo) {
    AppUtils.trackEventWith2(
        "ads_insert_click",
        "ad_channel",
        tpAdInfo.adSourceName,
        "ad_id",
        tpAdInfo.adSourceId);
    // Records the click time here as well, which delays the next main or turn-page show by a
    // minute.
    InterstitialAdManager.recordShowTime();
  }

  @Override
  public void onAdImpression(TPAdInfo tpAdInfo) {
    AppUtils.logDebug(
        "AdmobManager", "插屏广告展示 翻页, 广告ID:" + Const.TradPlus.getInter_id_turn_page());
    // After showTurnPageAd this field holds ads_insert_xpage_show, unless another show has
    // overwritten the shared field.
    AppUtils.trackEventWith3(
        manager.placement,
        "ad_channel",
        tpAdInfo.adSourceName,
        "ad_id",
        tpAdInfo.adSourceId,
        "jieguo",
        "done");
    // Shares one showing flag with the main ad, so while this ad shows, the main ad cannot show
    // either.
    manager.setShowing(true);
  }

  @Override
  public void onAdClosed(TPAdInfo tpAdInfo) {
    // Only the tag differs from the main close, so logs can tell which ad ended.
    InterstitialAdManager.finishAfterClose(manager, "onAdClosed-turn-page");
  }

  @Override
  public void onAdFailed(TPAdError tpAdError) {
    AppUtils.logError("AdmobManager", tpAdError.getErrorMsg());
    // Reports under the same name and fields as main load failures, with nothing naming which ad
    // failed.
    AppUtils.trackEventWith3(
        "ads_insert_jiazai",
        "code",
        String.valueOf(tpAdError.getErrorCode()),
        "msg",
        tpAdError.getErrorMsg(),
        "jieguo",
        "fail");
  }

  @Override
  public void onAdLoaded(TPAdInfo tpAdInfo) {
    AppUtils.trackEventWith3(
        "ads_insert_jiazai",
        "ad_channel",
        tpAdInfo.adSourceName,
        "ad_id",
        tpAdInfo.adSourceId,
        "jieguo",
        "done");
  }

  @Override
  public void onAdVideoStart(TPAdInfo tpAdInfo) {}

  @Override
  public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
    AppUtils.logError("AdmobManager", tpAdError.getErrorMsg());
    AppUtils.trackEventWith3(
        manager.placement,
        "ad_channel",
        tpAdInfo.adSourceName,
        "ad_id",
        tpAdInfo.adSourceId,
        "jieguo",
        "fail-" + tpAdError.getErrorCode() + " msg:" + tpAdError.getErrorMsg());
  }

  @Override
  public void onAdVideoEnd(TPAdInfo tpAdInfo) {}
}
