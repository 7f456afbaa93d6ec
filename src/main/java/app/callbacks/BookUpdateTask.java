/*
 * Applies the server's per-book changes to the stored shelf rows on a background thread, then
 * shows the reloaded shelf. BookUpdateObserver starts mode 0 with the server entries. When mode 0
 * finishes, it saves the newest novel time to preferences, puts the reloaded list in the
 * presenter's bookList and queues a mode 1 task with that list through ThreadUtils.postDelayed.
 * Mode 1 only passes the list to the fragment. Both modes reach the presenter through the
 * observer, so the presenter is the state the two tasks share.
 */
package app.callbacks;

import android.text.TextUtils;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.beans.BookChangeVer4;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.dao.SelfBookDao;
import com.gallarex.booker.fragment.BookselfSubFragment;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;
import com.gallarex.booker.utils.ThreadUtils;

import cache.ChapterCacheUtils;
import cache.FileUtils;
import cache.SelfBookRepository;
import db.AppDatabase;

import java.util.List;

/* Mode 0 applies the server's book changes to the stored shelf books; other modes show the reloaded books. */
public final class BookUpdateTask implements Runnable {
    public final int mode;
    public final BookUpdateObserver observer;
    /**
     * In mode 0 this holds the server's change entries; in mode 1 it holds the books reloaded from
     * the repository.
     */
    public final List list;

    public BookUpdateTask(BookUpdateObserver bookUpdateObserver, List list, int mode) {
        this.mode = mode;
        this.observer = bookUpdateObserver;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BookUpdateObserver bookUpdateObserver = this.observer;
                List list = this.list;
                // Holds the newest novUpTm seen so far. It starts empty so the first entry with a
                // time sets it; entries without one are skipped.
                String newestNovelTime = "";
                for (int i = 0; i < list.size(); i++) {
                    BookChangeVer4.Data data = (BookChangeVer4.Data) list.get(i);
                    // Entries that are null or have an empty _id, and ids with no stored book,
                    // change no row, but their novUpTm still counts toward the time saved below.
                    if (data != null && !TextUtils.isEmpty(data.get_id())) {
                        // unique() returns null when no row matches the id, so entries for books
                        // not on the shelf are skipped.
                        SelfBook selfBook = AppDatabase.getInstance().selfBookDao.queryBuilder().where(SelfBookDao.Properties._id.eq(data.get_id())).build().unique();
                        if (selfBook != null) {
                            boolean noNovelTime = TextUtils.isEmpty(selfBook.novelUpdateTime);
                            boolean noChapterTime = TextUtils.isEmpty(selfBook.chapterUpdateTime);
                            // A row with both update times empty has its cached chapters and
                            // chapter folder removed and its categoryCacheCode cleared. Once the
                            // times below are written, later runs skip this step for that book
                            // unless the server sends empty times.
                            if (noNovelTime && noChapterTime) {
                                AppUtils.logDebug("SelfWrapper", "老接口数据清除缓存");
                                try {
                                    ChapterCacheUtils.deleteChaptersByBookId(selfBook.get_id());
                                    String bookId = selfBook._id;
                                    synchronized (ChapterCacheUtils.class) {
                                        if (bookId != null) {
                                            ThreadUtils.execute(() -> FileUtils.deleteRecursively(FileUtils.chasPath + bookId));
                                        }
                                    }
                                    selfBook.categoryCacheCode = "";
                                } catch (Exception e) {
                                    AppUtils.logError("SelfWrapper", "章节文件删除失败:" + e.getMessage());
                                }
                            }
                            // existUpdate is only ever set to true here and never cleared, so a
                            // true value from an earlier run stays.
                            if (AppUtils.isNewerTime(selfBook.chapterUpdateTime, data.getUpTime())) {
                                selfBook.existUpdate = true;
                            }
                            selfBook.lastChapter = data.getLastZj();
                            selfBook.cover = data.getNovImg();
                            selfBook.bookName = data.getNovBiaoTi();
                            selfBook.author = data.getXsAuthor();
                            selfBook.novelUpdateTime = data.getNovUpTm();
                            selfBook.isLocked = data.getNovIsSd();
                            selfBook.chapterUpdateTime = data.getUpTime();
                            selfBook.correctTotalCount = selfBook.chapterSum = data.getZjCount();
                            AppUtils.logDebug("updateVer2", "updateVer2: \ntitle: " + selfBook.getBookName() + "\nlastChapter: " + selfBook.lastChapter + "\ncover: " + selfBook.cover + "\nauthor: " + selfBook.author + "\nnovelUpdateTime: " + selfBook.novelUpdateTime + "\nchapterUpdateTime: " + selfBook.chapterUpdateTime + "\nchapterCount: " + selfBook.chapterSum + "\nrealSize: " + selfBook.correctTotalCount + "\nhasUp: " + selfBook.existUpdate + "\n_id: " + selfBook._id);
                            // insertOrReplace writes the whole row back, so fields not set above
                            // keep the values read from the database.
                            AppDatabase.getInstance().selfBookDao.insertOrReplace(selfBook);
                        }
                    }
                    // The entry is read again and the same fields are applied to the row saved
                    // just above, without the cache clearing; existUpdate is now compared against
                    // the chapterUpdateTime already written from this entry.
                    BookChangeVer4.Data data2 = (BookChangeVer4.Data) list.get(i);
                    if (data2 != null && !TextUtils.isEmpty(data2.get_id())) {
                        SelfBook selfBook2 = AppDatabase.getInstance().selfBookDao.queryBuilder().where(SelfBookDao.Properties._id.eq(data2.get_id())).build().unique();
                        if (selfBook2 != null) {
                            if (AppUtils.isNewerTime(selfBook2.chapterUpdateTime, data2.getUpTime())) {
                                selfBook2.existUpdate = true;
                            }
                            selfBook2.lastChapter = data2.getLastZj();
                            selfBook2.cover = data2.getNovImg();
                            selfBook2.bookName = data2.getNovBiaoTi();
                            selfBook2.author = data2.getXsAuthor();
                            selfBook2.novelUpdateTime = data2.getNovUpTm();
                            selfBook2.isLocked = data2.getNovIsSd();
                            selfBook2.chapterUpdateTime = data2.getUpTime();
                            selfBook2.correctTotalCount = selfBook2.chapterSum = data2.getZjCount();
                            AppUtils.logDebug("updateVer2", "updateVer2: \ntitle: " + selfBook2.getBookName() + "\nlastChapter: " + selfBook2.lastChapter + "\ncover: " + selfBook2.cover + "\nauthor: " + selfBook2.author + "\nnovelUpdateTime: " + selfBook2.novelUpdateTime + "\nchapterUpdateTime: " + selfBook2.chapterUpdateTime + "\nchapterCount: " + selfBook2.chapterSum + "\nrealSize: " + selfBook2.correctTotalCount + "\nhasUp: " + selfBook2.existUpdate + "\n_id: " + selfBook2._id);
                            AppDatabase.getInstance().selfBookDao.insertOrReplace(selfBook2);
                        }
                    }
                    String novUpTm = list.get(i) == null ? null : ((BookChangeVer4.Data) list.get(i)).getNovUpTm();
                    // The same argument order as the existUpdate test is used, so
                    // newestNovelTime moves to novUpTm when that time is newer.
                    if (!TextUtils.isEmpty(novUpTm) && (newestNovelTime.isEmpty() || AppUtils.isNewerTime(newestNovelTime, novUpTm))) {
                        newestNovelTime = novUpTm;
                    }
                }
                // When no entry carried a time, the stored value is kept. Example: times t1, empty
                // and t2, with t2 newer than t1, leave t2, which syncBooks sends with its next
                // request.
                if (!TextUtils.isEmpty(newestNovelTime)) {
                    PrefsHelper.getInstance(JiSuApplication.instance).putString("lastNovelUpdateTime", newestNovelTime);
                }
                // The list is reloaded after all writes so the fragment gets the updated rows;
                // bookList is set here on the background thread before the mode 1 task shows it.
                List syncLoadBooks = SelfBookRepository.syncLoadBooks();
                bookUpdateObserver.presenter.bookList = syncLoadBooks;
                ThreadUtils.postDelayed(0L, new BookUpdateTask(bookUpdateObserver, syncLoadBooks, 1));
                return;
            default:
                // Every mode other than 0 ends here, and the list is shown only while the
                // presenter still has a view.
                Object view = this.observer.presenter.view;
                if (view != null) {
                    ((BookselfSubFragment) view).showBooks(this.list);
                }
                return;
        }
    }
}
