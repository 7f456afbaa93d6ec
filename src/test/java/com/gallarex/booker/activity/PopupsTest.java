/*
 * Robolectric tests of the popups MainActivity shows at start from the config data the splash
 * observer stores. storeConfig passes a config answer to SplashObserver(1), listOldApps passes a
 * package list to SplashObserver(2), and install registers packages with the shadow package
 * manager. Each test stores its data, opens the main screen with open, reads the showing dialog
 * with shown, and checks what it starts with nextStarted. The before hook clears shared singletons
 * and dialogs, and the after hook closes any screen opened.
 */
package com.gallarex.booker.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.data.ConfitRoot;
import com.gallarex.booker.data.Configs;
import com.gallarex.booker.data.LevelInfo;
import com.gallarex.booker.data.Shares;
import com.gallarex.booker.data.UninsData;
import com.gallarex.booker.data.UninsLocal;
import com.gallarex.booker.utils.ObjectDiskCache;
import com.gallarex.booker.utils.PrefsHelper;
import com.jisuxs.jsrdapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import java.util.Arrays;

import app.callbacks.SplashObserver;
import app.dialog.ConfirmDialog;
import app.dialog.UninstallWarningDialog;
import app.dialog.UpgradeDialog;
import db.AppDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The popups the main screen shows from the config the splash stored: upgrade, uninstall of an
 * old app and rating, one at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupsTest {
    /**
     * Kept so the after hook can close the screen a test opened. Each call to open replaces it.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void reset() {
        PrefsHelper.instance = null;
        AppDatabase.instance = null;
        // Without this reset the latest dialog could be one left by an earlier test.
        ShadowDialog.reset();
        // No old app listed unless a test lists one.
        new SplashObserver(2).onNext(new UninsLocal());
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The config answer as the splash stores it. */
    static void storeConfig(String appName, int verVc, int verType, boolean renewStar) {
        LevelInfo info = new LevelInfo();
        info.app_name = appName;
        info.app_dpk = "newapp://open";
        info.ver_vc = verVc;
        info.ver_info = "新版本说明";
        info.ver_type = verType;
        ConfitRoot root = new ConfitRoot();
        root.data = new Configs();
        root.data.share_con = new Shares();
        root.data.app_info = info;
        root.data.renew_star = renewStar;
        new SplashObserver(1).onNext(root);
    }

    static void listOldApps(String... packages) {
        UninsLocal local = new UninsLocal();
        local.data = new UninsData();
        local.data.list = Arrays.asList(packages);
        new SplashObserver(2).onNext(local);
    }

    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(JiSuApplication.instance.getPackageManager()).installPackage(info);
    }

    MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs the work posted at start that shows the popups, so they exist before the
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog counts, so a dismissed one reads as no popup.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static Intent nextStarted(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so a second call gives null unless
        // another activity was started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void upgradeButtonOpensStorePageInBrowser() {
        storeConfig("com.jisuxs.jsrdapp", 500, 0, true);
        // A browser that answers web links.
        android.content.ComponentName browser = new android.content.ComponentName("com.example.browser", "com.example.browser.Main");
        // Registers an activity with an https ACTION_VIEW filter, so a browser can be resolved for
        // the store page.
        shadowOf(JiSuApplication.instance.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(JiSuApplication.instance.getPackageManager()).addIntentFilterForActivity(browser, filter);
        MainActivity main = open();

        UpgradeDialog dialog = (UpgradeDialog) shown();
        assertEquals(2, dialog.kind);
        assertEquals("立即下载", dialog.upgradeButton.getText().toString());
        dialog.upgradeButton.performClick();
        Intent intent = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.jisuxs.jsrdapp", intent.getDataString());
        assertEquals("com.example.browser", intent.getPackage());
        // Upgrading this app itself deep-links nowhere; the popup stays until closed.
        assertNull(nextStarted(main));
        dialog.upgradeClose.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpgradeCannotBeClosedAndOpensMarket() {
        storeConfig("com.jisuxs.jsrdapp", 500, 3, false);
        MainActivity main = open();

        UpgradeDialog dialog = (UpgradeDialog) shown();
        assertEquals(View.GONE, dialog.upgradeClose.getVisibility());
        // With verType 3 the close button is hidden, and clicking it anyway leaves the dialog up.
        // The button then opens a market link instead of the https page.
        dialog.upgradeClose.performClick();
        assertTrue(dialog.isShowing());
        dialog.upgradeButton.performClick();
        assertEquals(Uri.parse("market://details?id=com.jisuxs.jsrdapp"), nextStarted(main).getData());
    }

    @Test
    public void installedNewAppIsOpenedByDeepLinkWithTokenOnClipboard() {
        install("com.example.newreader");
        storeConfig("com.example.newreader", 500, 4, false);
        MainActivity main = open();

        UpgradeDialog dialog = (UpgradeDialog) shown();
        assertEquals("打开新版", dialog.upgradeButton.getText().toString());
        dialog.upgradeButton.performClick();
        Intent intent = nextStarted(main);
        // The link starts with the app_dpk from the config followed by a path. The clipboard holds
        // a clip labelled devid.
        assertTrue(intent.getDataString(), intent.getDataString().startsWith("newapp://open/"));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("devid", clipboard.getPrimaryClip().getDescription().getLabel());
        // Opening the installed app downloads nothing.
        assertNull(nextStarted(main));
    }

    @Test
    public void noUpgradeWhenConfigVersionIsNotNewer() {
        storeConfig("com.jisuxs.jsrdapp", 128, 0, false);
        open();
        // A config version of 128 is not newer than the app's, so no popup shows at all.
        assertNull(shown());
    }

    @Test
    public void installedOldAppIsOfferedForUninstall() {
        storeConfig("com.jisuxs.jsrdapp", 1, 0, false);
        install("com.example.oldreader");
        // Of the two listed packages only the installed one is offered.
        listOldApps("com.example.gone", "com.example.oldreader");
        MainActivity main = open();

        UninstallWarningDialog dialog = (UninstallWarningDialog) shown();
        assertEquals("com.example.oldreader", dialog.oldPackageName);
        dialog.downButton.performClick();
        Intent intent = nextStarted(main);
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:com.example.oldreader", intent.getDataString());
        // Pressing the button records the package in the DelMap pref as a JSON map to 1, then
        // closes the dialog.
        assertEquals("{\"com.example.oldreader\":1}", PrefsHelper.getInstance(main).prefs.getString("DelMap", ""));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void uninstalledOldAppIsOfferedOnceAfterSync() {
        storeConfig("com.jisuxs.jsrdapp", 1, 0, false);
        listOldApps("com.example.gone");
        // Without a synced shelf nothing is offered (and nothing fails).
        open();
        assertNull(shown());
        close();

        // With SyncStatus set to -1, the listed package, though not installed, is offered. After
        // its button is pressed, a later opening offers it no more.
        PrefsHelper.getInstance(JiSuApplication.instance).putString("SyncStatus", "-1");
        open();
        ((UninstallWarningDialog) shown()).downButton.performClick();
        close();

        // Clears dialogs from the previous opening so shown() only sees ones from this opening.
        ShadowDialog.reset();
        open();
        assertNull(shown());
    }

    @Test
    public void fewerThanFiveStarsOpenFeedback() {
        storeConfig("com.jisuxs.jsrdapp", 1, 0, true);
        MainActivity main = open();

        ConfirmDialog dialog = (ConfirmDialog) shown();
        assertEquals(2, dialog.kind);
        ((ViewGroup) dialog.confirmView).getChildAt(2).performClick();
        // A click on child 2 of the confirm view opens ReportActivity with KEY_FEED_BACK set and
        // stores KEY_HAS_GAVESCORE.
        Intent intent = nextStarted(main);
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("KEY_FEED_BACK", false));
        assertTrue(PrefsHelper.getInstance(main).prefs.getBoolean("KEY_HAS_GAVESCORE", false));
        assertFalse(dialog.isShowing());

        // Once rated, the popup is not shown again.
        close();
        ShadowDialog.reset();
        open();
        assertNull(shown());
    }

    @Test
    public void fiveStarsAskForTheInAppReview() {
        storeConfig("com.jisuxs.jsrdapp", 1, 0, true);
        MainActivity main = open();

        ConfirmDialog dialog = (ConfirmDialog) shown();
        ((ViewGroup) dialog.confirmView).getChildAt(4).performClick();
        // The review asks the store, which is not there: the answer is logged, no screen opens.
        for (int i = 0; i < 40 && ShadowLog.getLogsForTag("ReviewFlowListener").isEmpty(); i++) {
            // Advances the looper clock in 50 ms steps, up to 40 times, until the review listener
            // has logged something.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The logged message mentions the Play Store. The score is still recorded as given and the
        // dialog closes.
        assertTrue(ShadowLog.getLogsForTag("ReviewFlowListener").get(0).msg.contains("Play Store"));
        assertNull(nextStarted(main));
        assertTrue(PrefsHelper.getInstance(main).prefs.getBoolean("KEY_HAS_GAVESCORE", false));
        assertFalse(dialog.isShowing());
    }
}
