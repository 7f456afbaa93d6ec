// Stand-in for the TradPlus ad SDK (not served): keeps the custom segment map, sends nothing.
package com.tradplus.ads.base.util;

import java.util.Map;

public class SegmentUtils {
  /** The last map passed to initCustomMap, for tests to read. */
  public static volatile Map<String, String> customMap;

  public static void initCustomMap(Map<String, String> map) {
    customMap = map;
  }
}
