// Stand-in for the TradPlus ad SDK (not served): an ad error.
package com.tradplus.ads.base.bean;

public class TPAdError {
  private final int errorCode;
  private final String errorMsg;

  public TPAdError(int errorCode, String errorMsg) {
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }

  /** The error every load reports here: the SDK is absent, so no ad fills. */
  public static TPAdError noFill() {
    return new TPAdError(-1, "no fill: ad SDK not available");
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMsg() {
    return errorMsg;
  }
}
