/*
 * Drives CateActivity under Robolectric against the inherited stub server. It checks the first
 * page of a category's books and the category tag row, paging on scroll, reloading on status and
 * category choices, and what shows when the server is stopped. Each test opens the screen through
 * open and waits on adapter or view state before asserting, since loading completes off the test
 * thread. Two tests stop the server and call startServer before returning.
 */
package com.gallarex.booker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.gallarex.booker.beans.cate.CateBook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CateActivityTest extends ServerTest {

    /**
     * Puts the category name under KEY_CATE and the sex under KEY_SEX, then runs the activity
     * through setup (create, start, resume) and returns it; every test here passes sex 0.
     */
    static CateActivity open(String cate, int sex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CateActivity.class);
        intent.putExtra("KEY_CATE", cate);
        intent.putExtra("KEY_SEX", sex);
        return Robolectric.buildActivity(CateActivity.class, intent).setup().get();
    }

    @Test
    public void categoryShowsItsBooksAndTheNextPageOnScroll() throws Exception {
        CateActivity activity = open("玄幻", 0);
        // Waits for both the 10 first-page books and the 4 category tags, so no assertion runs
        // against a half-built screen.
        waitFor(() -> activity.adapter.getItemCount() == 10 && activity.cateTags.getChildCount() == 4);
        assertEquals("星河剑主", ((CateBook) activity.adapter.books.get(0)).bookName);
        // The male side's categories, the shown one marked.
        assertEquals("玄幻", ((TextView) activity.cateTags.getChildAt(0)).getText().toString());
        assertTrue(activity.cateTags.getChildAt(0).isSelected());

        // Scrolling well past the end asks for the next page; it adds one book (10 becomes 11),
        // after which noMore is set and page reads 1.
        activity.recyclerView.scrollBy(0, 5000);
        waitFor(() -> activity.adapter.getItemCount() == 11);
        assertTrue(activity.noMore);
        assertEquals(1, activity.page);
    }

    @Test
    public void statusAndCategoryChoicesReloadTheList() throws Exception {
        CateActivity activity = open("玄幻", 0);
        waitFor(() -> activity.adapter.getItemCount() == 10 && activity.cateTags.getChildCount() == 4);
        // Finished books only.
        activity.statusViews[2].performClick();
        // Waits on presenter.loading rather than a row count, because the count is what is being
        // checked.
        waitFor(() -> !activity.presenter.loading);
        assertEquals(4, activity.adapter.getItemCount());
        assertEquals("青云问道", ((CateBook) activity.adapter.books.get(0)).bookName);

        // The third tag switches cateName and reloads the list with that category's books.
        activity.cateTags.getChildAt(2).performClick();
        waitFor(() -> !activity.presenter.loading);
        assertEquals("科幻", activity.cateName);
        assertEquals("深空信标", ((CateBook) activity.adapter.books.get(0)).bookName);
    }

    @Test
    public void failedLoadFallsBackToTheCachedFirstPage() throws Exception {
        // The first visit loads this category's single book while the server is up; the second,
        // with the server stopped, must still list that book and keep the error view hidden.
        CateActivity first = open("都市", 0);
        waitFor(() -> first.adapter.getItemCount() == 1);
        server.stop();
        CateActivity again = open("都市", 0);
        waitFor(() -> !again.presenter.loading);
        assertEquals(View.GONE, again.error.getVisibility());
        assertEquals("长街灯火", ((CateBook) again.adapter.books.get(0)).bookName);
        // Brings the server back for the tests that follow.
        startServer();
    }

    @Test
    public void failedLoadShowsTheErrorAndRetryShowsTheEmptyResult() throws Exception {
        // With no server and nothing loaded before for this category, the error view shows and the
        // list is hidden.
        server.stop();
        CateActivity activity = open("历史", 0);
        waitFor(() -> activity.error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.recyclerView.getVisibility());

        startServer();
        // Tapping the error view retries; the category has no books on the server, so the empty
        // view shows with 0 rows and the error is hidden.
        activity.error.performClick();
        waitFor(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.error.getVisibility());
        assertEquals(0, activity.adapter.getItemCount());
    }
}
