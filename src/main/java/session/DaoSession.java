/*
 * Builds one DAO each for shelf books, chapters and bookmarks from configs cloned out of a shared
 * map. Each clone gets an identity scope of the requested type, and each DAO is registered with
 * the base session under its entity class. Callers reach the tables through the public fields.
 */
package session;

import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.dao.BookmarkDao;
import com.gallarex.booker.dao.RealChapterDao;
import com.gallarex.booker.dao.SelfBookDao;
import com.gallarex.booker.data.book.Bookmark;
import com.gallarex.booker.data.book.RealChapter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one open database: the shelf books, the chapter lists and the bookmarks.
 */
public class DaoSession extends AbstractDaoSession {
    public final SelfBookDao selfBookDao;
    public final RealChapterDao realChapterDao;
    public final BookmarkDao bookmarkDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope off the shared config; a map missing any of
        // the three DAO classes makes get return null and this line throw.
        DaoConfig selfBookConfig = daoConfigMap.get(SelfBookDao.class).clone();
        selfBookConfig.initIdentityScope(type);
        DaoConfig realChapterConfig = daoConfigMap.get(RealChapterDao.class).clone();
        realChapterConfig.initIdentityScope(type);
        DaoConfig bookmarkConfig = daoConfigMap.get(BookmarkDao.class).clone();
        bookmarkConfig.initIdentityScope(type);
        selfBookDao = new SelfBookDao(selfBookConfig, this);
        realChapterDao = new RealChapterDao(realChapterConfig, this);
        bookmarkDao = new BookmarkDao(bookmarkConfig, this);
        // Registration ties each entity class to its DAO so the base session can route
        // entity-typed calls.
        registerDao(SelfBook.class, selfBookDao);
        registerDao(RealChapter.class, realChapterDao);
        registerDao(Bookmark.class, bookmarkDao);
    }
}
