// Stand-in for the TradPlus ad SDK (not served): its start, which reports success and fills no ad.
package com.tradplus.ads.open;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.core.GlobalImpressionManager;

public class TradPlusSdk {
  public interface TradPlusInitListener {
    void onInitSuccess();
  }

  private static TradPlusInitListener initListener;
  /** The listener told of each ad impression; none happens here, as no ad fills. */
  public static GlobalImpressionManager.GlobalImpressionListener globalImpressionListener;

  public static void setTradPlusInitListener(TradPlusInitListener listener) {
    initListener = listener;
  }

  /** Reports success on the main thread afterwards, as the SDK does once it has started. */
  public static void initSdk(Context context, String appId) {
    TradPlusInitListener listener = initListener;
    if (listener != null) {
      new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
    }
  }

  public static void setGlobalImpressionListener(
      GlobalImpressionManager.GlobalImpressionListener listener) {
    globalImpressionListener = listener;
  }
}
