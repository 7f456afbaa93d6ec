/*
 * Keeps each book's chapter data in two places: chapter and bookmark rows in the shared
 * AppDatabase, and chapter text files at chasPath + bookId + separator + chapterCode + ".nb".
 * writeChapterContent gets the file from getChapterCacheFile, which creates it if needed, and then
 * overwrites it. The two existence checks build the path again to test for a cached chapter. File
 * creation takes the FileUtils.class lock, so it cannot interleave with
 * FileUtils.deleteRecursively.
 */
package cache;

import android.text.TextUtils;


import db.AppDatabase;
import app.util.ListUtils;

import com.gallarex.booker.dao.BookmarkDao;
import com.gallarex.booker.dao.RealChapterDao;
import com.gallarex.booker.data.book.ChapterCacheS;
import com.gallarex.booker.data.book.RealChapter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

public abstract class ChapterCacheUtils {
    public static final Charset utf8Charset = Charset.forName("UTF-8");

    /**
     * A null or empty id returns before any query, so it can never widen the delete to other
     * books.
     */
    public static void deleteChaptersByBookId(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        // Removes every chapter row whose BookId matches, in one delete statement.
        AppDatabase.getInstance().realChapterDao.queryBuilder().where(RealChapterDao.Properties.BookId.eq(bookId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static File getChapterCacheFile(String bookId, String chapterCode) {
        // Strips backslash, slash, colon, star, question mark, quote, angle brackets, pipe and
        // dot, so an id "a.b/c" becomes the directory name "abc".
        String cleanedId = bookId.replaceAll("[\\\\/:*?\"<>|.]", "");
        // For id "abc" and chapter "12" this yields chasPath + "abc/12.nb", with the platform
        // separator.
        String path = ListUtils.appendAll(new StringBuilder().append(FileUtils.chasPath).append(cleanedId), File.separator, chapterCode, ".nb");
        File file;
        // Same lock as FileUtils.deleteRecursively
        synchronized (FileUtils.class) {
            file = new File(path);
            try {
                // Parent directories and an empty file are created only when the file is missing,
                // so an existing chapter file is left untouched for the caller to read or
                // overwrite.
                if (!file.exists()) {
                    String parent = file.getParent();
                    File parentDir = new File(parent);
                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }
                    file.createNewFile();
                }
            } catch (IOException e) {
                // creation failures are ignored, the file is returned anyway
            }
        }
        return file;
    }

    /**
     * An empty id gives null here, not an empty list as for bookmarks, so callers must null-check.
     * Rows come back in ascending CurrIndex order.
     */
    public static List getChaptersByBookId(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        return AppDatabase.getInstance().realChapterDao.queryBuilder().where(RealChapterDao.Properties.BookId.eq(bookId)).orderAsc(RealChapterDao.Properties.CurrIndex).build().list();
    }

    /**
     * An empty id gives the shared immutable empty list. Otherwise bookmarks come back in
     * ascending ChapterIndex order.
     */
    public static List getBookmarksByBookId(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return Collections.EMPTY_LIST;
        }
        return AppDatabase.getInstance().bookmarkDao.queryBuilder().where(BookmarkDao.Properties.BookId.eq(bookId)).orderAsc(BookmarkDao.Properties.ChapterIndex).build().list();
    }

    /**
     * Only tests that the file exists, so a zero-length file made by getChapterCacheFile also
     * counts as cached.
     */
    public static boolean isChapterCached(ChapterCacheS chapterCacheS) {
        return new File(FileUtils.chasPath + chapterCacheS.getBookId() + File.separator + chapterCacheS.getChapterCode() + ".nb").exists();
    }

    /**
     * Same existence-only test, with the name taken from chapterCacheCode rather than a chapter
     * code.
     */
    public static boolean hasChapterCache(RealChapter realChapter) {
        return new File(ListUtils.appendTo(realChapter.chapterCacheCode, ".nb", new StringBuilder().append(FileUtils.chasPath).append(realChapter.getBookId()).append(File.separator))).exists();
    }

    /**
     * Returns false when the path is missing or is not a directory. Otherwise it deletes files and
     * recurses into subdirectories, stops at the first failure and leaves the rest in place, and
     * deletes the emptied directory last, returning that result.
     */
    public static boolean deleteDirectory(String path) {
        boolean delete;
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            boolean ok = true;
            for (File child : file.listFiles()) {
                if (child.isFile()) {
                    File toDelete = new File(child.getAbsolutePath());
                    // Any false here, whether the entry vanished, is no longer a file or refused
                    // deletion, ends the loop and makes the whole call return false.
                    ok = toDelete.exists() && toDelete.isFile() && toDelete.delete();
                    if (!ok) {
                        break;
                    }
                } else if (child.isDirectory() && !(ok = deleteDirectory(child.getAbsolutePath()))) {
                    break;
                }
            }
            if (!ok) {
                return false;
            }
            delete = file.delete();
        } else {
            return false;
        }
        return delete;
    }

    /**
     * The static synchronized modifier and the inner block take the same ChapterCacheUtils.class
     * monitor, which is reentrant. getChapterCacheFile then takes FileUtils.class, so the lock
     * order is ChapterCacheUtils first, then FileUtils. Null content returns before any file is
     * created.
     */
    public static synchronized void writeChapterContent(String bookId, String chapterCode, String title, String content) {
        synchronized (ChapterCacheUtils.class) {
            if (content == null) {
                return;
            }
            File chapterCacheFile = getChapterCacheFile(bookId, chapterCode);
            // FileWriter without append truncates, so the file holds only the latest write: title
            // "Ch1" and content "text" produce "Ch1\n\ntext\n\n".
            try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(chapterCacheFile))) {
                bufferedWriter.write(title + "\n\n");
                bufferedWriter.write(content);
                bufferedWriter.write("\n\n");
                bufferedWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // Removing the partly written file keeps the existence checks from reporting this
                // chapter as cached.
                chapterCacheFile.delete();
            }
        }
    }
}
