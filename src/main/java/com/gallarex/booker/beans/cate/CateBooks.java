package com.gallarex.booker.beans.cate;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a category or tag list; the first page is cached under its request key.
 */
public class CateBooks implements Serializable {
    public int code;
    public String msg;
    public List<CateBook> books;

    public CateBooks() {
    }
}
