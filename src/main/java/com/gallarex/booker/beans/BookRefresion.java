/*
 * Plain holder for a book id, two time strings, lastZj and a chapter count that starts at 0.
 */
package com.gallarex.booker.beans;

public class BookRefresion {
    public String _id;
    public String crTime;
    public String upTime;
    public String lastZj;
    public int zjCount = 0;
}
