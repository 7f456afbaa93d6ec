package com.gallarex.booker.beans.shuku;

import java.io.Serializable;
import java.util.List;

/**
 * One tag section of the book store grid: sort is its title, name its tags.
 */
public class Tags implements Serializable {
    public String sort;
    public List<String> name;

    public Tags() {
    }
}
