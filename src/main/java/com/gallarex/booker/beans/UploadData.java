package com.gallarex.booker.beans;

/**
 * Body of a report upload. ErrorReportDialog fills the book, chapter, device and app; type is
 * the chosen reason id and content the typed text.
 */
public class UploadData {
    public String book_id;
    public String chapter_id;
    public String imei;
    public String app_name;
    public String type;
    public String content;

    public UploadData() {
    }
}
