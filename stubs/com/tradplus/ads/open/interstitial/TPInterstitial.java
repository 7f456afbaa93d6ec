// Stand-in for the TradPlus ad SDK (not served): no ad ever fills.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * An interstitial that never fills: loading fails, so it is never ready and never shows. Only a
 * test sets {@link #testFill}; then loads succeed with that ad and a show reports its impression
 * afterwards on the main thread, as the SDK does.
 */
public class TPInterstitial {
  /** The ad every load returns; null (always, outside tests) means no fill. */
  public static volatile TPAdInfo testFill;

  private InterstitialAdListener listener;
  private TPAdInfo loaded;

  public TPInterstitial(Context context, String adUnitId) {}

  public void setAdListener(InterstitialAdListener listener) {
    this.listener = listener;
  }

  /** Reports the result to the listener, if one is set. */
  public void loadAd() {
    loaded = testFill;
    if (listener == null) {
      return;
    }
    if (loaded == null) {
      listener.onAdFailed(TPAdError.noFill());
    } else {
      listener.onAdLoaded(loaded);
    }
  }

  public boolean isReady() {
    return loaded != null;
  }

  public void showAd(Activity activity, String sceneId) {
    if (loaded != null && listener != null) {
      TPAdInfo shown = loaded;
      loaded = null;
      InterstitialAdListener shownTo = listener;
      new Handler(Looper.getMainLooper()).post(() -> shownTo.onAdImpression(shown));
    }
  }
}
