/*
 * Checks the reader's interstitial and banner ads through InterstitialAdManager and the ad
 * classes' test hooks. TPInterstitial.testFill decides whether an interstitial load gets an ad,
 * and SensorsDataAPI.EVENTS records the tracked events. The @Before clears the manager singleton,
 * so each test starts with nothing requested or held, and the @After clears testFill so later
 * tests get no fill. Page turns are made with BookContentActivityTest.touch on the reader page
 * view.
 */
package com.gallarex.booker.activity;

import android.view.View;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.utils.PrefsHelper;
import com.jisuxs.jsrdapp.R;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ads3.InterstitialAdManager;
import app.reader.ReaderSettings;

import static com.gallarex.booker.activity.BookContentActivityTest.openAndLoad;
import static com.gallarex.booker.activity.BookContentActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The reader's ads: the interstitial preloaded on opening and the turn-page one every
 * MAX_TURN_PAGE turns, and the banner under the page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ReaderTurnPageAdTest extends ReaderTestSupport {
    @Before
    public void noAdManager() {
        InterstitialAdManager.instance = null;
    }

    @After
    public void noFill() {
        TPInterstitial.testFill = null;
    }

    @Test
    public void everyMaxTurnPageTurnsAsksForTheTurnPageAd() throws Exception {
        // Storing MAX_TURN_PAGE as 2 makes every second turn a turn-page ad point.
        PrefsHelper.getInstance(JiSuApplication.instance).putInt("MAX_TURN_PAGE", 2);
        TPAdInfo ad = new TPAdInfo();
        ad.adSourceName = "net";
        ad.adSourceId = "7";
        // With an ad info object in testFill, interstitial loads in this test get an ad.
        TPInterstitial.testFill = ad;
        BookContentActivity activity = openAndLoad("b1001");
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        // Opening the reader preloads the interstitial.
        assertTrue(manager.mainLoadRequested);
        View page = activity.findViewById(R.id.reader_page);

        touch(page, 0.9f, 0.5f, 0.9f);
        // One turn is below the count of 2, so no turn-page ad has been requested yet.
        assertNull(manager.turnPageAd);
        // The second turn finds no ad yet: it is loaded, the next round shows it.
        touch(page, 0.9f, 0.5f, 0.9f);
        assertTrue(manager.turnPageAd.isReady());
        // Turn 3 is between points, so the loaded ad stays ready.
        touch(page, 0.9f, 0.5f, 0.9f);
        assertTrue(manager.turnPageAd.isReady());
        touch(page, 0.9f, 0.5f, 0.9f);
        // Turn 4 reaches the count again and shows the ad, so it is no longer ready. The placement
        // records the turn-page slot, and the interval since that show has not yet elapsed.
        assertFalse(manager.turnPageAd.isReady());
        assertEquals("ads_insert_xpage_show", manager.placement);
        assertFalse(InterstitialAdManager.isIntervalElapsed());
    }

    @Test
    public void noMaxTurnPageShowsNone() throws Exception {
        BookContentActivity activity = openAndLoad("b1001");
        View page = activity.findViewById(R.id.reader_page);
        touch(page, 0.9f, 0.5f, 0.9f);
        touch(page, 0.9f, 0.5f, 0.9f);
        assertNull(InterstitialAdManager.getInstance().turnPageAd);
        // Without a stored MAX_TURN_PAGE, turns neither load an ad nor raise turnPageCount.
        assertEquals(0, activity.turnPageCount);
    }

    @Test
    public void theBannerThatDoesNotFillIsReportedAndLeavesTheReplacer() throws Exception {
        SensorsDataAPI.EVENTS.clear();
        BookContentActivity activity = openAndLoad("b1001");
        SensorsDataAPI.Event load = null;
        // The loop keeps the last banner load event, since a later event overwrites load.
        for (SensorsDataAPI.Event event : SensorsDataAPI.EVENTS) {
            if ("ads_banner_jiazai".equals(event.name)) {
                load = event;
            }
        }
        assertEquals("fail", load.properties.getString("jieguo"));
        assertEquals(-1, load.properties.getInt("code"));
        assertEquals(View.VISIBLE, activity.bannerReplacer.getVisibility());
        // With no fill, the event reports fail with code -1, and the replacer view is shown in the
        // reading font colour so it matches the page text.
        assertEquals(ReaderSettings.getInstance().fontColor, activity.bannerReplacer.getCurrentTextColor());
    }
}
