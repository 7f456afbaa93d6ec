/*
 * Room entity that caches one chapter's content under a string id, together with the chapter URL,
 * its position and a time value that acts as an expiry. AllChapterConverter is registered so that
 * Room can store the nested chapter object in a column.
 */
package com.gallarex.booker.data.book;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.TypeConverters;

@Entity(primaryKeys = {"id"})
@TypeConverters(value = AllChapterConverter.class)
public class ChaContent {
    private String chaUrl;
    private Integer chaPos;
    private Long timeMillis;

    @NonNull
    public String id;
    public AllChapters chapter;

    public String getChaUrl() {
        return chaUrl;
    }

    public Long getTimeMillis() {
        return timeMillis;
    }

    // Expired when no time was set or the stored time is already past. For example, timeMillis
    // 1000 with a current time of 2000 gives true.
    public boolean outTime() {
        if (timeMillis == null)
            return true;
        return timeMillis < System.currentTimeMillis();
    }

    public void setTimeMillis(Long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public Integer getChaPos() {
        return chaPos;
    }

    public void setChaUrl(String chaUrl) {
        this.chaUrl = chaUrl;
    }

    public void setChaPos(Integer chaPos) {
        this.chaPos = chaPos;
    }

    public ChaContent() {
    }

    public ChaContent(String chaUrl, Integer chaPos, Long timeMillis, String id) {
        this.chaUrl = chaUrl;
        this.chaPos = chaPos;
        this.timeMillis = timeMillis;
        this.id = id;
    }




    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // Returns the chapter body, or an empty string when no chapter object is attached.
    public String getDurChapterContent() {
        if (chapter == null)
            return "";
        return chapter.body;
    }
}
