package com.gallarex.booker.activity;

import app.ads3.InterstitialAdManager;

/**
 * The splash's delayed step: kind 0 shows the ready interstitial over the screen below and closes
 * the splash, kind 1 opens the main screen.
 */
public final class SplashTask implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public SplashTask(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            InterstitialAdManager.getInstance().showMainAd(activity, "ads_insert_open_show");
            activity.finish();
        } else {
            activity.openMainActivity();
        }
    }
}
