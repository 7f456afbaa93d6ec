package com.gallarex.booker.beans;

/**
 * One search result row (NaviBooksHolder: cover, name, author, intro, score, people).
 */
public class NaviBook {
    public String _id;
    public String bookName;
    public String author;
    public String cover;
    public String intro;
    public String subClass;
    public double star;
    public int readSum;

    public NaviBook() {
    }
}
