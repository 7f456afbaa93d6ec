// Stand-in for the TradPlus ad SDK (not served): a banner that never fills.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdError;

/** A banner view whose loads always fail with no fill, so it stays empty. */
public class TPBanner extends FrameLayout {
  private BannerAdListener listener;

  public TPBanner(Context context) {
    super(context);
  }

  public void setAdListener(BannerAdListener listener) {
    this.listener = listener;
  }

  public void loadAd(String adUnitId) {
    if (listener != null) {
      listener.onAdLoadFailed(TPAdError.noFill());
    }
  }
}
