package com.gallarex.booker.beans.shuku;

import java.io.Serializable;

/**
 * One category cell of the book store grid.
 */
public class Cate implements Serializable {
    public String name;
    public String cover;

    public Cate() {
    }
}
