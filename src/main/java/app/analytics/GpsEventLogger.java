/*
 * Draws once per class load, with probability 0.0001, whether this process is sampled. logGpsEvent
 * forwards params and name to logger only when sampled, q_2.H passes for the name with "gps", and
 * F_2.b() returns true.
 */
package app.analytics;

import app.random.AbstractPageAnimation;

import android.content.Context;
import android.os.Bundle;

import com.facebook.F_2;
import com.facebook.appevents.p_2;

import kotlin.text.q_2;

/** 按采样结果，将 gps 相关事件交给 Facebook 事件记录器。 */
public final class GpsEventLogger {

  /**
   * Static, so all instances in one process share the single draw.
   */
  public static final boolean gpsSampled =
      AbstractPageAnimation.defaultRandom.nextDouble() <= 0.0001;

  public final p_2 logger;

  public GpsEventLogger(Context context) {
    this.logger = new p_2(context);
  }

  public final void logGpsEvent(Bundle params, String eventName) {
    if (!gpsSampled) {
      return;
    }
    if (!q_2.H(eventName, "gps", false)) {
      return;
    }
    com.facebook.q_2 settings = com.facebook.q_2.a;
    if (F_2.b()) {
      logger.a.g(params, eventName);
    }
  }
}
