package com.gallarex.booker.beans;

import java.util.List;

/**
 * Search suggestions for a typed key: book names, authors and tags that contain it.
 */
public class NaviIdeaList {
    public int code;
    public String msg;
    public List<String> ideas;

    public NaviIdeaList() {
    }
}
