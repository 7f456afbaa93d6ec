/*
 * Maps SelfBook objects to rows of the SELF_BOOK table through greenDAO's AbstractDao, keyed by
 * the String _id. Writes go through the two bindValues overloads, which copy each field into one
 * of 34 positional statement parameters. Reads go through readKey and the two readEntity methods,
 * which pull the same fields back out of a Cursor. The ordinals in Properties, the 1-based bind
 * indices and the 0-based cursor indices (added to offset) all describe one column order, so a
 * column added or moved must be changed in every one of these places together.
 */
package com.gallarex.booker.dao;

import session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gallarex.booker.beans.SelfBook;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SELF_BOOK".
*/
public class SelfBookDao extends AbstractDao<SelfBook, String> {

    /**
     * Name of the table this DAO reads and writes; the Property column names below refer to
     * columns in this table.
     */
    public static final String TABLENAME = "SELF_BOOK";

    /**
     * Properties of entity SelfBook.<br/>
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make _ID the primary key, and its String type matches the
         * key type of AbstractDao<SelfBook, String>. Each ordinal is both the cursor index
         * relative to offset and one less than the bind index. For example, Praise at ordinal 10
         * is read from offset + 10 and bound at parameter 11.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property XsDesc = new Property(1, String.class, "xsDesc", false, "XS_DESC");
        public final static Property PutFirstTime = new Property(2, String.class, "putFirstTime", false, "PUT_FIRST_TIME");
        /**
         * Boolean properties such as this one are written as 1 or 0 in bindValues and read back as
         * true for any nonzero stored value.
         */
        public final static Property IsChecked = new Property(3, boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property ShowCheckBox = new Property(4, boolean.class, "showCheckBox", false, "SHOW_CHECK_BOX");
        public final static Property Path = new Property(5, String.class, "path", false, "PATH");
        public final static Property BookName = new Property(6, String.class, "bookName", false, "BOOK_NAME");
        public final static Property HasCp = new Property(7, boolean.class, "hasCp", false, "HAS_CP");
        public final static Property IsInFirst = new Property(8, boolean.class, "isInFirst", false, "IS_IN_FIRST");
        /**
         * Int properties such as this one are widened to long when bound and read back with
         * getInt.
         */
        public final static Property Views = new Property(9, int.class, "views", false, "VIEWS");
        /**
         * The only floating-point column; it is bound with bindDouble and read with getDouble.
         */
        public final static Property Praise = new Property(10, double.class, "praise", false, "PRAISE");
        public final static Property LastChapter = new Property(11, String.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property Author = new Property(12, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(13, String.class, "cover", false, "COVER");
        public final static Property ReadTime = new Property(14, String.class, "readTime", false, "READ_TIME");
        /**
         * Long column, bound with bindLong and read with getLong without narrowing.
         */
        public final static Property ReadMills = new Property(15, long.class, "readMills", false, "READ_MILLS");
        public final static Property UpTime = new Property(16, String.class, "upTime", false, "UP_TIME");
        public final static Property CrTime = new Property(17, String.class, "crTime", false, "CR_TIME");
        public final static Property ChapterSum = new Property(18, int.class, "chapterSum", false, "CHAPTER_SUM");
        public final static Property ReadedCha = new Property(19, int.class, "readedCha", false, "READED_CHA");
        public final static Property CurrChar = new Property(20, int.class, "currChar", false, "CURR_CHAR");
        public final static Property CurrPage = new Property(21, int.class, "currPage", false, "CURR_PAGE");
        /**
         * Boxed Integer, unlike the other numeric properties, so this is the only number that can
         * be stored and read back as NULL.
         */
        public final static Property CurrChapterOffset = new Property(22, Integer.class, "currChapterOffset", false, "CURR_CHAPTER_OFFSET");
        public final static Property CurrChaName = new Property(23, String.class, "currChaName", false, "CURR_CHA_NAME");
        public final static Property IsAppend = new Property(24, boolean.class, "isAppend", false, "IS_APPEND");
        public final static Property ExistUpdate = new Property(25, boolean.class, "existUpdate", false, "EXIST_UPDATE");
        public final static Property HasLookBefore = new Property(26, boolean.class, "hasLookBefore", false, "HAS_LOOK_BEFORE");
        public final static Property CorrectTotalCount = new Property(27, int.class, "correctTotalCount", false, "CORRECT_TOTAL_COUNT");
        public final static Property ReadChapter = new Property(28, int.class, "readChapter", false, "READ_CHAPTER");
        public final static Property NovelUpdateTime = new Property(29, String.class, "novelUpdateTime", false, "NOVEL_UPDATE_TIME");
        public final static Property ChapterUpdateTime = new Property(30, String.class, "chapterUpdateTime", false, "CHAPTER_UPDATE_TIME");
        /**
         * Stored and read as a plain int rather than as 0/1 like the boolean flags, so any integer
         * value round-trips unchanged.
         */
        public final static Property IsLocked = new Property(31, int.class, "isLocked", false, "IS_LOCKED");
        public final static Property CategoryCacheCode = new Property(32, String.class, "categoryCacheCode", false, "CATEGORY_CACHE_CODE");
        public final static Property CurrentChapterCode = new Property(33, String.class, "currentChapterCode", false, "CURRENT_CHAPTER_CODE");
    }


    /**
     * Builds the DAO from the table configuration alone, with no session passed to the superclass.
     */
    public SelfBookDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the DaoSession to the superclass.
     */
    public SelfBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, SelfBook entity) {
        // The statement object can be reused across entities, and nullable fields are bound only
        // when non-null. Clearing first makes every skipped parameter go in as NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null _id is left unbound, so the key column receives NULL.
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String xsDesc = entity.getXsDesc();
        if (xsDesc != null) {
            stmt.bindString(2, xsDesc);
        }
 
        String putFirstTime = entity.getPutFirstTime();
        if (putFirstTime != null) {
            stmt.bindString(3, putFirstTime);
        }
        // Booleans become 1L for true and 0L for false.
        stmt.bindLong(4, entity.getIsChecked() ? 1L: 0L);
        stmt.bindLong(5, entity.getShowCheckBox() ? 1L: 0L);
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(7, bookName);
        }
        stmt.bindLong(8, entity.getHasCp() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsInFirst() ? 1L: 0L);
        // Primitive ints are always bound, so these columns get a value even when it is the
        // default 0.
        stmt.bindLong(10, entity.getViews());
        stmt.bindDouble(11, entity.getPraise());
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(12, lastChapter);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(13, author);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(14, cover);
        }
 
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(15, readTime);
        }
        // The long value of readMills is bound without conversion.
        stmt.bindLong(16, entity.getReadMills());
 
        String upTime = entity.getUpTime();
        if (upTime != null) {
            stmt.bindString(17, upTime);
        }
 
        String crTime = entity.getCrTime();
        if (crTime != null) {
            stmt.bindString(18, crTime);
        }
        stmt.bindLong(19, entity.getChapterSum());
        stmt.bindLong(20, entity.getReadedCha());
        stmt.bindLong(21, entity.getCurrChar());
        stmt.bindLong(22, entity.getCurrPage());
 
        // Unboxed and bound only when present; otherwise parameter 23 stays NULL from
        // clearBindings.
        Integer currChapterOffset = entity.getCurrChapterOffset();
        if (currChapterOffset != null) {
            stmt.bindLong(23, currChapterOffset);
        }
 
        String currChaName = entity.getCurrChaName();
        if (currChaName != null) {
            stmt.bindString(24, currChaName);
        }
        stmt.bindLong(25, entity.getIsAppend() ? 1L: 0L);
        stmt.bindLong(26, entity.getExistUpdate() ? 1L: 0L);
        stmt.bindLong(27, entity.getHasLookBefore() ? 1L: 0L);
        // correctTotalCount and readChapter are primitive ints, so they are always bound.
        stmt.bindLong(28, entity.getCorrectTotalCount());
        stmt.bindLong(29, entity.getReadChapter());
 
        String novelUpdateTime = entity.getNovelUpdateTime();
        if (novelUpdateTime != null) {
            stmt.bindString(30, novelUpdateTime);
        }
 
        String chapterUpdateTime = entity.getChapterUpdateTime();
        if (chapterUpdateTime != null) {
            stmt.bindString(31, chapterUpdateTime);
        }
        // isLocked is an int, so it is bound as its numeric value rather than as 1 or 0.
        stmt.bindLong(32, entity.getIsLocked());
 
        String categoryCacheCode = entity.getCategoryCacheCode();
        if (categoryCacheCode != null) {
            stmt.bindString(33, categoryCacheCode);
        }
 
        // Last parameter, index 34, matching ordinal 33 in Properties.
        String currentChapterCode = entity.getCurrentChapterCode();
        if (currentChapterCode != null) {
            stmt.bindString(34, currentChapterCode);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, SelfBook entity) {
        // Same binding as the DatabaseStatement overload, index for index, for a raw android
        // SQLiteStatement. A change to one overload has to be repeated in the other, or rows
        // written through the two paths would differ.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String xsDesc = entity.getXsDesc();
        if (xsDesc != null) {
            stmt.bindString(2, xsDesc);
        }
 
        String putFirstTime = entity.getPutFirstTime();
        if (putFirstTime != null) {
            stmt.bindString(3, putFirstTime);
        }
        // Same 1L/0L encoding for booleans as the other overload.
        stmt.bindLong(4, entity.getIsChecked() ? 1L: 0L);
        stmt.bindLong(5, entity.getShowCheckBox() ? 1L: 0L);
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(7, bookName);
        }
        stmt.bindLong(8, entity.getHasCp() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsInFirst() ? 1L: 0L);
        stmt.bindLong(10, entity.getViews());
        stmt.bindDouble(11, entity.getPraise());
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(12, lastChapter);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(13, author);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(14, cover);
        }
 
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(15, readTime);
        }
        stmt.bindLong(16, entity.getReadMills());
 
        String upTime = entity.getUpTime();
        if (upTime != null) {
            stmt.bindString(17, upTime);
        }
 
        String crTime = entity.getCrTime();
        if (crTime != null) {
            stmt.bindString(18, crTime);
        }
        stmt.bindLong(19, entity.getChapterSum());
        stmt.bindLong(20, entity.getReadedCha());
        stmt.bindLong(21, entity.getCurrChar());
        stmt.bindLong(22, entity.getCurrPage());
 
        // Same null handling for the boxed offset: bound only when non-null.
        Integer currChapterOffset = entity.getCurrChapterOffset();
        if (currChapterOffset != null) {
            stmt.bindLong(23, currChapterOffset);
        }
 
        String currChaName = entity.getCurrChaName();
        if (currChaName != null) {
            stmt.bindString(24, currChaName);
        }
        stmt.bindLong(25, entity.getIsAppend() ? 1L: 0L);
        stmt.bindLong(26, entity.getExistUpdate() ? 1L: 0L);
        stmt.bindLong(27, entity.getHasLookBefore() ? 1L: 0L);
        stmt.bindLong(28, entity.getCorrectTotalCount());
        stmt.bindLong(29, entity.getReadChapter());
 
        String novelUpdateTime = entity.getNovelUpdateTime();
        if (novelUpdateTime != null) {
            stmt.bindString(30, novelUpdateTime);
        }
 
        String chapterUpdateTime = entity.getChapterUpdateTime();
        if (chapterUpdateTime != null) {
            stmt.bindString(31, chapterUpdateTime);
        }
        // isLocked bound as its int value, as in the other overload.
        stmt.bindLong(32, entity.getIsLocked());
 
        String categoryCacheCode = entity.getCategoryCacheCode();
        if (categoryCacheCode != null) {
            stmt.bindString(33, categoryCacheCode);
        }
 
        String currentChapterCode = entity.getCurrentChapterCode();
        if (currentChapterCode != null) {
            stmt.bindString(34, currentChapterCode);
        }
    }

    /** @inheritdoc */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0 and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final SelfBook readEntity(Cursor cursor, int offset) {
        // Builds a new SelfBook by passing every column to the constructor in Properties order.
        // Each index is shifted by offset: with offset 0, _id comes from column 0 and
        // currentChapterCode from column 33. String columns and the boxed offset are tested with
        // isNull first so that NULL becomes Java null.
        SelfBook entity = new SelfBook( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // xsDesc
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // putFirstTime
            cursor.getShort(offset + 3) != 0, // isChecked
            cursor.getShort(offset + 4) != 0, // showCheckBox
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // path
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bookName
            cursor.getShort(offset + 7) != 0, // hasCp
            cursor.getShort(offset + 8) != 0, // isInFirst
            cursor.getInt(offset + 9), // views
            cursor.getDouble(offset + 10), // praise
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastChapter
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // author
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cover
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // readTime
            cursor.getLong(offset + 15), // readMills
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // upTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // crTime
            cursor.getInt(offset + 18), // chapterSum
            cursor.getInt(offset + 19), // readedCha
            cursor.getInt(offset + 20), // currChar
            cursor.getInt(offset + 21), // currPage
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // currChapterOffset
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // currChaName
            cursor.getShort(offset + 24) != 0, // isAppend
            cursor.getShort(offset + 25) != 0, // existUpdate
            cursor.getShort(offset + 26) != 0, // hasLookBefore
            cursor.getInt(offset + 27), // correctTotalCount
            cursor.getInt(offset + 28), // readChapter
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // novelUpdateTime
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // chapterUpdateTime
            cursor.getInt(offset + 31), // isLocked
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // categoryCacheCode
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // currentChapterCode
        );
        // The entity is returned as a new object; no existing instance is touched.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, SelfBook entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets and
        // null rules as the constructing readEntity. Every setter is called, so no field keeps its
        // earlier value.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setXsDesc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPutFirstTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Nonzero means true, as in the constructing readEntity.
        entity.setIsChecked(cursor.getShort(offset + 3) != 0);
        entity.setShowCheckBox(cursor.getShort(offset + 4) != 0);
        entity.setPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBookName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHasCp(cursor.getShort(offset + 7) != 0);
        entity.setIsInFirst(cursor.getShort(offset + 8) != 0);
        entity.setViews(cursor.getInt(offset + 9));
        entity.setPraise(cursor.getDouble(offset + 10));
        entity.setLastChapter(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAuthor(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCover(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReadTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setReadMills(cursor.getLong(offset + 15));
        entity.setUpTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCrTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setChapterSum(cursor.getInt(offset + 18));
        entity.setReadedCha(cursor.getInt(offset + 19));
        entity.setCurrChar(cursor.getInt(offset + 20));
        entity.setCurrPage(cursor.getInt(offset + 21));
        // NULL in this column sets the boxed offset to null; any other value is unboxed from
        // getInt.
        entity.setCurrChapterOffset(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setCurrChaName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsAppend(cursor.getShort(offset + 24) != 0);
        entity.setExistUpdate(cursor.getShort(offset + 25) != 0);
        entity.setHasLookBefore(cursor.getShort(offset + 26) != 0);
        entity.setCorrectTotalCount(cursor.getInt(offset + 27));
        entity.setReadChapter(cursor.getInt(offset + 28));
        entity.setNovelUpdateTime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setChapterUpdateTime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // isLocked is copied as a raw int, not turned into a boolean.
        entity.setIsLocked(cursor.getInt(offset + 31));
        entity.setCategoryCacheCode(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // Last setter, reading column offset + 33 and matching bind parameter 34.
        entity.setCurrentChapterCode(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(SelfBook entity, long rowId) {
        // The rowId from the insert is ignored, because the key is the String _id already held by
        // the entity rather than the SQLite row number.
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public final String getKey(SelfBook entity) {
        // Returns null for a null entity instead of reading from it.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(SelfBook entity) {
        // True only when _id is set; a null _id counts as having no key.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the superclass update existing rows of this table as well as insert
        // new ones.
        return true;
    }
    
}
