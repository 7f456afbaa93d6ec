package com.gallarex.booker.beans;

import java.util.List;

/**
 * Starter books for an empty shelf, answered to getFirstBooks. Each entry uses SelfBook's field
 * names.
 */
public class SelfList {
    public int code;
    public String msg;
    public List<SelfBook> data;

    public SelfList() {
    }
}
