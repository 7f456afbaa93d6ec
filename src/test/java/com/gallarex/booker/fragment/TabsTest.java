/*
 * Tests that need data call startServer() before open(); the one without it expects the featured
 * page's error state. The page() helper clicks a tab and returns its first child page fragment.
 * Later steps tap rows or dialog options, then read the next started activity's intent or the
 * stored preferences. The me-tab choices of sex and language both finish the screen and ask for a
 * restart on the me tab.
 */
package com.gallarex.booker.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.activity.CateActivity;
import com.gallarex.booker.activity.IntroductionActivity;
import com.gallarex.booker.activity.LabelActivity;
import com.gallarex.booker.activity.LastActivity;
import com.gallarex.booker.activity.MainActivity;
import com.gallarex.booker.beans.shuku.Cate;
import com.gallarex.booker.beans.shuku.Data;
import com.gallarex.booker.beans.shuku.ShukuRoot;
import com.gallarex.booker.beans.shuku.Tags;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.view.loading.LoadLayout;
import com.jisuxs.jsrdapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.helpers.CommonHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The featured, book store and me tabs of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest extends ShelfTestSupport {

    @Before
    public void simplifiedChinese() {
        // AppUtils.language is static, so it is fixed before each test to keep an earlier test's
        // language choice from carrying over.
        AppUtils.language = "zh_cn";
    }

    static <T> T page(MainActivity main, int tab) {
        main.tabs[tab].performClick();
        // The cast is unchecked: the caller's variable type picks T, so a page of the wrong type
        // fails with a ClassCastException at the assignment.
        return (T) main.fragments[tab].getChildFragmentManager().findFragmentByTag("page0");
    }

    @Test
    public void featuredShowsTheServersListsAndABookOpensItsDetail() throws IOException {
        startServer();
        MainActivity main = open();
        SubFragment featured = page(main, 1);
        // The test waits only on the today list and expects the banner and full lists to be filled
        // by then.
        waitFor(() -> featured.todayAdapter.getItemCount() > 0);
        assertTrue(featured.bannerAdapter.getItemCount() > 0);
        assertTrue(featured.allAdapter.getItemCount() > 0);

        row(featured.requireView().findViewById(R.id.todayRecycler), 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void featuredEntryOpensTheLastListOfThePagesSide() throws IOException {
        startServer();
        MainActivity main = open();
        SubFragment first = page(main, 1);
        first.requireView().findViewById(R.id.ivLast).performClick();
        // Each LastActivity is built from the intent its entry started, carrying whatever that
        // page passed.
        LastActivity male = Robolectric.buildActivity(LastActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // This switches the store-front fragment to its second page, which is then found under the
        // tag page1.
        main.fragments[1].requireView().findViewById(R.id.tvShukuSecond).performClick();
        SubFragment second = (SubFragment) main.fragments[1].getChildFragmentManager().findFragmentByTag("page1");
        second.requireView().findViewById(R.id.ivLast).performClick();
        LastActivity female = Robolectric.buildActivity(LastActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The stand-in server's 13 male and 3 female books.
        waitFor(() -> male.adapter.getItemCount() == 13 && female.adapter.getItemCount() == 3);
    }

    @Test
    public void featuredWithoutTheServerShowsTheErrorState() {
        MainActivity main = open();
        SubFragment featured = page(main, 1);
        // No server was started, so the load fails and the loading layout turns to ERROR.
        waitFor(() -> featured.featureLoading.getType() == LoadLayout.Type.ERROR);
    }

    @Test
    public void storeShowsCategoriesAndTagsAndARankEntryLoadsItsBooks() throws IOException {
        startServer();
        MainActivity main = open();
        ShuKuSubFragment store = page(main, 2);
        // More than one left entry means the server's list has arrived.
        waitFor(() -> store.getLeftAdapter().getItemCount() > 1);
        assertTrue(store.getCateTagAdapter().getItems().get(0) instanceof Cate);
        assertTrue(store.getCateTagAdapter().getItems().get(store.getCateTagAdapter().getItems().size() - 1) instanceof Tags);

        row(store.cateRecycler, 0).performClick();
        Intent cate = shadowOf(main).getNextStartedActivity();
        assertEquals(CateActivity.class.getName(), cate.getComponent().getClassName());
        assertEquals(((Cate) store.getCateTagAdapter().getItems().get(0)).name, cate.getStringExtra("KEY_CATE"));

        // The last cate/tag row holds a nested RecyclerView of tags; its first tag opens
        // LabelActivity.
        RecyclerView tags = row(store.cateRecycler, store.getCateTagAdapter().getItems().size() - 1).findViewById(R.id.tagsRecycler);
        row(tags, 0).performClick();
        assertEquals(LabelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Left entry 1 switches to a rank view: the category list hides and the rank list fills
        // from bigListAdapter.
        row(store.leftRecycler, 1).performClick();
        waitFor(() -> store.getBigListAdapter().getItemCount() > 0);
        assertEquals(android.view.View.GONE, store.cateRecycler.getVisibility());
        // A rank row fills the list's width.
        assertEquals(store.rankRecycler.getWidth(), row(store.rankRecycler, 0).getWidth());
        row(store.rankRecycler, 0).performClick();
        assertEquals(IntroductionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoreOfOneTaggedEntryKeepsItAndAnEmptyStoreSaysSo() throws IOException {
        startServer();
        ShuKuSubFragment store = page(open(), 2);
        waitFor(() -> store.getLeftAdapter().getItemCount() > 1);
        Data tagged = new Data();
        tagged.cate = new ArrayList<>();
        tagged.tag = new ArrayList<>(List.of(new Tags()));
        ShukuRoot root = new ShukuRoot();
        root.data = new ArrayList<>(List.of(tagged));
        // One Data entry with no categories and a single tag. The left list is rebuilt to just
        // that entry rather than keeping the server's entries.
        store.showCateList(root);
        assertEquals(1, store.getLeftAdapter().getItemCount());
        root.data.clear();
        // With the data list emptied, the same call switches to the first loading layout instead.
        store.showCateList(root);
        assertEquals(android.view.View.VISIBLE, store.firstLoading.getVisibility());
        assertEquals(LoadLayout.Type.NODATA, store.firstLoading.getType());
    }

    @Test
    public void meTabResetsTodaysTimeOnANewDayAndKeepsTheTotal() {
        // The stored day is not the run's today, so opening the app treats it as a new day.
        prefs().putString("KEY_TODAY_IS", "2000-01-01");
        // 2 × 3600 × 1000 = 7,200,000 ms is today's time, which the new day drops. The total of
        // 10,800,000 ms is kept and shown as three hours.
        prefs().putLong("KEY_TODAY_TIME", 2 * 3600 * 1000L);
        prefs().putLong("KEY_TOTAL_TIME", 3 * 3600 * 1000L);
        MainActivity main = open();
        main.tabs[3].performClick();
        MeFragment me = (MeFragment) main.fragments[3];
        assertEquals(0, prefs().prefs.getLong("KEY_TODAY_TIME", -1));
        assertEquals("1分钟", me.todayReadTime.getText().toString());
        assertEquals("3小时", me.totalReadTime.getText().toString());
    }

    @Test
    public void nightSwitchIsStoredAndSetsTheNightColour() {
        MainActivity main = open();
        main.tabs[3].performClick();
        MeFragment me = (MeFragment) main.fragments[3];
        // Setting the index to 2 first lets the test see night mode move it to 6 and the second
        // click return it to 2.
        CommonHelpers.setTvIndex(2);
        me.meNight.performClick();
        assertTrue(prefs().prefs.getBoolean("KEY_IS_NIGHT", false));
        assertEquals(6, CommonHelpers.getTvIndex());
        me.meNight.performClick();
        assertFalse(prefs().prefs.getBoolean("KEY_IS_NIGHT", true));
        assertEquals(2, CommonHelpers.getTvIndex());
    }

    @Test
    public void sexChoiceIsStoredAndTheMainScreenOpensAgainOnThatSide() {
        // Starting from false makes the top option's effect visible, since that option stores
        // true.
        prefs().putBoolean("KEY_IS_BOY", false);
        MainActivity main = open();
        main.tabs[3].performClick();
        ((MeFragment) main.fragments[3]).meSex.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_selector_top).performClick();
        assertTrue(prefs().prefs.getBoolean("KEY_IS_BOY", false));
        // The choice finishes the activity; the replacement is built from the intent it started
        // and must open on the me tab.
        assertTrue(main.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(3, again.currentTab);
        TextView desc = ((MeFragment) again.fragments[3]).meSex.findViewById(R.id.tv_desc);
        assertEquals("男生", desc.getText().toString());
        SubFragment featured = page(again, 1);
        assertEquals(0, featured.getMode());
    }

    @Test
    public void languageDialogStoresTheChoice() {
        MainActivity main = open();
        main.tabs[3].performClick();
        MeFragment me = (MeFragment) main.fragments[3];
        me.meLanguage.performClick();
        // Like the sex choice, the top language option finishes this screen and starts a new
        // MainActivity asking for the me tab.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_selector_top).performClick();
        assertEquals("zh_tw", prefs().prefs.getString("KEY_LANGUAGE", ""));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("tab", 0));
        assertTrue(main.isFinishing());
    }
}
