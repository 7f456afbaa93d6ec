package com.gallarex.booker.data.book;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import app.exec.CoroutineContextDefaults;

import java.util.HashMap;
import java.util.Map;

import cache.ChapterCacheUtils;

/**
 * Unique index on chapterCacheCode, so inserting a second chapter with the same code conflicts.
 */
@Entity(indices = {@Index(value = {"chapterCacheCode"},unique = true)})
public class RealChapter {
    // Boxed Long left null on insert so that Room assigns the next id.
    @PrimaryKey(autoGenerate = true)
    public  Long id;
    public  String remoteId;
    public String chapterCacheCode;
    public String title;
    public String bookId;
    private int currIndex;
    private Long start;
    private Long end;
    public String readUrl;

    public RealChapter() {
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapterCacheCode() {
        return chapterCacheCode;
    }

    public int getCurrIndex() {
        return currIndex;
    }

    public String getDurChapterName() {
        return title;
    }

    public Long getEnd() {
        return end;
    }

    // Recomputed through ChapterCacheUtils on each call; it is not backed by a field.
    public Boolean getHasCache() {
        return ChapterCacheUtils.hasChapterCache(this);
    }

    public Long getId() {
        return id;
    }

    public String getReadUrl() {
        return readUrl;
    }

    public String getRemoteId() {
        return remoteId;
    }

    // For example, remoteId "42" on a cached chapter gives the parameters i=42 and c set to the
    // cache code; buildUrl decides how they are joined onto readUrl.
    public String getRequestUrl() {
        String baseUrl = getReadUrl();
        Map<String, String> param = new HashMap<>();
        param.put("i", remoteId);
        if (getHasCache())
            param.put("c", chapterCacheCode);
        return CoroutineContextDefaults.buildUrl(baseUrl, param);
    }

    public Long getStart() {
        return start;
    }

    public String getTitle() {
        return title;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterCacheCode(String chapterCacheCode) {
        this.chapterCacheCode = chapterCacheCode;
    }

    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReadUrl(String readUrl) {
        this.readUrl = readUrl;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RealChapter(String title, String chapterCacheCode) {
        this.title = title;
        this.chapterCacheCode = chapterCacheCode;
    }

    // Primitive overload of setId; the value is boxed into the Long field.
    public void setId(long next) {
        this.id = next;
    }

    public RealChapter(Long id, String remoteId, String chapterCacheCode, String title, String bookId, int currIndex, Long start, Long end, String readUrl) {
              this.id = id;
        this.remoteId = remoteId;
        this.chapterCacheCode = chapterCacheCode;
        this.title = title;
        this.bookId = bookId;
        this.currIndex = currIndex;
        this.start = start;
        this.end = end;
        this.readUrl = readUrl;
    }
}
