package com.gallarex.booker.data;

/**
 * Share settings inside Configs. Type 0 means the fixed store link; any other type uses url.
 */
public class Shares {
    public int type;
    public String url;
    public String text;

    public Shares() {
    }
}
