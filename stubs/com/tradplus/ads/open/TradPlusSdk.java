// Stand-in for the TradPlus ad SDK (not served): only the init callback type.
package com.tradplus.ads.open;

public class TradPlusSdk {
  public interface TradPlusInitListener {
    void onInitSuccess();
  }
}
