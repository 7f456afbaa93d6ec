/*
 * Builds one greenDAO session over the SQLite file "jsrd.db", created on the first getInstance
 * call. getInstance opens the file through OpenHelper, builds a DaoConfig for each of the three
 * DAOs over that one Database, and passes the map to DaoSession with session identity scope. In
 * that scope, entities loaded within the session are tracked by key. OpenHelper creates the three
 * tables only when the file is new.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.dao.BookmarkDao;
import com.gallarex.booker.dao.RealChapterDao;
import com.gallarex.booker.dao.SelfBookDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

import session.DaoSession;

/**
 * The app's database "jsrd.db", opened once on first use.
 */
public final class AppDatabase extends DaoSession {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade for files made at a lower version.
     */
    public static final int SCHEMA_VERSION = 1;
    public static AppDatabase instance;

    private AppDatabase(Database db, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Being synchronized means concurrent first calls build only one session.
     * JiSuApplication.instance must already be set. The first open may run onCreate on the calling
     * thread.
     */
    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            Database db = new StandardDatabase(new OpenHelper(JiSuApplication.instance).getWritableDatabase());
            // All three configs share the same Database, so the DAOs use one connection and can
            // share transactions.
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<>();
            configs.put(SelfBookDao.class, new DaoConfig(db, SelfBookDao.class));
            configs.put(RealChapterDao.class, new DaoConfig(db, RealChapterDao.class));
            configs.put(BookmarkDao.class, new DaoConfig(db, BookmarkDao.class));
            instance = new AppDatabase(db, configs);
        }
        return instance;
    }

    static final class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            // A null cursor factory gives the default cursors.
            super(context, "jsrd.db", null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The book id is the text key. Every NOT NULL INTEGER column, booleans included, must
            // get a value on insert.
            db.execSQL("CREATE TABLE \"SELF_BOOK\" (\"_ID\" TEXT PRIMARY KEY NOT NULL, \"XS_DESC\" TEXT, "
                    + "\"PUT_FIRST_TIME\" TEXT, \"IS_CHECKED\" INTEGER NOT NULL, \"SHOW_CHECK_BOX\" INTEGER NOT NULL, "
                    + "\"PATH\" TEXT, \"BOOK_NAME\" TEXT, \"HAS_CP\" INTEGER NOT NULL, \"IS_IN_FIRST\" INTEGER NOT NULL, "
                    + "\"VIEWS\" INTEGER NOT NULL, \"PRAISE\" REAL NOT NULL, \"LAST_CHAPTER\" TEXT, \"AUTHOR\" TEXT, "
                    + "\"COVER\" TEXT, \"READ_TIME\" TEXT, \"READ_MILLS\" INTEGER NOT NULL, \"UP_TIME\" TEXT, "
                    + "\"CR_TIME\" TEXT, \"CHAPTER_SUM\" INTEGER NOT NULL, \"READED_CHA\" INTEGER NOT NULL, "
                    + "\"CURR_CHAR\" INTEGER NOT NULL, \"CURR_PAGE\" INTEGER NOT NULL, \"CURR_CHAPTER_OFFSET\" INTEGER, "
                    + "\"CURR_CHA_NAME\" TEXT, \"IS_APPEND\" INTEGER NOT NULL, \"EXIST_UPDATE\" INTEGER NOT NULL, "
                    + "\"HAS_LOOK_BEFORE\" INTEGER NOT NULL, \"CORRECT_TOTAL_COUNT\" INTEGER NOT NULL, "
                    + "\"READ_CHAPTER\" INTEGER NOT NULL, \"NOVEL_UPDATE_TIME\" TEXT, \"CHAPTER_UPDATE_TIME\" TEXT, "
                    + "\"IS_LOCKED\" INTEGER NOT NULL, \"CATEGORY_CACHE_CODE\" TEXT, \"CURRENT_CHAPTER_CODE\" TEXT)");
            // CHAPTER_CACHE_CODE is UNIQUE. An insertOrReplace whose code matches an existing row
            // replaces that row rather than adding a second one.
            db.execSQL("CREATE TABLE \"REAL_CHAPTER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"REMOTE_ID\" TEXT, "
                    + "\"CHAPTER_CACHE_CODE\" TEXT UNIQUE, \"TITLE\" TEXT, \"BOOK_ID\" TEXT, \"CURR_INDEX\" INTEGER NOT NULL, "
                    + "\"START\" INTEGER, \"END\" INTEGER, \"READ_URL\" TEXT)");
            // _id has no AUTOINCREMENT here, so each bookmark must carry its own id.
            db.execSQL("CREATE TABLE \"BOOKMARK\" (\"_id\" INTEGER PRIMARY KEY NOT NULL, \"BOOK_ID\" TEXT, "
                    + "\"CHAPTER_URL\" TEXT, \"BOOK_TITLE\" TEXT, \"CHAPTER_NAME\" TEXT, \"CHAPTER_INDEX\" INTEGER, "
                    + "\"PAGE_INDEX\" INTEGER NOT NULL, \"BOOK_CONTENT\" TEXT, \"CONTENT\" TEXT, \"CHAPTER_ID\" TEXT, "
                    + "\"POSITION_IN_CHAPTER\" INTEGER NOT NULL)");
        }

        /**
         * Being empty, a version bump leaves existing tables exactly as they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
