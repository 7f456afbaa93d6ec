/*
 * Room entity recording a bookmark: the book and chapter it points to (by id, URL, name and
 * index), a position inside the chapter and a text excerpt. Rows are keyed by id. Bookmarks
 * created in code with the no-argument constructor take the current time in milliseconds as that
 * key, while Room rebuilds stored rows through the all-fields constructor. The other members are
 * plain getters and setters that Room uses to read and write each column.
 */
package com.gallarex.booker.data.book;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * 书签
 *
 */
@SuppressWarnings("ALL")
@Entity(primaryKeys ={"id"} )
public class Bookmark {
    // Primary key column, so it must not be null when the row is inserted.
    @NonNull
    private Long id;

    /**名称*/
    private String bookTitle;

    private String bookContent;

    private String bookId;
    private String chapterUrl;

    private String chapterName;

    // Boxed, so a bookmark may have no chapter index; callers that unbox it must check for null
    // first.
    private Integer chapterIndex;

    @Deprecated
    private int pageIndex;

    @Deprecated
    private String content;

    private String chapterId;
    private int positionInChapter;

    // Marked @Ignore so Room does not use this constructor; it is only for bookmarks created in
    // code.
    @Ignore
    public Bookmark() {
        // The millisecond timestamp becomes the key, so two bookmarks created in the same
        // millisecond would share one primary key.
        id = System.currentTimeMillis();
        // Starts at -1 rather than 0, so a new bookmark is distinct from one at position 0.
        positionInChapter = -1;
    }

    // Constructor Room uses to rebuild a stored row; every column, including the deprecated
    // pageIndex and content, is passed in.
    public Bookmark(Long id, String bookId, String chapterUrl, String bookTitle, String chapterName, Integer chapterIndex,
                    int pageIndex, String bookContent, String content, String chapterId, int positionInChapter) {
        System.currentTimeMillis();
        this.id = id;
        this.bookId = bookId;
        this.chapterUrl = chapterUrl;
        this.bookTitle = bookTitle;
        this.chapterName = chapterName;
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
        this.bookContent = bookContent;
        this.content = content;
        this.chapterId = chapterId;
        this.positionInChapter = positionInChapter;
    }

    public String getBookContent() {
        return bookContent;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getChapterId() {
        return chapterId;
    }

    public Integer getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPositionInChapter() {
        return positionInChapter;
    }

    public void setBookContent(String bookContent) {
        this.bookContent = bookContent;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterIndex(Integer chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPositionInChapter(int positionInChapter) {
        this.positionInChapter = positionInChapter;
    }
}
