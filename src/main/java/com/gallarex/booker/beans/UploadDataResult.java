package com.gallarex.booker.beans;

/**
 * Answer of a report upload; ok decides between the success and the failure toast.
 */
public class UploadDataResult {
    public int code;
    public String msg;
    public boolean ok;

    public UploadDataResult() {
    }
}
