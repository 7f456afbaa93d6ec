// Stand-in for the Sensors Data analytics SDK (not served): once started, records events in memory,
// sends nothing; before the start, as the SDK, it drops them.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class SensorsDataAPI {
  /** One tracked event. */
  public static final class Event {
    public final String name;
    public final JSONObject properties;

    Event(String name, JSONObject properties) {
      this.name = name;
      this.properties = properties;
    }
  }

  /** Every event tracked since start (or since a test cleared it), oldest first. */
  public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

  private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

  private static volatile SAConfigOptions options;

  public static SensorsDataAPI sharedInstance() {
    return INSTANCE;
  }

  public static void startWithConfigOptions(Context context, SAConfigOptions configOptions) {
    options = configOptions;
    System.out.println("[sensors] started, server " + configOptions.serverUrl);
  }

  /** Records the event and prints it, so a run shows what would be sent; dropped before the start. */
  public void track(String eventName, JSONObject properties) {
    if (options == null) {
      return;
    }
    EVENTS.add(new Event(eventName, properties));
    System.out.println("[sensors] " + eventName + " " + properties);
  }
}
