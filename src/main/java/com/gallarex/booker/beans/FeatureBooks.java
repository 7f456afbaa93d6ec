package com.gallarex.booker.beans;

import java.io.Serializable;

/**
 * One book of the featured and "last" lists. star is on the 0-100 scale that
 * AppUtils.formatScore expects.
 */
public class FeatureBooks implements Serializable {
    public String _id;
    public String bookName;
    public String author;
    public String cover;
    public String intro;
    public String subClass;
    public double star;
    public int readSum;

    public FeatureBooks() {
    }
}
