// Stand-in for the TradPlus ad SDK (not served): only the global impression callback type.
package com.tradplus.ads.core;

import com.tradplus.ads.base.bean.TPAdInfo;

public class GlobalImpressionManager {
  public interface GlobalImpressionListener {
    void onImpressionSuccess(TPAdInfo adInfo);
  }
}
