/*
 * Robolectric test of the tag screen. It opens LabelActivity for one category and sex passed as
 * intent extras. It waits until the adapter holds four books and the presenter has stopped
 * loading. Then it picks the second sort option and checks the order of the first two books.
 */
package com.gallarex.booker.activity;

import android.content.Intent;

import com.gallarex.booker.beans.cate.CateBook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LabelActivityTest extends ServerTest {

    @Test
    public void tagShowsItsBooksBySortOrder() throws Exception {
        Intent hot = new Intent(RuntimeEnvironment.getApplication(), LabelActivity.class);
        hot.putExtra("KEY_CATE", "热血");
        hot.putExtra("KEY_SEX", 0);
        LabelActivity male = Robolectric.buildActivity(LabelActivity.class, hot).setup().get();
        waitFor(() -> male.adapter.getItemCount() == 4 && !male.presenter.loading);
        // By score: 剑来天外 (77) before 万古雷尊 (75).
        male.sortViews[1].performClick();
        // The click starts a reload, so the order is read only once the presenter reports it is no
        // longer loading.
        waitFor(() -> !male.presenter.loading);
        assertEquals("星河剑主", ((CateBook) male.adapter.books.get(0)).bookName);
        assertEquals("剑来天外", ((CateBook) male.adapter.books.get(1)).bookName);
    }
}
