package app.prefs;

import app.helpers.CommonHelpers;
import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.utils.PrefsHelper;

/**
 * The reader's stored background choice.
 */
public final class ReadPrefs {
    public static void setBackgroundPosition(int position) {
        PrefsHelper.getInstance(JiSuApplication.instance).putInt("KEY_BACKGROUND_POSITION", position);
    }

    /**
     * The background index is the text colour index the reader's theme is loaded by.
     */
    public static void setBackgroundIndex(int index) {
        CommonHelpers.setTvIndex(index);
    }
}
