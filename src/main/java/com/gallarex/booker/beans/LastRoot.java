package com.gallarex.booker.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Books of the "last" list screen, cached under CACHE_LAST plus the sex.
 */
public class LastRoot implements Serializable {
    public int code;
    public String msg;
    public List<FeatureBooks> data;

    public LastRoot() {
    }
}
