package com.gallarex.booker.beans.shuku;

import java.io.Serializable;

/**
 * One book of a rank list (BigListAdapter). star is on the 0-100 scale of AppUtils.formatScore.
 */
public class RankBook implements Serializable {
    public String _id;
    public String bookName;
    public String author;
    public String cover;
    public String intro;
    public String subClass;
    public double star;
    public int readSum;

    public RankBook() {
    }
}
