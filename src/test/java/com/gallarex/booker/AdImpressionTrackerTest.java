/*
 * Checks analytics events, caught in the SensorsDataAPI and FirebaseAnalytics event lists that
 * each test clears. One test taps the splash screen's tvWoman choice and reads the common
 * properties added to the click event. The other feeds impressions with several ecpm values to
 * AdImpressionTracker. It checks that revenue events go out only when the running total reaches a
 * tier not reported before.
 */
package com.gallarex.booker;

import com.gallarex.booker.activity.SplashActivity;
import com.gallarex.booker.utils.PrefsHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jisuxs.jsrdapp.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tradplus.ads.base.bean.TPAdInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdImpressionTrackerTest {

    @Before
    public void startClean() {
        PrefsHelper.instance = null;
        SensorsDataAPI.EVENTS.clear();
        FirebaseAnalytics.EVENTS.clear();
    }

    /**
     * Formats each event as name=value so order and amounts compare as one list; optDouble gives
     * NaN where an event has no value.
     */
    static List<String> sensorsNames() {
        List<String> names = new ArrayList<>();
        for (SensorsDataAPI.Event event : SensorsDataAPI.EVENTS) {
            names.add(event.name + "=" + event.properties.optDouble("value"));
        }
        return names;
    }

    @Test
    public void splashTapIsTrackedWithTheCommonParams() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The tap records para F while male stays M, so the event carries both the choice and the
        // stored profile.
        splash.findViewById(R.id.tvWoman).performClick();

        SensorsDataAPI.Event tap = null;
        for (SensorsDataAPI.Event event : SensorsDataAPI.EVENTS) {
            // Network failures of earlier tests' requests may be recorded meanwhile.
            if (!"load_url_fail".equals(event.name)) {
                tap = event;
            }
        }
        assertEquals("newone_pop_click", tap.name);
        JSONObject params = tap.properties;
        assertEquals("F", params.getString("para"));
        assertEquals("M", params.getString("male"));
        assertEquals("new", params.getString("user_type"));
        assertTrue(params.has("userid") && params.has("yuyan") && params.has("android"));
    }

    @Test
    public void revenueIsReportedOncePerNewTier() {
        AdImpressionTracker tracker = new AdImpressionTracker(JiSuApplication.instance);
        TPAdInfo ad = new TPAdInfo();
        ad.adSourceName = "net";
        ad.ecpm = "0";
        // An ecpm of 0 adds nothing: apart from network-failure events no event appears, and
        // Firebase gets not even ad_impression.
        tracker.onImpressionSuccess(ad);
        assertTrue(SensorsDataAPI.EVENTS.stream().allMatch(e -> "load_url_fail".equals(e.name)) && FirebaseAnalytics.EVENTS.isEmpty());

        // 3 cents reach the 1-cent tier, 6 cents the 5-cent tier, 7 cents stay in it.
        ad.ecpm = "30";
        // Each impression adds ecpm/1000 to the running total, so ecpm 30 adds 0.03 each time and
        // ecpm 10 adds 0.01, giving totals of 0.03, 0.06 and 0.07.
        tracker.onImpressionSuccess(ad);
        tracker.onImpressionSuccess(ad);
        ad.ecpm = "10";
        tracker.onImpressionSuccess(ad);
        assertEquals(List.of("total_ads_revenue_001=0.03", "Total_Ads_Revenue=0.03",
                "total_ads_revenue_005=0.06", "Total_Ads_Revenue=0.03"), sensorsNames());
        // Firebase gets the same two events per new tier, and every impression as ad_impression.
        assertEquals(2 * 2 + 3, FirebaseAnalytics.EVENTS.size());
        assertEquals("ad_impression", FirebaseAnalytics.EVENTS.get(FirebaseAnalytics.EVENTS.size() - 1).name);
    }
}
