package app.prefs;

import app.helpers.CommonHelpers;

/**
 * The reader's stored background choice.
 */
public final class ReadPrefs {
    /**
     * Stored where ReaderSettings.loadBackground reads the theme, so the refresh after a pick
     * loads the picked background and its text colour.
     */
    public static void setBackgroundPosition(int position) {
        CommonHelpers.setTvIndex(position);
    }

    /**
     * The background index is the text colour index the reader's theme is loaded by.
     */
    public static void setBackgroundIndex(int index) {
        CommonHelpers.setTvIndex(index);
    }
}
