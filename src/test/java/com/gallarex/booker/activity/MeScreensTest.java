/*
 * Robolectric tests of four screens: the download manager driven by cache broadcasts, clearing the
 * chapter cache from MoreActivity, the about screen's version text, and the web page screen's
 * title loaded through a stub server. The item helper builds ItemCache entries with a chosen count
 * of finished chapters. The broadcast test sends these as parcelable extras.
 */
package com.gallarex.booker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gallarex.booker.data.down.ItemCache;
import com.jisuxs.jsrdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import cache.FileUtils;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    /**
     * Sets cacheSize and endPosition to total and calls successCountAdd done times. For example,
     * item("b1001", 4, 10) gives a success size of 4, which the pending broadcast below checks.
     */
    static ItemCache item(String id, int done, int total) {
        ItemCache item = new ItemCache();
        item.setId(id);
        item.setName("书" + id);
        item.setCacheSize(total);
        item.setEndPosition(total);
        for (int i = 0; i < done; i++) {
            item.successCountAdd();
        }
        return item;
    }

    @Test
    public void downloadManagerFollowsTheCacheServiceBroadcasts() {
        BookCacheActivity activity = Robolectric.buildActivity(BookCacheActivity.class).setup().get();
        // Before any broadcast the adapter is empty and the empty layout is visible.
        assertEquals(View.VISIBLE, activity.loadEmptyLayout.getVisibility());

        ArrayList<ItemCache> list = new ArrayList<>();
        list.add(item("b1001", 1, 10));
        list.add(item("b2001", 0, 5));
        // The list broadcast fills the adapter with both entries and hides the empty layout.
        activity.sendBroadcast(new Intent("action.CACHE_LIST_ACTION").putParcelableArrayListExtra("EXTRA_DOWNLOAD_BOOKS", list));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.cacheAdapter.getItemCount());
        assertEquals(View.GONE, activity.loadEmptyLayout.getVisibility());

        // The pending broadcast updates b1001 in place to 4 finished chapters and the delete
        // broadcast removes b2001. One row remains, carrying the new count.
        activity.sendBroadcast(new Intent("action.PENDING_ACTION").putExtra("EXTRA_DOWNLOA_DBOOK", item("b1001", 4, 10)));
        activity.sendBroadcast(new Intent("action.DELETE_ACTION").putExtra("EXTRA_DOWNLOA_DBOOK", item("b2001", 0, 5)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.cacheAdapter.getItemCount());
        assertEquals(4, activity.cacheAdapter.items.get(0).getSuccSize());

        // The end broadcast empties the list and brings back the empty layout.
        activity.sendBroadcast(new Intent("action.END_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.cacheAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.loadEmptyLayout.getVisibility());
    }

    @Test
    public void clearCacheEmptiesChapterFilesAndShowsTheSize() throws Exception {
        // Starts from an empty cache folder, so the size shown comes only from the one 2048-byte
        // chapter file: 2048 / 1024 gives "2 kb".
        FileUtils.deleteRecursively(FileUtils.chasPath);
        File book = new File(FileUtils.chasPath, "b1001");
        book.mkdirs();
        Files.write(new File(book, "1.txt").toPath(), new byte[2048]);
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        TextView desc = activity.clearCache.findViewById(R.id.tv_desc);
        assertEquals("2 kb", desc.getText().toString());

        activity.clearCache.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel leaves the files in place. Confirm, below, deletes the book folder but keeps the
        // cache folder itself, and the size then reads "0".
        dialog.findViewById(R.id.cancel).performClick();
        assertTrue(book.exists());

        activity.clearCache.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertFalse(book.exists());
        assertTrue(new File(FileUtils.chasPath).isDirectory());
        assertEquals("0", desc.getText().toString());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("版本 1.2.8", ((TextView) activity.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void webPageShowsThePageTitle() throws Exception {
        StubServer server = StubServer.start(0);
        // Points the API base at the stub server. The finally block stops the server and sets a
        // fixed local address, so later tests do not reach a stopped server.
        System.setProperty("api.base", server.baseUrl());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolicyActivity.class)
                    .putExtra("WEB_URL", "https://sites.example/view/privacy-policy");
            PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
            // Polls up to 100 times at 50 ms, about five seconds in all. Each step idles the main
            // looper so the title set after the page loads reaches the view.
            for (int i = 0; i < 100 && activity.tvTitle.getText().length() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("隐私政策", activity.tvTitle.getText().toString());
        } finally {
            server.stop();
            System.setProperty("api.base", "http://127.0.0.1:9/");
        }
    }
}
