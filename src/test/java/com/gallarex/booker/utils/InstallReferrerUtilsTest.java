/*
 * Checks two things about InstallReferrerUtils under Robolectric: how a referrer string is reduced
 * to a traffic source, and that a referrer read from the client is stored in PrefsHelper's
 * preferences with a time. The second test installs a hand-made client and calls the setup
 * listener itself. It then polls until the utility lets go of its client before it reads the
 * stored values.
 */
package com.gallarex.booker.utils;

import android.os.Bundle;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.gallarex.booker.JiSuApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerUtilsTest {

    @Test
    public void sourceIsTakenFromUtmSourceOrGclid() {
        // Cases in order: utm_source is found even when it is not the first parameter; "(not set)"
        // becomes "not_set"; a gclid with no utm_source gives "gg-ads"; with neither one the
        // result is null.
        assertEquals("google-play", InstallReferrerUtils.INSTANCE.parseUtmSource("utm_source=google-play&utm_medium=organic"));
        assertEquals("not_set", InstallReferrerUtils.INSTANCE.parseUtmSource("utm_medium=x&utm_source=(not set)"));
        assertEquals("gg-ads", InstallReferrerUtils.INSTANCE.parseUtmSource("gclid=Cj0KCQ"));
        assertNull(InstallReferrerUtils.INSTANCE.parseUtmSource("utm_medium=organic"));
    }

    @Test
    public void readReferrerIsStoredWithItsTime() throws Exception {
        // Drops any PrefsHelper singleton left over from an earlier test in the same process.
        PrefsHelper.instance = null;
        Bundle bundle = new Bundle();
        bundle.putString("install_referrer", "utm_source=apkpure&utm_medium=web");
        // The client reports ready and returns the bundle's referrer, and its connection methods
        // do nothing. Because startConnection never calls the listener back, the test invokes the
        // helper's listener itself with OK.
        InstallReferrerUtils.INSTANCE.setInstallReferrerClient(new InstallReferrerClient() {
            public boolean isReady() { return true; }
            public void startConnection(InstallReferrerStateListener listener) { }
            public void endConnection() { }
            public ReferrerDetails getInstallReferrer() { return new ReferrerDetails(bundle); }
        });
        InstallReferrerUtils.INSTANCE.getHelper().onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK);
        // Waits up to 100 times 20 ms, about 2 s, and stops early once getInstallReferrerClient()
        // returns null. The test takes that null as the sign that the read has finished; the
        // asserts run whether or not it came.
        for (int i = 0; i < 100 && InstallReferrerUtils.INSTANCE.getInstallReferrerClient() != null; i++) {
            Thread.sleep(20);
        }
        // "apkpure" is the utm_source of the bundle's referrer, so what is stored is the parsed
        // source, not the raw string.
        assertEquals("apkpure", PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString("AppInstallReferrer", ""));
        assertTrue(PrefsHelper.getInstance(JiSuApplication.instance).prefs.getLong("AppInstallReferrerInitTime", 0) > 0);
    }
}
