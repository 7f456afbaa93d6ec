/*
 * Turns TradPlus callbacks for the main interstitial into analytics events and manager updates. An
 * impression sets showing, a close runs finishAfterClose, and a click records the show time. Load
 * success and failure are both reported under ads_insert_jiazai with a jieguo result. Video start
 * and end do nothing.
 */
package app.ads3;

import com.gallarex.booker.data.Const;
import com.gallarex.booker.utils.AppUtils;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;

/** 主插屏广告监听器。 */
public final class MainInterstitialListener implements InterstitialAdListener {

  public final InterstitialAdManager manager;

  public MainInterstitialListener(InterstitialAdManager manager) {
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
    // Moves the start of the 60-second gap to the click time.
    InterstitialAdManager.recordShowTime();
  }

  @Override
  public void onAdImpression(TPAdInfo tpAdInfo) {
    AppUtils.logDebug(
        "AdmobManager", "插屏广告展示, 广告ID:" + Const.TradPlus.getInter_id());
    // Uses the shared placement field, which showMainAd set to its caller's value.
    AppUtils.trackEventWith3(
        manager.placement,
        "ad_channel",
        tpAdInfo.adSourceName,
        "ad_id",
        tpAdInfo.adSourceId,
        "jieguo",
        "done");
    // Starts the showing state and bumps generation, which also cancels any pending handler work.
    manager.setShowing(true);
  }

  @Override
  public void onAdClosed(TPAdInfo tpAdInfo) {
    InterstitialAdManager.finishAfterClose(manager, "onAdClosed");
  }

  /**
   * Only logs and reports; no flag changes and no retry happen here.
   */
  @Override
  public void onAdFailed(TPAdError tpAdError) {
    AppUtils.logError("AdmobManager", tpAdError.getErrorMsg());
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
    // The result joins code and message: code 3 with message "x" gives "fail-3 msg:x".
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
