/*
 * Exercises chapter caching through CahceChaptersService: starting it from the book detail screen,
 * writing each chapter to a file under FileUtils.chasPath, skipping chapters already on disk,
 * listing and cancelling from BookCacheActivity, and ending when the server is down. Two further
 * tests cover AppUtils.cleanChapters and search suggestions in NagivateActivity. freshState resets
 * shared state before each test, so files() and broadcasts() show only that test's work. The
 * service is driven by intents built in add and started by start, and its progress is read back
 * from the broadcast actions it sends and the notification it posts.
 */
package com.gallarex.booker.activity;

import android.widget.FrameLayout;
import com.gallarex.booker.adapter.BookCacheAdapter;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.data.down.ItemCache;
import com.gallarex.booker.service.CahceChaptersService;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;
import com.jisuxs.jsrdapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import cache.ChapterCacheUtils;
import cache.FileUtils;
import db.AppDatabase;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChapterCacheTest extends ServerTest {

    @Before
    public void freshState() {
        // Nulls the static PrefsHelper and AppDatabase instances so no test starts with the ones
        // an earlier test left behind.
        PrefsHelper.instance = null;
        AppDatabase.instance = null;
        ChapterCacheUtils.deleteDirectory(FileUtils.chasPath);
        // Fixes ANDROID_ID so any value read from it is the same in every test.
        Settings.Secure.putString(JiSuApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c3e9b7d2468");
        // Clears recorded broadcasts so broadcasts() lists only this test's.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
    }

    @After
    public void noDelay() {
        // The cancel test sets server.delay; clearing it here keeps that value out of later tests.
        System.clearProperty("server.delay");
    }

    /**
     * Builds the ADD action intent the service takes, carrying an ItemCache with the given id and
     * a fixed name as the EXTRA_DOWNLOA_DBOOK parcelable.
     */
    static Intent add(String bookId) {
        ItemCache item = new ItemCache();
        item.setId(bookId);
        item.setName("书");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CahceChaptersService.class);
        intent.setAction("action.ADD_ACTION");
        intent.putExtra("EXTRA_DOWNLOA_DBOOK", item);
        return intent;
    }

    static ServiceController<CahceChaptersService> start(Intent intent) {
        // Creates the service and delivers the intent with flags 0 and start id 1; the returned
        // controller lets a test send further commands or destroy the service.
        return Robolectric.buildService(CahceChaptersService.class, intent).create().startCommand(0, 1);
    }

    static List<String> broadcasts() {
        // Maps each broadcast recorded on the application to its action string, in the order sent.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .map(Intent::getAction).collect(Collectors.toList());
    }

    static String[] files(String bookId) {
        // File.list returns null when the directory doesn't exist, so a book never written gives
        // an empty array and tests can assert a length of 0.
        String[] names = new File(FileUtils.chasPath + bookId).list();
        return names == null ? new String[0] : names;
    }

    static String notificationText() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Gives empty text when nothing has been posted or the first notification has no custom
        // view, instead of failing on null.
        if (all.isEmpty() || all.get(0).contentView == null) {
            return "";
        }
        // Inflates the first notification's RemoteViews and reads the tvDialogDesc text, which
        // holds the progress line.
        View view = all.get(0).contentView.apply(RuntimeEnvironment.getApplication(), null);
        return ((TextView) view.findViewById(R.id.tvDialogDesc)).getText().toString();
    }

    @Test
    public void detailCacheActionStartsTheServiceWithTheBook() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IntroductionActivity.class);
        open.putExtra("KEY_BOOK_ID", "b1001");
        IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class, open).setup().get();
        waitFor(() -> activity.book != null);
        // The cache button must start the service with an ADD action carrying this book and start
        // position 0.
        activity.findViewById(R.id.cache_books).performClick();

        // Robolectric records the startService intent without running the service, so the test
        // reads it back here.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("action.ADD_ACTION", started.getAction());
        ItemCache item = started.getParcelableExtra("EXTRA_DOWNLOA_DBOOK");
        assertEquals("b1001", item.getBookId());
        assertEquals(0, item.getStartPosition());
    }

    @Test
    public void cachesEveryChapterCountsThemAndStops() throws Exception {
        ServiceController<CahceChaptersService> service = start(add("b1001"));
        // END_ACTION is the last broadcast the service sends, so waiting for it means the whole
        // run has finished.
        waitFor(() -> broadcasts().contains("action.END_ACTION"));

        assertEquals(3, files("b1001").length);
        assertEquals(3, ChapterCacheUtils.getChaptersByBookId("b1001").size());
        // The notification counts the chapters done as each one starts: 2 of 3 as the last starts.
        assertEquals("已缓存 2/3 章", notificationText());
        // One ADD, one PENDING per chapter (3 here), then DELETE and END as the task finishes.
        assertEquals(List.of("action.ADD_ACTION", "action.PENDING_ACTION", "action.PENDING_ACTION",
                "action.PENDING_ACTION", "action.DELETE_ACTION", "action.END_ACTION"), broadcasts());
        // With its only task done, the service stops itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void chaptersAlreadyCachedAreNotFetchedAgain() throws Exception {
        start(add("b1001"));
        waitFor(() -> broadcasts().contains("action.END_ACTION"));
        // Deletes one chapter file and clears the broadcasts, then reruns the same book; only that
        // gap should be fetched again.
        File gone = new File(FileUtils.chasPath + "b1001", files("b1001")[0]);
        assertTrue(gone.delete());
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();

        start(add("b1001"));
        waitFor(() -> broadcasts().contains("action.END_ACTION"));
        assertEquals(3, files("b1001").length);
        // Only the missing chapter was fetched.
        assertEquals(1, broadcasts().stream().filter("action.PENDING_ACTION"::equals).count());
    }

    @Test
    public void downloadManagerListsTheBookAndCancelStopsIt() throws Exception {
        // The 1500 value for server.delay keeps the download going while the manager screen opens
        // and the cancel is sent.
        System.setProperty("server.delay", "1500");
        ServiceController<CahceChaptersService> service = start(add("b1002"));
        waitFor(() -> broadcasts().contains("action.PENDING_ACTION"));

        // Opening BookCacheActivity asks the service for its tasks with CACHE_LIST_ACTION; the
        // test delivers that intent to the running service by hand as start id 2, since started
        // services are only recorded.
        BookCacheActivity manager = Robolectric.buildActivity(BookCacheActivity.class).setup().get();
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("action.CACHE_LIST_ACTION", list.getAction());
        service.withIntent(list).startCommand(0, 2);
        waitFor(() -> manager.cacheAdapter.getItemCount() == 1);
        assertEquals(View.GONE, manager.loadEmptyLayout.getVisibility());
        // A row's delete asks the running service to drop that book's task.
        BookCacheAdapter.VH row = manager.cacheAdapter.onCreateViewHolder(new FrameLayout(manager), 0);
        manager.cacheAdapter.onBindViewHolder(row, 0);
        row.getDelete().performClick();
        Intent delete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("action.DELETE_ACTION", delete.getAction());
        assertEquals("b1002", delete.getStringExtra("EXTRA_DOWNLAOD_URL"));

        // A CANCEL_ACTION broadcast carrying TAG_BUTTON 101 makes the service stop itself; after
        // destroy the static running flag is false and the manager's list empties.
        Intent cancel = new Intent("action.CANCEL_ACTION");
        cancel.putExtra("TAG_BUTTON", 101);
        RuntimeEnvironment.getApplication().sendBroadcast(cancel);
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertFalse(CahceChaptersService.running);
        waitFor(() -> manager.cacheAdapter.getItemCount() == 0);

        // Sleeps past the 1500 ms delay and drains the main looper so a request already under way
        // can finish; exactly one chapter file remains, so the other chapters were never written.
        Thread.sleep(2000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, files("b1002").length);
    }

    @Test
    public void unreachableServerEndsTheTask() throws Exception {
        // With no server the book never gets an ADD broadcast or any file, yet END is still sent
        // and the service stops itself.
        server.stop();
        ServiceController<CahceChaptersService> service = start(add("b1003"));
        waitFor(() -> broadcasts().contains("action.END_ACTION"));
        assertFalse(broadcasts().contains("action.ADD_ACTION"));
        assertEquals(0, files("b1003").length);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Replaces the stopped server with a new one for the tests that follow.
        server = StubServer.start(0);
    }

    @Test
    public void cleanupRemovesCatalogFilesOnly() throws Exception {
        // Writes one chapter file, then an empty chapterList.json beside it; cleanChapters must
        // delete the catalog and keep the chapter.
        ChapterCacheUtils.writeChapterContent("b1001", "c1", "第一章", "正文");
        File catalog = new File(FileUtils.chasPath + "b1001", "chapterList.json");
        assertTrue(catalog.createNewFile());
        AppUtils.cleanChapters();
        assertFalse(catalog.exists());
        assertEquals(1, files("b1001").length);
    }

    @Test
    public void typedKeyShowsSuggestions() throws Exception {
        // Typing part of a title shows the suggestion list, and it contains the full title.
        NagivateActivity activity = NagivateActivityTest.open();
        activity.etSearch.setText("青梅");
        waitFor(() -> activity.ideaRecycler.getVisibility() == View.VISIBLE);
        assertTrue(activity.ideaAdapter.ideas.contains("青梅记"));
    }
}
