package com.gallarex.booker.beans.shuku;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the book store's left list. index is its title. An entry with cate and tag shows
 * the grid; any other entry loads the rank list named by link. isSelected is client state.
 */
public class Data implements Serializable {
    public String index;
    public String link;
    public List<Cate> cate;
    public List<Tags> tag;
    public boolean isSelected;

    public Data() {
    }
}
