// Stand-in for the Sensors Data SDK's start options (not served): keeps the server URL.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
  public final String serverUrl;

  public SAConfigOptions(String serverUrl) {
    this.serverUrl = serverUrl;
  }
}
