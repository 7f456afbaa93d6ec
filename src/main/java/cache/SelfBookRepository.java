/*
 * Reads and writes SelfBook rows through the shared database's selfBookDao. syncLoadBooks uses a
 * stored display preference to pick which comparator re-sorts the list. The existence and pin
 * checks look up the stored row by _id rather than trusting the passed object.
 */
package cache;

import android.text.TextUtils;

import db.AppDatabase;
import app.setup.BookComparator;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.dao.SelfBookDao;
import com.gallarex.booker.utils.PrefsHelper;

import java.util.Collections;
import java.util.List;

public abstract class SelfBookRepository {
    /**
     * A null book is ignored, and a row with the same key is overwritten.
     */
    public static void saveBook(SelfBook selfBook) {
        if (selfBook != null) {
            AppDatabase.getInstance().selfBookDao.insertOrReplace(selfBook);
        }
    }

    /**
     * Each element is cast to SelfBook, and null elements are skipped by saveBook.
     */
    public static void saveBooks(List list) {
        for (int i = 0; i < list.size(); i++) {
            saveBook((SelfBook) list.get(i));
        }
    }

    public static List syncLoadBooks() {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(JiSuApplication.instance);
        // A missing key defaults to 1, so comparator 6 is used unless the stored value is exactly
        // 0.
        int i = prefsHelper.prefs.getInt("KEY_SHOW_SORT_TYPE_1", 1);
        AppDatabase database = AppDatabase.getInstance();
        // Fetched newest pinned first, and the stable sort below keeps that order among equal
        // books.
        List list = database.selfBookDao.queryBuilder().orderDesc(SelfBookDao.Properties.PutFirstTime).list();
        if (i == 0) {
            Collections.sort(list, new BookComparator(7));
        } else {
            Collections.sort(list, new BookComparator(6));
        }
        return list;
    }

    /**
     * An empty id returns false without querying. Otherwise it is true only when a row with this
     * _id exists.
     */
    public static boolean existsById(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }
        AppDatabase database = AppDatabase.getInstance();
        return database.selfBookDao.queryBuilder().where(SelfBookDao.Properties._id.eq(bookId)).build().unique() != null;
    }

    /**
     * A null _id or a missing row gives false. A book counts as pinned when the stored row's
     * putFirstTime is non-empty, whatever the passed object holds.
     */
    public static boolean isPinnedToTop(SelfBook selfBook) {
        SelfBook selfBook2;
        if (selfBook._id != null) {
            AppDatabase database = AppDatabase.getInstance();
            selfBook2 = database.selfBookDao.queryBuilder().where(SelfBookDao.Properties._id.eq(selfBook._id)).build().unique();
        } else {
            selfBook2 = null;
        }
        if (selfBook2 != null) {
            return !TextUtils.isEmpty(selfBook2.putFirstTime);
        }
        return false;
    }
}
