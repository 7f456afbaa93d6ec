/*
 * Loads all saved books newest read first, then re-sorts them with BookComparator(5). Because
 * Collections.sort is stable, books that compare equal keep their read-time order.
 */
package cache;

import com.gallarex.booker.dao.SelfBookDao;

import db.AppDatabase;
import app.setup.BookComparator;

import java.util.Collections;
import java.util.List;

public abstract class SelfBookLoader {
    public static List loadBooksByReadTime() {
        List list = AppDatabase.getInstance().selfBookDao.queryBuilder().orderDesc(SelfBookDao.Properties.ReadTime).list();
        Collections.sort(list, new BookComparator(5));
        return list;
    }
}
