// Stand-in for the TradPlus ad SDK (not served): banner callbacks, all no-ops to override.
package com.tradplus.ads.open.banner;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public class BannerAdListener {
  public void onAdLoaded(TPAdInfo adInfo) {}

  public void onAdLoadFailed(TPAdError error) {}

  public void onAdImpression(TPAdInfo adInfo) {}

  public void onAdClicked(TPAdInfo adInfo) {}

  public void onAdShowFailed(TPAdError error, TPAdInfo adInfo) {}
}
