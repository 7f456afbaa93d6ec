package com.gallarex.booker.beans.shuku;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of getShuku, cached under CACHE_SHUKU plus the mode.
 */
public class ShukuRoot implements Serializable {
    public int code;
    public String msg;
    public ArrayList<Data> data;

    public ShukuRoot() {
    }
}
