/*
 * Checks what happens around app start and a return from the background. At start the ad SDK is
 * marked as started and the main interstitial's load is requested and reported. Coming back to the
 * foreground opens SplashActivity, which shows a ready ad or closes at once. Events go to
 * SensorsDataAPI.EVENTS, which each test clears along with the PrefsHelper and
 * InterstitialAdManager singletons, and the ad fill is cleared after each test.
 */
package com.gallarex.booker;

import android.content.Intent;
import android.os.Looper;

import com.gallarex.booker.activity.MainActivity;
import com.gallarex.booker.activity.SplashActivity;
import com.gallarex.booker.utils.PrefsHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ads3.InterstitialAdManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {

    @Before
    public void startClean() {
        PrefsHelper.instance = null;
        InterstitialAdManager.instance = null;
        SensorsDataAPI.EVENTS.clear();
        // The ad SDK stand-in reports its start once the main thread runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void noFill() {
        TPInterstitial.testFill = null;
    }

    /**
     * Scans from the newest event backwards and returns the first one not named load_url_fail.
     */
    SensorsDataAPI.Event lastEvent() {
        // Network failures of earlier tests' requests may be recorded meanwhile.
        for (int i = SensorsDataAPI.EVENTS.size() - 1; ; i--) {
            if (!"load_url_fail".equals(SensorsDataAPI.EVENTS.get(i).name)) {
                return SensorsDataAPI.EVENTS.get(i);
            }
        }
    }

    @Test
    public void startInitialisesTheAdSdkAndShowsNoAd() throws Exception {
        // Application start-up alone, with no activity built, sets isTradPlusInited and requests
        // the main ad; with no fill, the reported load carries jieguo fail.
        assertTrue(PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("isTradPlusInited", false));
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        assertTrue(manager.mainLoadRequested);
        assertFalse(manager.showing);
        assertEquals("ads_insert_jiazai", lastEvent().name);
        assertEquals("fail", lastEvent().properties.getString("jieguo"));
    }

    @Test
    public void returnFromBackgroundOpensTheSplashWhichShowsTheReadyAd() throws Exception {
        TPAdInfo ad = new TPAdInfo();
        ad.adSourceName = "net";
        ad.adSourceId = "7";
        TPInterstitial.testFill = ad;
        // With testFill set, this load fills, so the main ad is ready before the app goes to the
        // background.
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.mainAd.loadAd();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        // Stopping and restarting MainActivity counts as coming back from the background and
        // starts SplashActivity.
        main.pause().stop();
        main.restart();
        Intent splashIntent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, splashIntent);
        // Not being the task root puts the splash over the running app, the case in which it shows
        // the ready ad.
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.setup();
        // A second of main-thread time lets the splash show the ad and finish; the open-show event
        // then reports done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.get().isFinishing());
        assertTrue(manager.showing);
        assertEquals("ads_insert_open_show", lastEvent().name);
        assertEquals("done", lastEvent().properties.getString("jieguo"));
    }

    @Test
    public void splashOverTheAppClosesAtOnceWhenNoAdIsReady() {
        // With MainActivity up but no fill, the splash finishes during setup, starts nothing and
        // leaves showing false.
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.setup();
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertFalse(InterstitialAdManager.getInstance().showing);
    }
}
