/*
 * Maps RealChapter objects to rows of the REAL_CHAPTER table for greenDAO, keyed by a nullable
 * Long id. bindValues writes fields at Properties ordinal plus one, readEntity reads them at
 * cursor offset plus ordinal, and after an insert updateKeyAfterInsert stores the new row id in
 * the entity. The package-private bind helper, which BookmarkDao also uses, binds a string only
 * when it is non-null.
 */
package com.gallarex.booker.dao;

import android.database.Cursor;

import com.gallarex.booker.data.book.RealChapter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import session.DaoSession;

/**
 * DAO for table "REAL_CHAPTER": the chapter list of each book.
 */
public class RealChapterDao extends AbstractDao<RealChapter, Long> {

    public static final String TABLENAME = "REAL_CHAPTER";

    /**
     * Ordinal n maps to bind index n + 1 and cursor column offset + n; Start, ordinal 6, is bound
     * at 7 and read at offset + 6. Start and End are nullable Longs, CurrIndex is a primitive int.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property ChapterCacheCode = new Property(2, String.class, "chapterCacheCode", false, "CHAPTER_CACHE_CODE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property BookId = new Property(4, String.class, "bookId", false, "BOOK_ID");
        public final static Property CurrIndex = new Property(5, int.class, "currIndex", false, "CURR_INDEX");
        public final static Property Start = new Property(6, Long.class, "start", false, "START");
        public final static Property End = new Property(7, Long.class, "end", false, "END");
        public final static Property ReadUrl = new Property(8, String.class, "readUrl", false, "READ_URL");
    }

    public RealChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RealChapter entity) {
        // Clearing first matters because the statement is reused: any slot skipped below for a
        // null must hold NULL, not the previous chapter's value.
        stmt.clearBindings();
        // With no id yet, slot 1 stays NULL for the insert; the row id that the insert returns is
        // then written back in updateKeyAfterInsert.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        bind(stmt, 2, entity.getRemoteId());
        bind(stmt, 3, entity.getChapterCacheCode());
        bind(stmt, 4, entity.getTitle());
        bind(stmt, 5, entity.getBookId());
        // CurrIndex is primitive and is always bound, 0 included.
        stmt.bindLong(6, entity.getCurrIndex());
        if (entity.getStart() != null) {
            stmt.bindLong(7, entity.getStart());
        }
        if (entity.getEnd() != null) {
            stmt.bindLong(8, entity.getEnd());
        }
        bind(stmt, 9, entity.getReadUrl());
    }

    /**
     * Binds value at index only when it is non-null; a null leaves the slot as cleared, that is
     * NULL. BookmarkDao uses this for all of its string columns.
     */
    static void bind(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, RealChapter entity) {
        // The platform statement is wrapped so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as a null key rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public final RealChapter readEntity(Cursor cursor, int offset) {
        // Arguments follow Properties order; every column except CurrIndex may come back null.
        return new RealChapter(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public final void readEntity(Cursor cursor, RealChapter entity, int offset) {
        // Same columns as the constructor call above, written into an existing chapter.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterCacheCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCurrIndex(cursor.getInt(offset + 5));
        entity.setStart(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setEnd(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setReadUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(RealChapter entity, long rowId) {
        // The entity takes the new row id, so a later update or delete of the same object finds
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final Long getKey(RealChapter entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public final boolean hasKey(RealChapter entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
