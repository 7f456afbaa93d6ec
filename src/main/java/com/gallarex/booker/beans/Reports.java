package com.gallarex.booker.beans;

import java.io.Serializable;

/**
 * One report reason. isChecked is set on the client only, when the user picks the reason.
 */
public class Reports implements Serializable {
    public int id;
    public String name;
    public boolean isChecked;

    public Reports() {
    }
}
