package com.gallarex.booker.beans;

import java.util.List;

/**
 * Hot search keys, most wanted first.
 */
public class KeysList {
    public int code;
    public String msg;
    public List<String> keys;

    public KeysList() {
    }
}
