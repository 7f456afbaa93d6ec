// Stand-in for Firebase Analytics (not served): records events in memory, sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAnalytics {
  /** One logged event. */
  public static final class Event {
    public final String name;
    public final Bundle params;

    Event(String name, Bundle params) {
      this.name = name;
      this.params = params;
    }
  }

  /** Every event logged since start (or since a test cleared it), oldest first. */
  public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

  private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

  public static FirebaseAnalytics getInstance(Context context) {
    return INSTANCE;
  }

  /** Records the event and prints it, so a run shows what would be sent. */
  public void logEvent(String name, Bundle params) {
    EVENTS.add(new Event(name, params));
    System.out.println("[firebase] " + name + " " + params);
  }
}
