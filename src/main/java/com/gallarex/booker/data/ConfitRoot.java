package com.gallarex.booker.data;

/**
 * Answer of the app config request. SplashObserver mode 1 reads data and stores its parts in
 * preferences.
 */
public class ConfitRoot {
    public int code;
    public String msg;
    public Configs data;

    public ConfitRoot() {
    }
}
