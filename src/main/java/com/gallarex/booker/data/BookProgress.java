/*
 * Plain holder for a reading position: a chapter, a page within it (0 unless given), and an
 * optional chapter offset that stays null unless the three-argument constructor sets it.
 */
package com.gallarex.booker.data;

public class BookProgress {
    public int chapter;
    public int page;
    public Integer chapterOffset;

    public BookProgress(int chapter) {
        this.chapter = chapter;
    }

    public BookProgress(int chapter, int page) {
        this.chapter = chapter;
        this.page = page;
    }

    public BookProgress(int chapter, int page, Integer chapterOffset) {
        this.chapter = chapter;
        this.page = page;
        this.chapterOffset = chapterOffset;
    }
}
