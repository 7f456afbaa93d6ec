package com.gallarex.booker.beans.cate;

import com.gallarex.booker.beans.shuku.Cate;

import java.io.Serializable;
import java.util.List;

/**
 * All categories for the category screen, by side, cached under CACHE_CATES.
 */
public class Cates implements Serializable {
    public int code;
    public String msg;
    public List<Cate> male;
    public List<Cate> female;

    public Cates() {
    }
}
