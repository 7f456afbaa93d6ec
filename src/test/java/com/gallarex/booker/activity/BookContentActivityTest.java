/*
 * Drives BookContentActivity on a 360 by 720 dp screen with native graphics, opening books by id
 * and waiting for the PageLoader to finish laying out a chapter. Helpers turn taps and drags into
 * MotionEvents at fractions of the view's size. They let real time and looper time pass together,
 * because loading finishes off the main thread. The tests cover page and chapter turns in each
 * animation mode, the menu, chapter seeking, long-press selection, reopening at the saved page,
 * reading-time counting and a chapter that cannot load.
 */
package com.gallarex.booker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.data.book.RealChapter;
import com.gallarex.booker.utils.PrefsHelper;
import com.gallarex.booker.view.read.ContentPage;
import com.gallarex.booker.view.read.TxtChapter;
import com.gallarex.booker.view.read.animation.BaseAnimation;
import com.jisuxs.jsrdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.reader.animation.SlidePageAnimation;
import cache.FileUtils;
import db.AppDatabase;
import reader.page.ChapterLayout;
import reader.page.PageLoader;
import reader.page.ShowChar;
import reader.page.ShowLine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class BookContentActivityTest extends ReaderTestSupport {
    static SelfBook book(String id) {
        SelfBook book = new SelfBook();
        book._id = id;
        book.bookName = "书";
        return book;
    }

    /**
     * setup() runs the activity through create, start and resume; chapter loading goes on after it
     * returns.
     */
    static ActivityController<BookContentActivity> open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookContentActivity.class);
        intent.putExtra(BookContentActivity.KEY_BOOK, book(id));
        return Robolectric.buildActivity(BookContentActivity.class, intent).setup();
    }

    /**
     * Advances in 20 ms steps, sleeping the real thread and moving the main looper clock alike, so
     * background loading and delayed main-thread callbacks such as turn animations both progress.
     */
    static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Up to 250 rounds of 20 ms, about five seconds, then fails if the condition is still false.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Counts cached chapter files under FileUtils.chasPath plus the book id; a missing folder
     * gives 0.
     */
    static int files(String id) {
        String[] names = new File(FileUtils.chasPath + id).list();
        return names == null ? 0 : names.length;
    }

    static BookContentActivity openAndLoad(String id) throws InterruptedException {
        BookContentActivity activity = open(id).get();
        waitFor(() -> activity.pageLoader.getChapterStatus() == TxtChapter.Status.FINISH);
        return activity;
    }

    /**
     * Sends a down at (fx, fy) as fractions of the view, four evenly spaced moves toward toFx when
     * it differs, and an up at toFx 50 ms after the down, then idles 400 ms so a turn animation
     * can end. With fx equal to toFx it is a plain tap; 0.9 lies in the right-hand next-page zone.
     */
    static void touch(View view, float fx, float fy, float toFx) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() * fx;
        float y = view.getHeight() * fy;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (toFx != fx) {
            for (int i = 1; i <= 4; i++) {
                float step = x + (view.getWidth() * toFx - x) * i / 4;
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, step, y, 0));
            }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() * toFx, y, 0));
        idle(400);
    }

    @Test
    public void opensBookOnFirstPageAndKeepsChapterTexts() throws Exception {
        BookContentActivity activity = openAndLoad("b1001");
        PageLoader loader = activity.pageLoader;
        // b1001 has three chapters and opens at chapter 0, page 0, with the chapter title as its
        // first line.
        assertEquals(3, activity.getChapterList().size());
        assertEquals(0, loader.chapterPos);
        assertEquals(0, loader.pagePos);
        ChapterLayout layout = loader.getCurrChapter().chapter;
        assertEquals("第一章 后山断剑", layout.pages.get(0).getLine(0));
        assertTrue(layout.pages.size() > 1);
        // The current chapter and the ones after it are fetched and kept as files/chas/<book>/<code>.nb.
        waitFor(() -> files("b1001") == 3);
        RealChapter first = (RealChapter) activity.getChapterList().get(0);
        assertTrue(new File(FileUtils.chasPath + "b1001" + File.separator + first.chapterCacheCode + ".nb").isFile());

        // Asked again with the code it now holds, the server answers 304 and the list stays.
        waitFor(() -> !"".equals(loader.book.categoryCacheCode));
        // The list is kept to compare by identity after the forced request; the wait above ensures
        // the stored code is sent with it.
        List chapters = activity.getChapterList();
        loader.requestChapterList(true);
        waitFor(() -> "目录已是最新".equals(ShadowToast.getTextOfLatestToast()));
        // assertSame, not assertEquals: the list object is not replaced at all.
        assertSame(chapters, activity.getChapterList());
    }

    @Test
    public void tapZonesAndSwipesTurnPagesIntoNextChapter() throws Exception {
        BookContentActivity activity = openAndLoad("b1001");
        PageLoader loader = activity.pageLoader;
        View page = activity.findViewById(R.id.reader_page);
        int pages = loader.getCurrChapter().chapter.pages.size();
        // Waiting for all three chapter files lets the later offline jump to chapter 2 read from
        // disk.
        waitFor(() -> files("b1001") == 3);

        // One tap takes page 0 to page 1; pages-1 more taps reach the last page and then cross
        // into chapter 1 at page 0, so pages taps in all.
        touch(page, 0.9f, 0.5f, 0.9f);
        assertEquals(1, loader.pagePos);
        for (int i = 1; i < pages; i++) {
            touch(page, 0.9f, 0.5f, 0.9f);
        }
        assertEquals(1, loader.chapterPos);
        assertEquals(0, loader.pagePos);
        // Turning pages leaves the menu hidden.
        assertEquals(View.INVISIBLE, activity.getReadLayout().getVisibility());

        // A drag to the right turns back; offline, the next chapter is read from its file.
        touch(page, 0.2f, 0.5f, 0.8f);
        assertEquals(0, loader.chapterPos);
        assertEquals(pages - 1, loader.pagePos);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Without a network, skipToChapter(2, 0) reaches FINISH before returning, because the
        // chapter is read from its cached file.
        activity.skipToChapter(2, 0);
        assertEquals(TxtChapter.Status.FINISH, loader.getChapterStatus());
        assertEquals("第三章 初入宗门", loader.getCurrChapter().chapter.pages.get(0).getLine(0));
    }

    @Test
    public void everyTurnModeOfTheSettingsTurnsThePage() throws Exception {
        // TURN_PAGE_STYLE 1 names the slide mode.
        PrefsHelper.getInstance(JiSuApplication.instance).putInt("TURN_PAGE_STYLE", 1);
        BookContentActivity activity = openAndLoad("b1001");
        ContentPage page = activity.findViewById(R.id.reader_page);
        // The stored style decides the animation when the page is built, before any setPageMode
        // call.
        assertTrue(page.animation instanceof SlidePageAnimation);
        // Each mode starts again at chapter 0, page 0, so a single right-side tap must land on
        // page 1.
        for (BaseAnimation.Mode mode : new BaseAnimation.Mode[]{BaseAnimation.Mode.SLIDE, BaseAnimation.Mode.COVER, BaseAnimation.Mode.NONE}) {
            activity.skipToChapter(0, 0);
            page.setPageMode(mode);
            touch(page, 0.9f, 0.5f, 0.9f);
            assertEquals(mode.name(), 1, activity.pageLoader.pagePos);
        }
        // Scrolling moves the text as the finger drags it up, a page at a time.
        activity.skipToChapter(0, 0);
        page.setPageMode(BaseAnimation.Mode.SCROLL);
        // Each move drags the finger 100 px further up and redraws into an off-screen bitmap; the
        // loop stops once pagePos leaves 0 or after 39 moves.
        Canvas canvas = new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888));
        long t = SystemClock.uptimeMillis();
        float y = page.getHeight() * 0.9f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i < 40 && activity.pageLoader.pagePos == 0; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 300, y - i * 100, 0));
            page.draw(canvas);
        }
        assertEquals(1, activity.pageLoader.pagePos);
    }

    @Test
    public void middleTapShowsAndHidesMenu() throws Exception {
        BookContentActivity activity = openAndLoad("b1002");
        View page = activity.findViewById(R.id.reader_page);
        // A tap in the middle opens the menu and top bar without turning the page.
        touch(page, 0.5f, 0.5f, 0.5f);
        assertEquals(View.VISIBLE, activity.getReadLayout().getVisibility());
        assertEquals(View.VISIBLE, activity.getReadTopBar().getVisibility());
        assertEquals(0, activity.pageLoader.pagePos);

        // The menu leaves room for the navigation bar, whether shown or not.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 96))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.NONE).build();
        // The 96 px bottom inset is given only as the inset ignoring visibility, while the visible
        // one is none, so fakeNav's height must come from the former.
        new ReaderWindowCallback(activity).onApplyWindowInsets(activity.getReadLayout(), insets);
        assertEquals(96, activity.findViewById(R.id.fakeNav).getLayoutParams().height);

        // A tap on the menu background closes it; after the 400 ms idle, menu and top bar are
        // invisible and turnPage is GONE.
        activity.settingMenuBackground.performClick();
        idle(400);
        assertEquals(View.INVISIBLE, activity.getReadLayout().getVisibility());
        assertEquals(View.INVISIBLE, activity.getReadTopBar().getVisibility());
        assertEquals(View.GONE, activity.getReadLayout().turnPage.getVisibility());
    }

    @Test
    public void chapterButtonsAndSeekBarMoveToChapterNamed() throws Exception {
        BookContentActivity activity = openAndLoad("b1003");
        // tvNext moves on one chapter, and current_chapter then shows the new chapter's title.
        activity.showMenu();
        activity.findViewById(R.id.tvNext).performClick();
        assertEquals(1, activity.pageLoader.chapterPos);
        String second = ((RealChapter) activity.getChapterList().get(1)).title;
        assertEquals(second, ((TextView) activity.findViewById(R.id.current_chapter)).getText().toString());

        SeekBar bar = activity.findViewById(R.id.progressPage);
        // The seek bar's progress is a chapter index, applied only when tracking stops.
        bar.setProgress(2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(2, activity.pageLoader.chapterPos);
        // A place past the list is left alone.
        bar.setMax(10);
        // Progress 7 with three chapters lies past the list, so chapterPos stays at 2.
        bar.setProgress(7);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(2, activity.pageLoader.chapterPos);
    }

    @Test
    public void longPressSelectsCharacterUnderFinger() throws Exception {
        BookContentActivity activity = openAndLoad("b2001");
        ContentPage page = activity.findViewById(R.id.reader_page);
        // Targets the fourth character of the third laid-out line on the first page, pressing 5 px
        // above its bottom edge at its horizontal middle.
        ShowLine line = activity.pageLoader.getCurrChapter().chapter.pages.get(0).showLines.get(2);
        ShowChar target = (ShowChar) line.chars.get(3);
        float x = (target.bottomLeft.x + target.bottomRight.x) / 2f;
        float y = target.bottomLeft.y - 5;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout enters PressSelectText with this character as the
        // selection start.
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        assertEquals(ContentPage.SelectMode.PressSelectText, page.selectMode);
        assertSame(target, page.selectStart);
        // Lifting the finger keeps the selection and turns no page.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, y, 0));
        idle(400);
        assertEquals(0, activity.pageLoader.pagePos);
        assertSame(target, page.selectStart);
        // A tap on the middle then ends the selection and opens no menu.
        touch(page, 0.5f, 0.5f, 0.5f);
        assertNull(page.selectStart);
        assertNotEquals(View.VISIBLE, activity.getReadLayout().getVisibility());
    }

    @Test
    public void reopenedBookReturnsToSamePage() throws Exception {
        // The book is turned to page 1 and the activity destroyed, so the place is saved before
        // the book opens again.
        ActivityController<BookContentActivity> first = open("b1001");
        waitFor(() -> first.get().pageLoader.getChapterStatus() == TxtChapter.Status.FINISH);
        View page = first.get().findViewById(R.id.reader_page);
        touch(page, 0.9f, 0.5f, 0.9f);
        assertEquals(1, first.get().pageLoader.pagePos);
        first.pause().stop().destroy();

        BookContentActivity again = openAndLoad("b1001");
        assertEquals(0, again.pageLoader.chapterPos);
        assertEquals(1, again.pageLoader.pagePos);
        // The server's chapter list, arriving after the local one, keeps the place.
        waitFor(() -> again.pageLoader.isBookOpened);
        // The extra 200 ms after isBookOpened gives any relayout from the server's list time to
        // run before the place is checked again.
        idle(200);
        assertEquals(1, again.pageLoader.pagePos);
    }

    @Test
    public void timeInTheReaderAddsToTodaysAndTheTotalReadingTime() {
        PrefsHelper prefs = PrefsHelper.getInstance(JiSuApplication.instance);
        // A stored day other than today makes the reader start today's count again, while the
        // total keeps its earlier minute.
        prefs.putString("KEY_TODAY_IS", "2000-01-01");
        prefs.putLong("KEY_TODAY_TIME", 60_000);
        prefs.putLong("KEY_TOTAL_TIME", 60_000);
        ActivityController<BookContentActivity> reader = open("b1001");
        // Two minutes pass before pause writes the times: today's becomes 2 min = 120 000 ms and
        // the total 1 + 2 = 3 min = 180 000 ms, each within 1 s.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        reader.pause();
        // Today's time started again on the new day; the total kept the minute before.
        assertEquals(120_000, prefs.prefs.getLong("KEY_TODAY_TIME", 0), 1000);
        assertEquals(180_000, prefs.prefs.getLong("KEY_TOTAL_TIME", 0), 1000);
    }

    @Test
    public void chapterThatFailsToLoadShowsError() throws Exception {
        // A chapter list kept on the device, of a book the server no longer has.
        RealChapter lost = new RealChapter(null, "999999", "nocode", "第一章", "b9999", 0, null, null, "");
        // Only this one chapter row exists for b9999, so the list has size 1 while fetching its
        // text ends in ERROR.
        AppDatabase.getInstance().realChapterDao.insert(lost);
        BookContentActivity activity = open("b9999").get();
        PageLoader loader = activity.pageLoader;
        waitFor(() -> loader.getChapterStatus() == TxtChapter.Status.ERROR);
        assertEquals("加载失败", loader.getStatusText(loader.getChapterStatus()));
        assertEquals(1, activity.getChapterList().size());

        // Tried again without a network, it says so.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // resumeReading tries again at once; with no network it stays in ERROR, and the status
        // text changes to the no-network message.
        loader.resumeReading();
        assertEquals(TxtChapter.Status.ERROR, loader.getChapterStatus());
        assertTrue(loader.getStatusText(loader.getChapterStatus()).startsWith("网络连接不可用"));
    }
}
