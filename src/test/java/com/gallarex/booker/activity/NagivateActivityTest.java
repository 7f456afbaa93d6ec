/*
 * Robolectric tests of the search screen, reached the way a user reaches it: main screen, third
 * tab, search icon. The open helper clears the static PrefsHelper and AppDatabase instances, then
 * builds NagivateActivity from the intent MainActivity started. The tests cover hot keys, a search
 * with a second page loaded on scroll, and the empty state.
 */
package com.gallarex.booker.activity;

import android.view.View;

import com.gallarex.booker.utils.PrefsHelper;
import com.jisuxs.jsrdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import db.AppDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NagivateActivityTest extends ServerTest {

    /** The search screen as the search icon of the book store tab opens it. */
    static NagivateActivity open() {
        // Nulling the static instances keeps state built for an earlier test's app out of this
        // one.
        PrefsHelper.instance = null;
        AppDatabase.instance = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabs[2].performClick();
        main.fragments[2].requireView().findViewById(R.id.ivSearch).performClick();
        return Robolectric.buildActivity(NagivateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void hotKeysThenASearchedKeyShowsResultsAndMoreOnScroll() throws Exception {
        NagivateActivity activity = open();
        waitFor(() -> activity.keysAdapter.getItemCount() == 5);
        assertEquals("星河剑主", activity.keysAdapter.keys.get(0));
        assertEquals(View.VISIBLE, activity.hotLayout.getVisibility());

        activity.etSearch.setText("升级");
        activity.findViewById(R.id.tvSearch).performClick();
        // The first page holds 10 results. Scrolling far down loads the rest, 12 in all, after
        // which noMore is set and the presenter has counted two loads.
        waitFor(() -> activity.booksAdapter.getItemCount() == 10);
        assertEquals(View.VISIBLE, activity.bookRecycler.getVisibility());
        assertEquals(View.GONE, activity.hotLayout.getVisibility());
        // A result opens its detail.
        activity.bookRecycler.getChildAt(0).performClick();
        assertEquals(activity.booksAdapter.books.get(0)._id, shadowOf(activity).getNextStartedActivity().getStringExtra("KEY_BOOK_ID"));

        activity.bookRecycler.scrollBy(0, 5000);
        waitFor(() -> activity.booksAdapter.getItemCount() == 12);
        assertTrue(activity.noMore);
        assertEquals(2, activity.presenter.loadedCount);
    }

    @Test
    public void noMatchAndAnEmptyKeyShowTheEmptyState() throws Exception {
        NagivateActivity activity = open();
        // A key with no match ends in the empty view with no rows.
        activity.onKeyClick("没有这本书", "没有这本书");
        waitFor(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.booksAdapter.getItemCount());

        // Clearing the text brings back the hot keys at once. A search for the empty key still
        // ends in the empty view.
        activity.etSearch.setText("");
        assertEquals(View.VISIBLE, activity.hotLayout.getVisibility());
        activity.search("");
        waitFor(() -> activity.emptyView.getVisibility() == View.VISIBLE);
    }
}
