package com.gallarex.booker.activity;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NagivateActivityTest extends ServerTest {

    @Test
    public void hotKeysThenASearchedKeyShowsResultsAndMoreOnScroll() throws Exception {
        NagivateActivity activity = Robolectric.buildActivity(NagivateActivity.class).setup().get();
        waitFor(() -> activity.keysAdapter.getItemCount() == 5);
        assertEquals("星河剑主", activity.keysAdapter.keys.get(0));
        assertEquals(View.VISIBLE, activity.hotLayout.getVisibility());

        activity.etSearch.setText("升级");
        activity.findViewById(com.jisuxs.jsrdapp.R.id.tvSearch).performClick();
        waitFor(() -> activity.booksAdapter.getItemCount() == 10);
        assertEquals(View.VISIBLE, activity.bookRecycler.getVisibility());
        assertEquals(View.GONE, activity.hotLayout.getVisibility());

        activity.bookRecycler.scrollBy(0, 5000);
        waitFor(() -> activity.booksAdapter.getItemCount() == 12);
        assertTrue(activity.noMore);
        assertEquals(2, activity.presenter.loadedCount);
    }

    @Test
    public void noMatchAndAnEmptyKeyShowTheEmptyState() throws Exception {
        NagivateActivity activity = Robolectric.buildActivity(NagivateActivity.class).setup().get();
        activity.onKeyClick("没有这本书", "没有这本书");
        waitFor(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.booksAdapter.getItemCount());

        activity.etSearch.setText("");
        assertEquals(View.VISIBLE, activity.hotLayout.getVisibility());
        activity.search("");
        waitFor(() -> activity.emptyView.getVisibility() == View.VISIBLE);
    }
}
