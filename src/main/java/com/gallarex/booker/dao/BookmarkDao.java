/*
 * Maps Bookmark objects to rows of the BOOKMARK table for greenDAO, keyed by a Long id. Properties
 * fixes each field's ordinal and column name; bindValues writes the fields into an insert or
 * update statement at ordinal plus one, and the two readEntity methods read them back from a
 * cursor at offset plus ordinal, so all three must keep the same order. String columns are bound
 * through RealChapterDao.bind, which leaves a slot unbound for a null value.
 */
package com.gallarex.booker.dao;

import android.database.Cursor;

import com.gallarex.booker.data.book.Bookmark;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import session.DaoSession;

/**
 * DAO for table "BOOKMARK".
 */
public class BookmarkDao extends AbstractDao<Bookmark, Long> {

    public static final String TABLENAME = "BOOKMARK";

    /**
     * Ordinal n here is bind index n + 1 and cursor column offset + n; for example ChapterIndex,
     * ordinal 5, is bound at 6 and read at offset + 5. The id is the primary key and lives in the
     * column _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property ChapterUrl = new Property(2, String.class, "chapterUrl", false, "CHAPTER_URL");
        public final static Property BookTitle = new Property(3, String.class, "bookTitle", false, "BOOK_TITLE");
        public final static Property ChapterName = new Property(4, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property ChapterIndex = new Property(5, Integer.class, "chapterIndex", false, "CHAPTER_INDEX");
        public final static Property PageIndex = new Property(6, int.class, "pageIndex", false, "PAGE_INDEX");
        public final static Property BookContent = new Property(7, String.class, "bookContent", false, "BOOK_CONTENT");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property ChapterId = new Property(9, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property PositionInChapter = new Property(10, int.class, "positionInChapter", false, "POSITION_IN_CHAPTER");
    }

    public BookmarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Bookmark entity) {
        // The statement is reused between entities; clearing it first makes a slot that is skipped
        // for a null value hold NULL instead of the previous bookmark's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        RealChapterDao.bind(stmt, 2, entity.getBookId());
        RealChapterDao.bind(stmt, 3, entity.getChapterUrl());
        RealChapterDao.bind(stmt, 4, entity.getBookTitle());
        RealChapterDao.bind(stmt, 5, entity.getChapterName());
        // ChapterIndex is a nullable Integer, so a null leaves slot 6 NULL; pageIndex and
        // positionInChapter are primitives and are always bound, 0 included.
        if (entity.getChapterIndex() != null) {
            stmt.bindLong(6, entity.getChapterIndex());
        }
        stmt.bindLong(7, entity.getPageIndex());
        RealChapterDao.bind(stmt, 8, entity.getBookContent());
        RealChapterDao.bind(stmt, 9, entity.getContent());
        RealChapterDao.bind(stmt, 10, entity.getChapterId());
        stmt.bindLong(11, entity.getPositionInChapter());
    }

    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, Bookmark entity) {
        // The platform statement is wrapped so both overloads share one binding routine and cannot
        // drift apart.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset);
    }

    @Override
    public final Bookmark readEntity(Cursor cursor, int offset) {
        // Arguments go in Properties order; nullable columns come back as null, while the two int
        // columns are read directly.
        return new Bookmark(
                cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
                cursor.getInt(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.getInt(offset + 10));
    }

    @Override
    public final void readEntity(Cursor cursor, Bookmark entity, int offset) {
        // Refreshes an existing instance in place, column for column as in the constructor call
        // above.
        entity.setId(cursor.getLong(offset));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapterName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChapterIndex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPageIndex(cursor.getInt(offset + 6));
        entity.setBookContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChapterId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPositionInChapter(cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(Bookmark entity, long rowId) {
        // The key stays the id the entity already carried; rowId is not written back into it.
        return entity.getId();
    }

    @Override
    public final Long getKey(Bookmark entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public final boolean hasKey(Bookmark entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
