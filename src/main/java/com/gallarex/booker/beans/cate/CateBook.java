package com.gallarex.booker.beans.cate;

import java.io.Serializable;

/**
 * One book of a category or tag list (item_cate_book: cover, name, author, intro, score,
 * people).
 */
public class CateBook implements Serializable {
    public String _id;
    public String bookName;
    public String author;
    public String cover;
    public String intro;
    public String subClass;
    public double star;
    public int readSum;

    public CateBook() {
    }
}
