/*
 * Holder for a remote book's chapter list, with its id, URL, time strings, chapter count and
 * chapters.
 */
package com.gallarex.booker.data.book;

import java.util.List;

public class RemoteChapters {
    public String _id;
    public String chapterUrl;
    public String crTime;
    public String lastTime;
    public Integer chapterSum;
    public List<RealChapter> chapters;

    public RemoteChapters() {
    }
}
