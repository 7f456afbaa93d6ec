/*
 * Runs one of three reader-screen tasks, chosen by v, when posted to a thread. With v 0 it may
 * start loading the main interstitial ad, with v 1 it resumes reading in the page loader, and any
 * other v asks the read layout to have its window insets applied again.
 */
package com.gallarex.booker.activity;

import androidx.core.view.ViewCompat;

import com.gallarex.booker.utils.AppUtils;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import app.ads3.InterstitialAdManager;
import reader.page.PageLoader;

public final class BookContentRunnable implements Runnable {
    public final int v;
    public final BookContentActivity activity;

    public BookContentRunnable(BookContentActivity activity, int v) {
        this.v = v;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (v) {
            case 0: {
                //检查是否需要预加载插屏广告
                InterstitialAdManager adManager = InterstitialAdManager.getInstance();
                AppUtils.logDebug("AdmobManager", "检查是否能展示插屏广告:load");
                TPInterstitial interstitial = adManager.mainAd;
                // A new load starts if there is no ad, the ad isn't ready, the show interval
                // hasn't elapsed, or a main-ad load is already flagged as requested; only a ready
                // ad with the interval elapsed and no pending request skips it.
                if (interstitial == null || !interstitial.isReady() || !InterstitialAdManager.isIntervalElapsed() || adManager.mainLoadRequested) {
                    adManager.loadMainAd(activity);
                }
                break;
            }
            case 1: {
                // The page loader may be null, for example before reading has started, so resuming
                // is skipped then.
                PageLoader loader = activity.pageLoader;
                if (loader != null) {
                    loader.resumeReading();
                }
                break;
            }
            default: {
                ViewCompat.requestApplyInsets(activity.getReadLayout());
                break;
            }
        }
    }
}
