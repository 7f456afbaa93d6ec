package com.gallarex.booker.beans;

import java.util.List;

/**
 * One page of search results; an empty page ends the list.
 */
public class NaviBookList {
    public int code;
    public String msg;
    public List<NaviBook> books;

    public NaviBookList() {
    }
}
