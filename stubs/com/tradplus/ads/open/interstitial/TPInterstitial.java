// Stand-in for the TradPlus ad SDK (not served): no ad ever fills.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;

/** An interstitial that never fills: loading always fails, so it is never ready and never shows. */
public class TPInterstitial {
  private InterstitialAdListener listener;

  public TPInterstitial(Context context, String adUnitId) {}

  public void setAdListener(InterstitialAdListener listener) {
    this.listener = listener;
  }

  /** Reports a load failure to the listener, if one is set. */
  public void loadAd() {
    if (listener != null) {
      listener.onAdFailed(TPAdError.noFill());
    }
  }

  public boolean isReady() {
    return false;
  }

  public void showAd(Activity activity, String sceneId) {}
}
