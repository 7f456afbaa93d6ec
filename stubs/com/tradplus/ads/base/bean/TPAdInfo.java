// Stand-in for the TradPlus ad SDK (not served): data of a shown ad (never made by the SDK here).
package com.tradplus.ads.base.bean;

public class TPAdInfo {
  public String adSourceName;
  public String adSourceId;
  /** eCPM in USD as a decimal string, e.g. "2.5". */
  public String ecpm;
}
