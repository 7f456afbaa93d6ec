/*
 * Keeps one SharedPreferences file open for the whole app behind the getInstance singleton. Every
 * put goes through the single editor made in the constructor and is applied at once. Reads go
 * straight through the public prefs field.
 */
package com.gallarex.booker.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. Each put writes through at once with apply().
 */
public final class PrefsHelper {
    public static PrefsHelper instance;

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    private PrefsHelper(Context context) {
        prefs = context.getSharedPreferences("jsrd_prefs", Context.MODE_PRIVATE);
        // One editor is made here and reused by every put, so each apply() also writes any earlier
        // puts made through it.
        editor = prefs.edit();
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the instance can outlive
            // the activity that first asked for it.
            instance = new PrefsHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }
}
