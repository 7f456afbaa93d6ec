package com.gallarex.booker.beans;

/**
 * Answer of the book detail request; data holds the book itself.
 */
public class BookInfo {
    public int code;
    public String msg;
    public BookInfoDetail data;

    public BookInfo() {
    }
}
