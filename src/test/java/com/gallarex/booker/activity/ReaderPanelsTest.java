/*
 * Drives the reader screen's panels on book b1001 against the server that ReaderTestSupport starts
 * once for the class. Each test opens the book through BookContentActivityTest.openAndLoad and
 * then clicks real views, or calls ReadMenuClickListener and ReaderClickListener directly by
 * index. Results are checked in three places: the in-memory ReaderSettings, the preferences read
 * back through PrefsHelper, and what reached the server, the chapter cache or SelfBookRepository.
 * The @After idle lets requests still in flight finish before the next test begins. A test that
 * repoints api.base restores the server's URL in a finally block, so later tests still reach the
 * shared server.
 */
package com.gallarex.booker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.adapter.main.ReportAdapter;
import com.gallarex.booker.adapter.read.BookmarkAdapter;
import com.gallarex.booker.adapter.read.ReadBackgroundAdapter;
import com.gallarex.booker.view.ReaderRatingBar;
import com.gallarex.booker.utils.PrefsHelper;
import com.gallarex.booker.view.menu.LayoutRead;
import com.gallarex.booker.view.menu.LayoutSetting;
import com.jisuxs.jsrdapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ErrorReportDialog;
import app.dialog.RateBookDialog;
import app.helpers.CommonHelpers;
import app.reader.ReaderSettings;
import app.reader.ui.ReadMenuClickListener;
import cache.ChapterCacheUtils;
import cache.SelfBookRepository;
import reader.page.PageLoader;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader's panels: style and backgrounds, night mode, bookmarks, the mark menu with the error
 * report, rating the book and leaving a book not on the shelf.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ReaderPanelsTest extends ReaderTestSupport {
    @After
    public void settle() throws Exception {
        // Requests still on their way finish while the server is up, so no late failure reaches
        // the next test.
        BookContentActivityTest.idle(500);
    }

    @Test
    public void biggerFontLaysThePageOutWithMorePagesAndIsStored() throws Exception {
        BookContentActivity activity = BookContentActivityTest.openAndLoad("b1001");
        LayoutSetting setting = activity.getReadLayout().setting;
        // The page count is read before any click so the relayout can be compared with it: a
        // larger font fits less text on each page, so the same chapter must split into more pages.
        int pages = activity.pageLoader.getCurrChapter().chapter.pages.size();
        for (int i = 0; i < 8; i++) {
            setting.findViewById(R.id.add_fontsize).performClick();
        }
        // The wait lets the relayout that follows the size changes run before the settings and the
        // page list are read.
        BookContentActivityTest.idle(200);
        assertEquals(32, activity.readerSettings.wordsSize);
        // The size is checked both in ReaderSettings and under the WORDS_SIZE preference, so it
        // would survive a restart.
        assertEquals(32, PrefsHelper.getInstance(activity).prefs.getInt("WORDS_SIZE", 0));
        assertTrue(activity.pageLoader.getCurrChapter().chapter.pages.size() > pages);
    }

    @Test
    public void fontAndSpacingStayWithinTheirBounds() throws Exception {
        BookContentActivity activity = BookContentActivityTest.openAndLoad("b1001");
        LayoutSetting setting = activity.getReadLayout().setting;
        // Writing the field directly puts the size at 40, the upper bound, and the add click that
        // follows must leave it there; 10 is the matching lower bound for the remove click.
        setting.settings.wordsSize = 40;
        setting.findViewById(R.id.add_fontsize).performClick();
        assertEquals(40, setting.settings.wordsSize);
        setting.settings.wordsSize = 10;
        setting.findViewById(R.id.remove_fontsize).performClick();
        assertEquals(10, setting.settings.wordsSize);
        // The test expects an add at 2.95 and a remove at 1.0 to change nothing, so these two
        // values sit at the edges of the allowed spacing range; the 0.001 delta absorbs float
        // error.
        setting.settings.lineSpacing = 2.95f;
        setting.findViewById(R.id.add_linespace).performClick();
        assertEquals(2.95f, setting.settings.lineSpacing, 0.001f);
        setting.settings.lineSpacing = 1.0f;
        setting.findViewById(R.id.remove_linespace).performClick();
        assertEquals(1.0f, setting.settings.lineSpacing, 0.001f);
        setting.settings.lineSpacing = 1.5f;
        setting.findViewById(R.id.add_linespace).performClick();
        // One add from 1.5 must show "1.6", so the step is 0.1 and the label shows one decimal
        // place. Checking the text also catches a sum such as 1.5999 being shown unrounded.
        assertEquals("1.6", setting.lineSpacingText.getText().toString());
    }

    @Test
    public void themeIsStoredAndColoursThePage() throws Exception {
        BookContentActivity activity = BookContentActivityTest.openAndLoad("b1001");
        LayoutSetting setting = activity.getReadLayout().setting;
        android.view.ViewGroup themes = setting.findViewById(R.id.themeList);
        // Child 3 is the fourth swatch. It is stored as readTextDrawableIndex 3 but resolves to
        // page_background4, so swatch indexes count from 0 while the colour resources count from
        // 1.
        themes.getChildAt(3).performClick();
        assertEquals(3, PrefsHelper.getInstance(activity).prefs.getInt("readTextDrawableIndex", 0));
        assertEquals(activity.getColor(R.color.page_background4), activity.readerSettings.backgroundColor);
    }

    @Test
    public void nightModeSwitchesToTheNightColoursAndBack() throws Exception {
        BookContentActivity activity = BookContentActivityTest.openAndLoad("b1001");
        LayoutRead read = activity.getReadLayout();
        // Index 1 is the night toggle, so calling it twice switches night mode on and then off
        // again.
        new ReadMenuClickListener(read, 1).onClick(read);
        assertTrue(PrefsHelper.getInstance(activity).prefs.getBoolean("KEY_IS_NIGHT", false));
        assertEquals(activity.getColor(R.color.page_background7), activity.readerSettings.backgroundColor);
        new ReadMenuClickListener(read, 1).onClick(read);
        // Switching back gives page_background1 because each test starts from fresh preferences
        // with the default theme.
        assertEquals(activity.getColor(R.color.page_background1), activity.readerSettings.backgroundColor);
    }

    @Test
    public void tappedBookmarkReturnsToItsPage() throws Exception {
        BookContentActivity activity = BookContentActivityTest.openAndLoad("b1001");
        PageLoader loader = activity.pageLoader;
        // Moving to page 1 before addBookmark makes the bookmark point past the chapter start, so
        // returning to it can be told apart from simply reopening chapter 0.
        loader.pagePos = 1;
        loader.refreshPage();
        activity.addBookmark();
        // Jumping to chapter 2 and waiting for its status to reach FINISH makes the later tap
        // cross chapters instead of landing on a page that is already shown.
        loader.jumpTo(2, 0);
        BookContentActivityTest.waitFor(() -> loader.chapterPos == 2
                && loader.getChapterStatus() == com.gallarex.booker.view.read.TxtChapter.Status.FINISH);

        // Index 0 opens the bookmark list, which fills bookmarkAdapter and hides emptyMarkView
        // when there are entries.
        new ReadMenuClickListener(activity.getReadLayout(), 0).onClick(activity.getReadLayout());
        BookmarkAdapter adapter = activity.bookmarkAdapter;
        assertEquals(1, adapter.getItemCount());
        assertEquals(View.GONE, activity.emptyMarkView.getVisibility());
        // The holder is created and bound by hand on a throwaway FrameLayout parent; clicking its
        // itemView runs the same handler that a real row would.
        BookmarkAdapter.Holder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        BookContentActivityTest.waitFor(() -> loader.chapterPos == 0 && loader.pagePos == 1);
    }

    @Test
    public void clearingBookmarksShowsTheEmptyList() throws Exception {
        BookContentActivity activity = BookContentActivityTest.openAndLoad("b1001");
        activity.addBookmark();
        new ReadMenuClickListener(activity.getReadLayout(), 0).onClick(activity.getReadLayout());
        // Index 2 clears the bookmarks. It is called with a null view, so that branch must not
        // read its argument.
        new ReaderClickListener(activity, 2).onClick(null);
        assertEquals(0, activity.bookmarkAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.emptyMarkView.getVisibility());
        // The cache is checked as well as the adapter, so the clear is shown to be stored and not
        // only visual.
        assertTrue(ChapterCacheUtils.getBookmarksByBookId("b1001").isEmpty());
    }

    @Test
    public void morePopupSharesTheBook() throws Exception {
        BookContentActivity activity = BookContentActivityTest.openAndLoad("b1001");
        activity.findViewById(R.id.more).performClick();
        // The popup is taken from the application shadow because a PopupWindow is not a started
        // activity or a dialog.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.me_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share starts a chooser, so the ACTION_SEND intent carrying the book name is nested
        // in the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.presenter.book.bookName, share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(popup.isShowing());
    }

    @Test
    public void bookmarkMenuOpensTheMarkMenuWhoseEntriesMarkAndOpenTheDetail() throws Exception {
        BookContentActivity activity = BookContentActivityTest.openAndLoad("b1001");
        activity.findViewById(R.id.menuMark).performClick();
        // The mark menu takes the place of the turnPage panel, so one becomes visible while the
        // other is gone.
        assertEquals(View.VISIBLE, activity.getReadLayout().mark.getVisibility());
        assertEquals(View.GONE, activity.getReadLayout().turnPage.getVisibility());

        activity.findViewById(R.id.menuAddMark).performClick();
        // menuAddMark stores exactly one bookmark for b1001 in the chapter cache.
        assertEquals(1, ChapterCacheUtils.getBookmarksByBookId("b1001").size());
        activity.findViewById(R.id.detail).performClick();
        assertEquals(IntroductionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chapterErrorReportNeedsAReasonThenReachesTheServer() throws Exception {
        BookContentActivity activity = BookContentActivityTest.openAndLoad("b1001");
        // Earlier uploads are counted first because the server lives for the whole class, so other
        // tests may already have posted to this path.
        int before = server.posted("/api/report/upload").size();
        activity.findViewById(R.id.menuMark).performClick();
        activity.findViewById(R.id.menuReport).performClick();
        ErrorReportDialog dialog = (ErrorReportDialog) ShadowDialog.getLatestDialog();
        ReportAdapter adapter = dialog.errorAdapter;
        // The report reasons arrive asynchronously; waiting for entry 1's name proves the list has
        // loaded before a row is bound.
        BookContentActivityTest.waitFor(() -> "章节缺失".equals(adapter.data.get(1).name));

        // No reason picked: a toast asks for one and nothing is sent.
        dialog.confirmView.performClick();
        assertEquals(activity.getString(R.string.choose_type), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ReportAdapter.ReportHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        dialog.reportInput.setText("第二段重复");
        dialog.confirmView.performClick();
        BookContentActivityTest.waitFor(() -> server.posted("/api/report/upload").size() == before + 1);
        StubServer.Posted upload = server.posted("/api/report/upload").get(before);
        // The reason at adapter position 1 is sent as type 2. The reader is still on chapter 0, so
        // chapter_id is the remoteId of the first chapter in the list.
        assertEquals("2", upload.params.get("type"));
        assertEquals("b1001", upload.params.get("book_id"));
        assertEquals(((com.gallarex.booker.data.book.RealChapter) activity.getChapterList().get(0)).remoteId,
                upload.params.get("chapter_id"));
        // The dialog dismisses itself only after the upload has been answered, so the test waits
        // for that instead of asserting at once.
        BookContentActivityTest.waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void ratingIsSentStoredAndShownAsStars() throws Exception {
        BookContentActivity activity = BookContentActivityTest.openAndLoad("b1001");
        ReaderRatingBar bar = activity.findViewById(R.id.ratingLayout);
        // Before any rating, the bar shows its no-rate layout rather than stars.
        assertEquals(View.VISIBLE, bar.getNoRateLayout().getVisibility());
        bar.performClick();
        RateBookDialog dialog = (RateBookDialog) ShadowDialog.getLatestDialog();
        // Child 3 of the dialog's star row is the fourth star, which is posted as score "4".
        dialog.ratingBar.getChildAt(3).performClick();
        dialog.comment.setText("情节紧凑");
        dialog.confirm.performClick();

        BookContentActivityTest.waitFor(() -> !dialog.isShowing());
        // The last posted rate request is read, since earlier tests in the class may also have
        // rated.
        assertEquals("4", server.posted("/api/book/rate").get(server.posted("/api/book/rate").size() - 1).params.get("score"));
        // The score is stored under a key built from the book id, and the bar switches to its
        // score layout showing four chosen stars.
        assertEquals(4, PrefsHelper.getInstance(activity).prefs.getInt("书_b1001", -1));
        assertEquals(View.VISIBLE, bar.getScoreLayout().getVisibility());
        assertEquals(4f, bar.getRatingBar().getChosenStars(), 0f);
    }

    @Test
    public void aRatingThatFailsSaysSoAndCanBeSentAgain() throws Exception {
        BookContentActivity activity = BookContentActivityTest.openAndLoad("b1001");
        activity.findViewById(R.id.ratingLayout).performClick();
        RateBookDialog dialog = (RateBookDialog) ShadowDialog.getLatestDialog();
        dialog.ratingBar.getChildAt(3).performClick();
        dialog.comment.setText("情节紧凑");
        // api.base is repointed so that the first confirm fails and shows report_fail. The finally
        // restores the server's URL even if the wait times out, so the retry and the tests after
        // it reach the server.
        System.setProperty("api.base", "http://127.0.0.1:9/");
        try {
            dialog.confirm.performClick();
            BookContentActivityTest.waitFor(() -> activity.getString(R.string.report_fail).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("api.base", server.baseUrl());
        }
        // The dialog stays open after a failed send, so the same confirm can be pressed again;
        // this time it succeeds and the dialog closes.
        dialog.confirm.performClick();
        BookContentActivityTest.waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void pickedBackgroundColoursThePageAndIsStoredWithItsTextColour() throws Exception {
        BookContentActivity activity = BookContentActivityTest.openAndLoad("b1001");
        // The day text colour is noted first so that the switch to the night text colour can be
        // detected.
        int dayFontColor = activity.readerSettings.fontColor;
        ReadBackgroundAdapter adapter = activity.getReadLayout().setting.backgroundAdapter;
        ReadBackgroundAdapter.Holder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Position 6 is the background whose colour is page_background7, the same colour night
        // mode uses.
        adapter.onBindViewHolder(holder, 6);
        holder.itemView.performClick();

        // The night background takes its light text at once, and the next start loads both.
        int fontColor = activity.readerSettings.fontColor;
        assertEquals(activity.getColor(R.color.page_background7), activity.readerSettings.backgroundColor);
        assertTrue(fontColor != dayFontColor);
        // CommonHelpers.getTvIndex reads back the stored index 6.
        assertEquals(6, CommonHelpers.getTvIndex());
        // Clearing the singleton makes getInstance build a new ReaderSettings from the stored
        // values, as a later start of the app would, so both colours are shown to have been saved.
        ReaderSettings.instance = null;
        assertEquals(activity.getColor(R.color.page_background7), ReaderSettings.getInstance().backgroundColor);
        assertEquals(fontColor, ReaderSettings.getInstance().fontColor);
    }

    @Test
    public void leavingABookNotOnTheShelfOffersToAddIt() throws Exception {
        BookContentActivity activity = BookContentActivityTest.openAndLoad("b1001");
        activity.onBackPressed();
        // Back on a book that is not on the shelf does not finish the activity; it shows a dialog
        // asking whether to add the book.
        assertFalse(activity.isFinishing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Confirm stores the book before closing the reader. The finish is awaited because it can
        // come after the click returns.
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(SelfBookRepository.existsById("b1001"));
        BookContentActivityTest.waitFor(activity::isFinishing);
    }

    @Test
    public void noToAddingClosesTheReaderWithoutTheBook() throws Exception {
        BookContentActivity activity = BookContentActivityTest.openAndLoad("b1001");
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // Cancel finishes at once and stores nothing.
        assertTrue(activity.isFinishing());
        assertFalse(SelfBookRepository.existsById("b1001"));
    }

    @Test
    public void chapterNotCachedOfflineShowsTheErrorViewAndATapOnlineLoadsIt() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                JiSuApplication.instance.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // The current network info is kept so it can be put back later; a null active network
        // makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // open is used instead of openAndLoad because the chapter cannot load while offline.
        BookContentActivity activity = BookContentActivityTest.open("b1001").get();
        View error = activity.getLoadLayout();
        BookContentActivityTest.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The error view is a FrameLayout whose first child is the message TextView, which is also
        // the tap target for a retry.
        android.widget.TextView text = (android.widget.TextView) ((FrameLayout) error).getChildAt(0);
        assertEquals(activity.getString(R.string.netunavailable), text.getText().toString());

        // Still offline: a toast, and the chapter stays failed.
        text.performClick();
        assertEquals(activity.getString(R.string.chapter_loading_failed_tips),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network restored, the same tap loads the chapter and the error view goes away.
        text.performClick();
        BookContentActivityTest.waitFor(() -> error.getVisibility() == View.GONE);
        // The first line of the loaded chapter's first page proves that real content replaced the
        // error.
        assertEquals("第一章 后山断剑", activity.pageLoader.getCurrChapter().chapter.pages.get(0).getLine(0));
    }
}
