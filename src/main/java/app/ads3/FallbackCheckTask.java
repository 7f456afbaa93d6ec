/*
 * Checks once per run whether the interstitial is still marked showing while an app-owned activity
 * is in front. After three consecutive passing checks it calls finishAfterClose. Otherwise it
 * reposts itself on the manager's main handler one second later with retryCount raised by one.
 */
package app.ads3;

import android.app.Activity;

import com.gallarex.booker.utils.AppUtils;

/** 兜底任务：每秒检查一次广告是否已回到自有页面，连续确认达到 3 次后执行广告关闭收尾。 */
public final class FallbackCheckTask implements Runnable {

  public final InterstitialAdManager manager;
  public final int expectedGeneration;
  public final int retryCount;

  public FallbackCheckTask(
      InterstitialAdManager manager, int expectedGeneration, int retryCount) {
    this.manager = manager;
    this.expectedGeneration = expectedGeneration;
    this.retryCount = retryCount;
  }

  @Override
  public void run() {
    // A mismatch means setShowing ran after this task was created, so the task is stale and ends
    // the chain.
    if (expectedGeneration != manager.generation) {
      return;
    }
    Activity activity = manager.activityRef.get();
    if (!manager.isActivityInApp(activity)) {
      return;
    }
    // Starting from retryCount 0, passes at counts 1 and 2 repost, and the third pass closes out.
    // A failed check returns without reposting, which ends the chain instead of resetting it.
    int next = retryCount + 1;
    if (next >= 3) {
      AppUtils.logDebug("AdmobManager", "连续确认广告已回到自有页面，兜底执行广告关闭收尾");
      InterstitialAdManager.finishAfterClose(manager, "fallback-after-background");
    } else {
      manager.mainHandler.postDelayed(
          new FallbackCheckTask(manager, expectedGeneration, next), 1000);
    }
  }
}
