/*
 * Creates the reader activity, attaches a shown NotificationPermissionDialog to it with a
 * ReaderWindowCallback as contentHost, and registers the dialog as the reader's permissionDialog.
 * One test follows the open button to the system notification settings. The other counts close
 * taps in prefs separately for each type.
 */
package app.dialog;

import android.content.Intent;

import com.gallarex.booker.activity.BookContentActivity;
import com.gallarex.booker.activity.ReaderWindowCallback;
import com.gallarex.booker.utils.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader's prompt for the notification permission, before listening (type 0) or caching (1).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionDialogTest {
    BookContentActivity reader;
    NotificationPermissionDialog dialog;

    @Before
    public void open() {
        PrefsHelper.instance = null;
        // get() without setup() only creates the activity object and runs none of its lifecycle,
        // which is enough to host the dialog.
        reader = Robolectric.buildActivity(BookContentActivity.class).get();
        dialog = new NotificationPermissionDialog(reader);
        dialog.contentHost = new ReaderWindowCallback(reader);
        reader.permissionDialog = dialog;
        dialog.show();
    }

    @Test
    public void openGoesToTheAppsNotificationSettings() {
        dialog.bindTexts(1);
        assertEquals("开启通知后，退到后台也能继续缓存。", dialog.tipView2.getText().toString());
        // tv4 is the open button: besides starting the settings screen for this package, it
        // records the bound type as pendingNotifyType, sets openedNotifySettings and dismisses the
        // dialog.
        dialog.findViewById(com.jisuxs.jsrdapp.R.id.tv4).performClick();

        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
        assertEquals(reader.getPackageName(), intent.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertEquals(1, reader.pendingNotifyType);
        assertTrue(reader.openedNotifySettings);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeCountsPerType() {
        // Type 0 is closed twice and type 1 once; each close adds one to KEY_LISTEN_AUTHORITY or
        // KEY_DOWN_AUTHORITY according to the type bound last, and no activity is started.
        dialog.bindTexts(0);
        dialog.closeButton.performClick();
        dialog.show();
        dialog.closeButton.performClick();
        dialog.show();
        dialog.bindTexts(1);
        dialog.closeButton.performClick();

        PrefsHelper prefs = PrefsHelper.getInstance(reader);
        assertEquals(2, prefs.prefs.getInt("KEY_LISTEN_AUTHORITY", 0));
        assertEquals(1, prefs.prefs.getInt("KEY_DOWN_AUTHORITY", 0));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(reader).getNextStartedActivity());
    }
}
