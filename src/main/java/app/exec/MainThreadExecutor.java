/*
 * Runs work on the thread of a given Looper, either without waiting through execute or by blocking
 * until it ends. callSync returns a callable's result. On the looper thread it calls the callable
 * directly and returns the value through a non-blocking ResultExchanger. On any other thread it
 * posts a type-0 DispatchTask and meets it at a pooled exchanger. runSync waits on a
 * TaskRunnable's monitor instead.
 */
package app.exec;

import app.support.ObjectProvider;

import android.os.Handler;
import android.os.Looper;

import com.download.library.p_2;

import java.util.concurrent.Exchanger;
import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
  public static final Object EXCHANGE_TOKEN = new Object();

  public final Handler handler;

  public final Looper looper;

  /**
   * Static, so it is shared by every instance; callSync casts each object taken from it to
   * ThreadBoundExchanger.
   */
  public static final ObjectProvider exchangerPool = new ObjectProvider(4);

  public final ResultExchanger resultExchanger = new ResultExchanger();

  public MainThreadExecutor(Looper mainThreadLooper) {
    if (mainThreadLooper == null) {
      throw new NullPointerException();
    }
    looper = mainThreadLooper;
    handler = new Handler(mainThreadLooper);
  }

  public final Object callSync(final p_2 callable) {
    Exchanger<Object> exchanger;
    try {
      if (Looper.myLooper() == this.looper) {
        Object ret = null;
        try {
          ret = callable.call();
        } catch (Exception e) {
          e.printStackTrace();
        }
        exchanger = resultExchanger;
        resultExchanger.value = ret;
      } else {
        exchanger = (ThreadBoundExchanger) exchangerPool.get();
        final Handler handler = this.handler;
        // If the post fails, the task will never run, so null is returned rather than waiting
        // forever at exchange.
        if (!handler.post(new DispatchTask(this, 0, callable, exchanger))) {
          return null;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      throw new UnknownError("UnknownError exchange error ");
    }
    try {
      // Blocks until the posted task offers the result, or returns the stored value at once on the
      // looper thread; an interrupt yields null.
      return exchanger.exchange(EXCHANGE_TOKEN);
    } catch (InterruptedException e) {
      e.printStackTrace();
      return null;
    }
  }

  public final void runSync(Runnable runnable) {
    if (Looper.myLooper() == looper) {
      runnable.run();
      return;
    }
    final TaskRunnable taskRunnable = new TaskRunnable(runnable);
    // If posting fails, the runnable never runs and this returns at once; interrupts are ignored,
    // and waiting continues until finished is set.
    if (handler.post(taskRunnable)) {
      synchronized (taskRunnable) {
        while (!taskRunnable.finished) {
          try {
            taskRunnable.wait();
          } catch (InterruptedException ignored) {
          }
        }
      }
    }
  }

  @Override    public final void execute(Runnable r) {
    handler.post(r);
  }
}
