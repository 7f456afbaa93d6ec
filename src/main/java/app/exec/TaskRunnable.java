/*
 * Runnable with two modes chosen by constructor. In mode 0 it runs a wrapped Runnable, then sets
 * finished and calls notifyAll under its own monitor, even when the wrapped code throws, so a
 * thread waiting on it is woken before the exception propagates. In mode 1, finished carries a
 * flag passed to setRefreshing on field b, but only when field g is true.
 */
package app.exec;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class TaskRunnable implements Runnable {
  public final int type;

  public final Object target;

  public boolean finished;

  public TaskRunnable(Runnable runnable) {
    this.type = 0;
    this.target = runnable;
  }

  @Override
  public final void run() {
    switch (this.type) {
      default:
        if (((PullLoadMoreRecyclerView)target).g) {
          ((PullLoadMoreRecyclerView)target).b.setRefreshing(finished);
        }
        return;
      case 0:
        try {
          ((Runnable)target).run();
          synchronized (this) {
            finished = true;
            notifyAll();
          }
        } catch (Throwable throwable) {
          synchronized (this) {
            finished = true;
            notifyAll();
            throw throwable;
          }
        }
        return;
    }
  }

  public TaskRunnable(PullLoadMoreRecyclerView pullLoadMoreRecyclerView, boolean z) {
    this.type = 1;
    this.target = pullLoadMoreRecyclerView;
    this.finished = z;
  }
}
