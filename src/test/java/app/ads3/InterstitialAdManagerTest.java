/*
 * Checks when the singleton interstitial manager lets the main ad show: the ad must be loaded and
 * ready, no ad may be showing, and at least sixty seconds must have passed since the time stored
 * under KEY_INTERNVALADMOB. Before each test the PrefsHelper and manager singletons are dropped,
 * so stored times and load state from earlier tests do not carry over. After each test
 * TPInterstitial.testFill is cleared, so later loads get no ad.
 */
package app.ads3;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.utils.PrefsHelper;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    InterstitialAdManager manager;

    @Before
    public void freshManager() {
        PrefsHelper.instance = null;
        InterstitialAdManager.instance = null;
        manager = InterstitialAdManager.getInstance();
    }

    @After
    public void noFill() {
        TPInterstitial.testFill = null;
    }

    /**
     * Stores a last-shown time ms milliseconds before now, so 61_000 lies just past the
     * sixty-second gap and 59_000 just inside it.
     */
    void lastShownAgo(long ms) {
        PrefsHelper.getInstance(JiSuApplication.instance).putLong("KEY_INTERNVALADMOB", System.currentTimeMillis() - ms);
    }

    @Test
    public void mainAdShowsOnlyWhenReadyIdleAndAMinuteAfterTheLastShow() {
        assertFalse(manager.canShowMainAd("test"));
        manager.loadMainAd(JiSuApplication.instance);
        assertFalse(manager.canShowMainAd("test"));

        // A not-ready ad is loaded again by the check itself.
        TPAdInfo ad = new TPAdInfo();
        ad.adSourceName = "net";
        ad.adSourceId = "7";
        TPInterstitial.testFill = ad;
        assertFalse(manager.canShowMainAd("test"));
        assertTrue(manager.mainAd.isReady());
        assertTrue(manager.canShowMainAd("test"));

        // With showing set, the check fails even though the interval has passed; clearing only the
        // flag makes it pass again.
        manager.setShowing(true);
        lastShownAgo(61_000);
        assertFalse(manager.canShowMainAd("test"));
        manager.showing = false;
        assertTrue(manager.canShowMainAd("test"));
    }

    @Test
    public void showsAreAtLeastSixtySecondsApart() {
        lastShownAgo(59_000);
        assertFalse(InterstitialAdManager.isIntervalElapsed());
        lastShownAgo(60_500);
        assertTrue(InterstitialAdManager.isIntervalElapsed());

        // Closing an ad starts the interval again.
        InterstitialAdManager.finishAfterClose(manager, "test");
        assertFalse(InterstitialAdManager.isIntervalElapsed());
    }
}
