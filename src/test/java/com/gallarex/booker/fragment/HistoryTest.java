/*
 * Robolectric tests of the shelf tab's reading history, run on ShelfTestSupport's empty database
 * with no server. Each test stores books directly, opens the main screen, clicks the history tab
 * and waits for the history adapter before acting on its rows. One checks ordering and that
 * tapping a row starts the book detail screen; the other deletes through the long-press popup and
 * its confirmation dialog.
 */
package com.gallarex.booker.fragment;

import android.content.Intent;

import com.gallarex.booker.activity.IntroductionActivity;
import com.gallarex.booker.activity.MainActivity;
import com.jisuxs.jsrdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import db.AppDatabase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends ShelfTestSupport {

    @Test
    public void historyListsOpenedBooksNewestFirstAndATapOpensTheDetail() {
        prefs().putBoolean("KEY_IS_FIRST_LOADBOOK", true);
        store("b1001", "星河剑主", "2025-01-01 10:00:00", "");
        // b1002 has no read time, and the expected count of two leaves it out of the history.
        store("b1002", "长街灯火", "", "");
        store("b1003", "深空信标", "2025-03-01 10:00:00", "");
        MainActivity main = open();
        BookselfFragment tab = shelfTab(main);
        tab.getView().findViewById(R.id.tabHistory).performClick();
        // The history list fills asynchronously, so the test waits until the adapter exists and
        // holds both books.
        waitFor(() -> tab.historyFragment.adapter != null && tab.historyFragment.adapter.getItemCount() == 2);
        // b1003's later read time puts it ahead of b1001.
        assertEquals("深空信标,星河剑主", names(tab.historyFragment.adapter.books));

        row(tab.historyFragment.recyclerView, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("深空信标", intent.getStringExtra("KEY_BOOK_NAME"));
    }

    @Test
    public void deleteFromHistoryClearsTheReadTimeAndKeepsTheBookOnTheShelf() {
        prefs().putBoolean("KEY_IS_FIRST_LOADBOOK", true);
        store("b1001", "星河剑主", "2025-01-01 10:00:00", "");
        store("b1003", "深空信标", "2025-03-01 10:00:00", "");
        BookselfFragment tab = shelfTab(open());
        tab.getView().findViewById(R.id.tabHistory).performClick();
        HistoryFragment history = tab.historyFragment;
        waitFor(() -> history.adapter != null && history.adapter.getItemCount() == 2);

        // Row 0 is b1003. After the delete, history keeps only b1001. The database still holds
        // b1003 with an emptied read time, and the shelf still counts both books.
        row(history.recyclerView, 0).performLongClick();
        history.adapter.popupWindow.getContentView().findViewById(R.id.tvHistoryDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals("星河剑主", names(history.adapter.books));
        assertEquals("", AppDatabase.getInstance().selfBookDao.load("b1003").readTime);
        assertEquals(2, tab.selfFragment.adapter.getItemCount());
    }
}
