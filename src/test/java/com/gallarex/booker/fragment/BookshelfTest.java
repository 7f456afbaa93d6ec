/*
 * Exercises MainActivity's shelf tab through helpers inherited from ShelfTestSupport (open,
 * shelfTab, prefs, store, row, names, waitFor, startServer, controller). Most tests set
 * KEY_IS_FIRST_LOADBOOK so that no starter books load, store books straight into AppDatabase, and
 * wait until the presenter stops loading. They then act through long-click popups, the more menu,
 * dialogs and edit mode, checking the adapter's order and the database rows. Tests that call
 * startServer cover the starter books, the shelf report, update marks and the recovery offer; one
 * test runs with no server call to check the empty first run.
 */
package com.gallarex.booker.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallarex.booker.activity.BookContentActivity;
import com.gallarex.booker.activity.MainActivity;
import com.gallarex.booker.beans.PostData;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.data.book.RealChapter;
import com.jisuxs.jsrdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;

import app.net.SignedApi;
import db.AppDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookshelfTest extends ShelfTestSupport {

    @Test
    public void mainScreenHasFourTabsWithTheShelfFirst() {
        MainActivity main = open();
        assertEquals("书架", main.tabs[0].getText().toString());
        assertEquals("我的", main.tabs[3].getText().toString());
        assertTrue(main.tabs[0].isSelected());
        // At start the first tab is selected and its shelf fragment is visible; selecting tab 3
        // hides that fragment instead of removing it.
        assertTrue(shelfTab(main).isVisible());

        main.tabs[3].performClick();
        assertTrue(main.tabs[3].isSelected());
        assertFalse(main.tabs[0].isSelected());
        assertTrue(shelfTab(main).isHidden());
    }

    @Test
    public void firstRunStoresStarterBooksReportsThemAndLaterRunsMarkUpdates() throws IOException {
        startServer();
        // The starter books depend on KEY_IS_BOY; with false, the server's answer yields the two
        // books checked below.
        prefs().putBoolean("KEY_IS_BOY", false);
        MainActivity main = open();
        BookselfSubFragment shelf = shelfTab(main).selfFragment;
        waitFor(() -> shelf.adapter.getItemCount() == 2);
        assertEquals("青梅记,晚风知我意", names(shelf.adapter.books));
        // The first-load flag is set only after the starter books were stored, and the shelf
        // report that follows includes b2001 by its zs_id.
        assertTrue(prefs().prefs.getBoolean("KEY_IS_FIRST_LOADBOOK", false));
        waitFor(() -> !server.posted("/api/shelf/report").isEmpty());
        assertTrue(server.posted("/api/shelf/report").get(0).params.get("data").contains("\"zs_id\":\"b2001\""));

        // A later run sends the stored times; the server's newer chapter time marks the book.
        SelfBook stored = AppDatabase.getInstance().selfBookDao.load("b2001");
        stored.bookName = "旧书名";
        stored.chapterUpdateTime = "2024-01-01 00:00:00";
        AppDatabase.getInstance().selfBookDao.insertOrReplace(stored);
        prefs().putString("lastNovelUpdateTime", "2025-01-01 00:00:00");
        // The first MainActivity is destroyed through the support controller before a new one
        // opens, as on a restart.
        controller.pause().stop().destroy();
        main = open();
        BookselfSubFragment later = shelfTab(main).selfFragment;
        // The marked book shows with its new name once the update task has shown the list again.
        waitFor(() -> hasUpdateMark(later, "青梅记"));
        SelfBook updated = AppDatabase.getInstance().selfBookDao.load("b2001");
        assertTrue(updated.existUpdate);
        assertFalse(AppDatabase.getInstance().selfBookDao.load("b2002").existUpdate);
        // lastNovelUpdateTime is replaced by the server's latest time, while b2002 gets no update
        // mark.
        assertEquals("2025-06-19 21:00:00", prefs().prefs.getString("lastNovelUpdateTime", ""));
    }

    @Test
    public void firstRunWithoutTheServerShowsAnEmptyShelfAndAsksAgainNextStart() {
        BookselfSubFragment shelf = shelfTab(open()).selfFragment;
        waitFor(() -> shelf.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, shelf.adapter.getItemCount());
        // The flag stays false, so the next start asks for the starter books again.
        assertFalse(prefs().prefs.getBoolean("KEY_IS_FIRST_LOADBOOK", false));
    }

    /**
     * Scans only the rows currently attached to the RecyclerView and matches the title text
     * together with a visible tvHasUpdate; rows that are not attached are never seen.
     */
    static boolean hasUpdateMark(BookselfSubFragment shelf, String name) {
        for (int i = 0; i < shelf.recyclerView.getChildCount(); i++) {
            View child = shelf.recyclerView.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.tvBookTitle)).getText().toString())
                    && child.findViewById(R.id.tvHasUpdate).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pinMovesBookFirstAndUnpinMovesItBack() {
        prefs().putBoolean("KEY_IS_FIRST_LOADBOOK", true);
        store("b1001", "星河剑主", "2025-03-01 10:00:00", "");
        store("b1003", "深空信标", "2025-01-01 10:00:00", "");
        BookselfSubFragment shelf = shelfTab(open()).selfFragment;
        waitFor(() -> !shelf.presenter.loading);
        // Both stored books show, with 星河剑主 first in the default order.
        assertEquals("星河剑主,深空信标", names(shelf.adapter.books));

        // A long press on row 1 opens a popup whose tvPutTop reads 置顶 for a book that is not
        // pinned.
        row(shelf.recyclerView, 1).performLongClick();
        TextView putTop = shelf.adapter.popupWindow.getContentView().findViewById(R.id.tvPutTop);
        assertEquals("置顶", putTop.getText().toString());
        putTop.performClick();
        // Choosing an entry dismisses the popup and clears the adapter's popupWindow field.
        assertNull(shelf.adapter.popupWindow);
        assertEquals("深空信标,星河剑主", names(shelf.adapter.books));
        // The pinned book moves to row 0 and shows the tvTop marker.
        assertEquals(View.VISIBLE, row(shelf.recyclerView, 0).findViewById(R.id.tvTop).getVisibility());

        row(shelf.recyclerView, 0).performLongClick();
        putTop = shelf.adapter.popupWindow.getContentView().findViewById(R.id.tvPutTop);
        // For a pinned book the same entry reads 取消置顶, and choosing it restores the default order.
        assertEquals("取消置顶", putTop.getText().toString());
        putTop.performClick();
        assertEquals("星河剑主,深空信标", names(shelf.adapter.books));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheBookWithItsChapters() {
        prefs().putBoolean("KEY_IS_FIRST_LOADBOOK", true);
        store("b1001", "星河剑主", "2025-03-01 10:00:00", "");
        store("b1003", "深空信标", "2025-01-01 10:00:00", "");
        RealChapter chapter = new RealChapter();
        chapter.bookId = "b1001";
        chapter.chapterCacheCode = "b1001-1";
        // One chapter row for b1001 lets the test check that deleting the book also removes its
        // chapters (count 0).
        AppDatabase.getInstance().realChapterDao.insert(chapter);
        BookselfSubFragment shelf = shelfTab(open()).selfFragment;
        waitFor(() -> !shelf.presenter.loading);

        row(shelf.recyclerView, 0).performLongClick();
        shelf.adapter.popupWindow.getContentView().findViewById(R.id.delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除这本书吗？", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        // Cancel in the confirm dialog keeps both books.
        assertEquals(2, shelf.adapter.getItemCount());

        row(shelf.recyclerView, 0).performLongClick();
        shelf.adapter.popupWindow.getContentView().findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals("深空信标", names(shelf.adapter.books));
        assertNull(AppDatabase.getInstance().selfBookDao.load("b1001"));
        assertEquals(0, AppDatabase.getInstance().realChapterDao.queryBuilder().count());
    }

    @Test
    public void sortDialogMarksTheStoredOrderAndReordersTheShelf() {
        prefs().putBoolean("KEY_IS_FIRST_LOADBOOK", true);
        store("b1001", "星河剑主", "2025-03-01 10:00:00", "2024-01-01 00:00:00");
        // The fourth argument differs between the two books, so the other sort order reverses the
        // default one.
        store("b1003", "深空信标", "2025-01-01 10:00:00", "2025-06-01 00:00:00");
        BookselfFragment tab = shelfTab(open());
        BookselfSubFragment shelf = tab.selfFragment;
        waitFor(() -> !shelf.presenter.loading);
        assertEquals("星河剑主,深空信标", names(shelf.adapter.books));

        tab.getView().findViewById(R.id.more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSort).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("书架排序", ((TextView) dialog.findViewById(R.id.tvDialogTitle)).getText().toString());
        // The selector for the stored order carries the check mark.
        assertEquals("按阅读时间 ✓", ((TextView) dialog.findViewById(R.id.tv_selector_bottom)).getText().toString());
        dialog.findViewById(R.id.tv_selector_top).performClick();
        assertFalse(dialog.isShowing());
        // Tapping the top option closes the dialog, stores sort type 0 under KEY_SHOW_SORT_TYPE_1
        // and reorders the shelf at once.
        assertEquals(0, prefs().prefs.getInt("KEY_SHOW_SORT_TYPE_1", 1));
        assertEquals("深空信标,星河剑主", names(shelf.adapter.books));
    }

    @Test
    public void tapOpensTheReaderButALockedBookOnlyToasts() {
        prefs().putBoolean("KEY_IS_FIRST_LOADBOOK", true);
        store("b1001", "星河剑主", "2025-03-01 10:00:00", "");
        SelfBook locked = store("b2003", "雾城旧案", "2025-01-01 10:00:00", "");
        locked.isLocked = 1;
        // isLocked is set after store and the row is written again so that the shelf reads the
        // locked state.
        AppDatabase.getInstance().selfBookDao.insertOrReplace(locked);
        MainActivity main = open();
        BookselfSubFragment shelf = shelfTab(main).selfFragment;
        waitFor(() -> !shelf.presenter.loading);

        row(shelf.recyclerView, 1).performClick();
        assertEquals("本书暂时无法阅读", ShadowToast.getTextOfLatestToast());
        // A locked book only shows a toast; no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());

        row(shelf.recyclerView, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BookContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("b1001", ((SelfBook) intent.getParcelableExtra(BookContentActivity.KEY_BOOK))._id);
        // The reader's intent carries the SelfBook under KEY_BOOK, and opening the book sets
        // hasLookBefore in the database.
        assertTrue(AppDatabase.getInstance().selfBookDao.load("b1001").hasLookBefore);
    }

    @Test
    public void editModeDeletesTheCheckedBooks() {
        prefs().putBoolean("KEY_IS_FIRST_LOADBOOK", true);
        store("b1001", "星河剑主", "2025-03-01 10:00:00", "");
        store("b1002", "长街灯火", "2025-02-01 10:00:00", "");
        store("b1003", "深空信标", "2025-01-01 10:00:00", "");
        BookselfFragment tab = shelfTab(open());
        BookselfSubFragment shelf = tab.selfFragment;
        waitFor(() -> !shelf.presenter.loading);

        tab.getView().findViewById(R.id.more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvHandleBooks).performClick();
        assertEquals(View.VISIBLE, shelf.editBar.getVisibility());
        shelf.deleteView.performClick();
        // Delete with nothing checked is refused with a toast.
        assertEquals("请先选择书籍", ShadowToast.getTextOfLatestToast());

        row(shelf.recyclerView, 0).performClick();
        row(shelf.recyclerView, 2).performClick();
        // In edit mode a tap checks the row instead of opening it, and the delete label shows the
        // checked count, here 2.
        assertEquals("删除(2)", shelf.deleteView.getText().toString());
        shelf.deleteView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals("长街灯火", names(shelf.adapter.books));
        assertFalse(shelf.isEditMode);
        // After the confirmed delete only the unchecked middle book is left, and the shelf leaves
        // edit mode and hides its bar.
        assertEquals(View.GONE, shelf.editBar.getVisibility());
    }

    @Test
    public void firstRunOffersToRecoverTheShelfThisDeviceReportedBefore() throws IOException {
        startServer();
        prefs().putBoolean("KEY_IS_BOY", false);
        PostData reported = new PostData();
        reported.zs_id = "b1002";
        reported.type = 1;
        ArrayList<Object> list = new ArrayList<>();
        list.add(reported);
        // The shelf record for b1002 is posted through SignedApi before the shelf opens, so the
        // server already holds a previous shelf; blockingFirst waits for the reply.
        SignedApi.postDataList(list).blockingFirst();

        BookselfSubFragment shelf = shelfTab(open()).selfFragment;
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("找到之前书架上的1本书，是否恢复？", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        // After confirming, the two starter books plus the recovered b1002 make three, and b1002
        // is stored under the name the server gives it.
        waitFor(() -> shelf.adapter.getItemCount() == 3);
        assertEquals("长街灯火", AppDatabase.getInstance().selfBookDao.load("b1002").bookName);
    }
}
