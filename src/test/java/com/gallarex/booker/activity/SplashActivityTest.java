/*
 * Checks SplashActivity's two start paths through PrefsHelper's shared preferences. On a first
 * start the panel layoutFirst is shown; the gender and language taps select their views and store
 * KEY_IS_BOY and KEY_LANGUAGE, and toMain starts MainActivity and finishes the splash. On a later
 * start the panel is hidden, StartCount is 1, and MainActivity starts only after a delay measured
 * in looper time.
 */
package com.gallarex.booker.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.utils.PrefsHelper;
import com.jisuxs.jsrdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    SharedPreferences prefs() {
        return PrefsHelper.getInstance(JiSuApplication.instance).prefs;
    }

    @Test
    public void firstStartShowsPanelStoresChoicesAndOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.layoutFirst.getVisibility());

        // Each tap selects one option of its pair and deselects the other, and writes the choice
        // to the preferences at once, before toMain is pressed.
        splash.findViewById(R.id.tvWoman).performClick();
        splash.findViewById(R.id.lanCN).performClick();
        assertTrue(splash.tvGirl.isSelected());
        assertFalse(splash.tvBoy.isSelected());
        assertTrue(splash.tvLanChina.isSelected());
        assertFalse(splash.tvLanTaiWan.isSelected());
        assertFalse(prefs().getBoolean("KEY_IS_BOY", true));
        assertEquals("zh_cn", prefs().getString("KEY_LANGUAGE", ""));

        splash.findViewById(R.id.toMain).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartSkipsPanelAndOpensMainAfterDelay() {
        // Building MainActivity first is what makes the following splash count as a later start.
        Robolectric.buildActivity(MainActivity.class).setup();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.layoutFirst.getVisibility());
        assertEquals(1, prefs().getInt("StartCount", 0));

        // Advancing looper time by 1400 ms starts nothing, and another 200 ms does, so the delay
        // lies above 1400 ms and at most 1600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
