package com.gallarex.booker.beans;

import java.io.Serializable;

/**
 * One banner of the featured tab. Type 0: url is a book id; 1: url opens in PolicyActivity;
 * other: url goes to ACTION_VIEW. img is the picture for bannerImg.
 */
public class FeatureBanner implements Serializable {
    public int type;
    public String url;
    public String img;
    public String title;

    public FeatureBanner() {
    }
}
