package com.gallarex.booker.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getFeatures, cached under CACHE_FEATURE plus the sex. A null data counts as a load
 * error.
 */
public class FeatureList implements Serializable {
    public int code;
    public String msg;
    public Data data;

    public FeatureList() {
    }

    /**
     * banners fill bookBanner, today the "today" list, all the all-books list.
     */
    public static class Data implements Serializable {
        public List<FeatureBanner> banners;
        public List<FeatureBooks> today;
        public List<FeatureBooks> all;

        public Data() {
        }
    }
}
