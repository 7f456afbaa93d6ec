/*
 * Gives a thread that already holds its result the same Exchanger interface as a handoff between
 * threads; the timed form ignores its timeout and defers to the untimed one.
 */
package app.exec;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public final class ResultExchanger extends Exchanger<Object> {
  public Object value;

  // Returns the stored value without blocking and clears it.
  @Override    public final Object exchange(final Object x) {
    try {
      return value;
    } finally {
      value = null;
    }
  }

  @Override
  public final Object exchange(Object x, long timeout, TimeUnit unit) {
    return exchange(value);
  }
}
