package display;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.data.BookProgress;
import com.gallarex.booker.utils.PrefsHelper;

/**
 * The reading position of each book, kept in the preferences under the book's id.
 */
public abstract class DisplayUtils {

    /**
     * A book never read gives chapter 0, page 0 and no offset.
     */
    public static BookProgress getChapterInfo(String bookId) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(JiSuApplication.instance);
        int chapter = prefsHelper.prefs.getInt(bookId + "-chapter", 0);
        int page = prefsHelper.prefs.getInt(bookId + "-page", 0);
        // -1 stands for a missing offset.
        int offset = prefsHelper.prefs.getInt(bookId + "-offset", -1);
        return new BookProgress(chapter, page, offset < 0 ? null : offset);
    }

    public static void saveReadProgress(String bookId, int chapter, int page, Integer chapterOffset) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(JiSuApplication.instance);
        prefsHelper.putInt(bookId + "-chapter", chapter);
        prefsHelper.putInt(bookId + "-page", page);
        prefsHelper.putInt(bookId + "-offset", chapterOffset == null ? -1 : chapterOffset);
    }
}
