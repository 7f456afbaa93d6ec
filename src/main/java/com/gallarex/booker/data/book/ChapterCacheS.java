/*
 * Room entity keyed by remoteId that records a cache entry for a book: the book's id and name, the
 * current chapter index and name, a chapter code and a URL. Apart from the key, its members are
 * plain getters and setters for those columns.
 */
package com.gallarex.booker.data.book;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(primaryKeys = {"remoteId"})
public class ChapterCacheS {

    // Primary key, so Room needs it non-null, and a second row with the same remoteId conflicts
    // with the first.
    @NonNull
    private String remoteId;
    private String chapterCode;
    // A primitive int, so an unset index reads as 0 rather than null.
    private int currChaIndex;
    private String currChaName;
    private String bookName;
    private String bookId;
    private String url;

    // No-argument constructor that Room can use, filling the columns through the setters
    // afterwards.
    public ChapterCacheS() {
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getChapterCode() {
        return chapterCode;
    }

    public int getCurrChaIndex() {
        return currChaIndex;
    }

    public String getCurrChaName() {
        return currChaName;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public String getUrl() {
        return url;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterCode(String chapterCode) {
        this.chapterCode = chapterCode;
    }

    public void setCurrChaIndex(int currChaIndex) {
        this.currChaIndex = currChaIndex;
    }

    public void setCurrChaName(String currChaName) {
        this.currChaName = currChaName;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
