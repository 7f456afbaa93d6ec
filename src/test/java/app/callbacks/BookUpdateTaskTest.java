/*
 * Runs BookUpdateTask directly to check how a list of server change entries is merged into the
 * stored shelf books. Stored books are changed in place, and an entry for a book not in the
 * database adds nothing. The latest novUpTm among the entries is kept under lastNovelUpdateTime.
 * The task reports through a BookUpdateObserver into a BookshelfPresenter, whose list the first
 * test counts.
 */
package app.callbacks;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.beans.BookChangeVer4;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.data.book.RealChapter;
import com.gallarex.booker.utils.PrefsHelper;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import db.AppDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookUpdateTaskTest {

    /**
     * Dropping both singletons gives each test new prefs and database objects rather than those of
     * an earlier test.
     */
    @Before
    public void reset() {
        PrefsHelper.instance = null;
        AppDatabase.instance = null;
    }

    /**
     * The non-empty categoryCacheCode lets the test see when the merge clears it.
     */
    static SelfBook store(String id, String chapterUpdateTime, String novelUpdateTime) {
        SelfBook book = new SelfBook();
        book._id = id;
        book.bookName = id;
        book.chapterUpdateTime = chapterUpdateTime;
        book.novelUpdateTime = novelUpdateTime;
        book.categoryCacheCode = "code";
        AppDatabase.getInstance().selfBookDao.insertOrReplace(book);
        return book;
    }

    /**
     * upTime is compared with the stored chapterUpdateTime to decide whether a book is marked;
     * novUpTm only feeds the kept time. Each entry carries a new name, last chapter, cover and a
     * chapter count of 9.
     */
    static BookChangeVer4.Data change(String id, String upTime, String novUpTm) {
        return new BookChangeVer4.Data(id, "", "第九章", "新" + id, "cover-" + id, 0, novUpTm, upTime, "作者", 9);
    }

    @Test
    public void mergeUpdatesStoredBooksMarksNewerChaptersAndKeepsTheNewestTime() {
        store("A", "2025-01-01 00:00:00", "2025-01-01 00:00:00");
        store("B", "2025-05-01 00:00:00", "2025-05-01 00:00:00");
        // A book that never had times loses its cached chapter list.
        store("C", "", "");
        RealChapter chapter = new RealChapter();
        chapter.bookId = "C";
        chapter.chapterCacheCode = "C-1";
        AppDatabase.getInstance().realChapterDao.insert(chapter);
        List<BookChangeVer4.Data> changes = Arrays.asList(
                change("A", "2025-02-01 00:00:00", "2025-02-01 00:00:00"),
                change("B", "2025-05-01 00:00:00", "2025-06-01 00:00:00"),
                change("C", "2025-03-01 00:00:00", "2025-03-01 00:00:00"),
                change("X", "2025-07-01 00:00:00", "2025-04-01 00:00:00"));
        BookshelfPresenter presenter = new BookshelfPresenter(0);
        new BookUpdateTask(new BookUpdateObserver(presenter, null), changes, 0).run();

        // A's upTime 02-01 is after its stored 01-01, so it is marked and takes the entry's name,
        // last chapter, count and time; B's upTime equals its stored time, so B stays unmarked
        // even though its novUpTm is later.
        SelfBook a = AppDatabase.getInstance().selfBookDao.load("A");
        assertTrue(a.existUpdate);
        assertEquals("新A", a.bookName);
        assertEquals("第九章", a.lastChapter);
        assertEquals(9, a.chapterSum);
        assertEquals("2025-02-01 00:00:00", a.chapterUpdateTime);
        assertFalse(AppDatabase.getInstance().selfBookDao.load("B").existUpdate);
        SelfBook c = AppDatabase.getInstance().selfBookDao.load("C");
        assertEquals("", c.categoryCacheCode);
        assertEquals(0, AppDatabase.getInstance().realChapterDao.queryBuilder().count());
        assertNull(AppDatabase.getInstance().selfBookDao.load("X"));
        // 06-01 is B's novUpTm and the latest of 02-01, 06-01, 03-01 and 04-01.
        assertEquals("2025-06-01 00:00:00",
                PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString("lastNovelUpdateTime", ""));
        // Only the three stored books reach the presenter; X is not added.
        assertEquals(3, presenter.bookList.size());
    }

    @Test
    public void entriesWithoutAnUpdateTimeAreSkipped() {
        // Gson leaves a missing time null.
        List<BookChangeVer4.Data> changes = Arrays.asList(null,
                new Gson().fromJson("{}", BookChangeVer4.Data.class),
                change("X", "2025-07-01 00:00:00", "2025-04-01 00:00:00"));
        // The null entry and the timeless entry are passed over without an exception, and X alone
        // sets the kept time.
        new BookUpdateTask(new BookUpdateObserver(new BookshelfPresenter(0), null), changes, 0).run();
        assertEquals("2025-04-01 00:00:00",
                PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString("lastNovelUpdateTime", ""));
    }
}
