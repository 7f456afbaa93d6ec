package com.gallarex.booker.beans.shuku;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getRank, cached under CACHE_RANK plus link and mode. A null books counts as a load
 * error.
 */
public class RankRoot implements Serializable {
    public int code;
    public String msg;
    public List<RankBook> books;

    public RankRoot() {
    }
}
