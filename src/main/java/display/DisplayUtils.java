package display;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.data.BookProgress;
import com.gallarex.booker.utils.PrefsHelper;

/**
 * The reading position of each book (chapter, page and the offset in the chapter), kept in the
 * preferences under the book's id.
 */
public abstract class DisplayUtils {
    public static final String KEY_PROGRESS = "READ_PROGRESS_";

    public static void saveReadProgress(String bookId, int chapter, int page, Integer chapterOffset) {
        String value = chapter + "," + page + "," + (chapterOffset == null ? "" : chapterOffset);
        PrefsHelper.getInstance(JiSuApplication.instance).putString(KEY_PROGRESS + bookId, value);
    }

    /**
     * A book read for the first time is at the start of its first chapter.
     */
    public static BookProgress getChapterInfo(String bookId) {
        String value = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString(KEY_PROGRESS + bookId, null);
        if (value == null) {
            return new BookProgress(0);
        }
        String[] parts = value.split(",", -1);
        Integer offset = parts[2].isEmpty() ? null : Integer.valueOf(parts[2]);
        return new BookProgress(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), offset);
    }
}
