/*
 * Holds two app-private directory paths, computed once at class load from the application's files
 * directory, and recursive helpers that delete, measure and create directories. deleteRecursively
 * shares the FileUtils.class lock with ChapterCacheUtils.getChapterCacheFile.
 */
package cache;

import app.util.ListUtils;

import com.gallarex.booker.JiSuApplication;

import java.io.File;
import java.text.DecimalFormat;

public abstract class FileUtils {
    /**
     * Assigned in the static block below as filesDir + "/chas/", with a trailing separator so
     * callers can append a book id directly.
     */
    public static final String chasPath;
    public static final String cachePath = JiSuApplication.instance.getFilesDir().getAbsolutePath() + File.separator + "cache" + File.separator;

    /**
     * Children are deleted before their parent so the directory is empty when its own delete runs.
     * Failed deletes are ignored.
     */
    public static synchronized void deleteRecursively(String path) {
        synchronized (FileUtils.class) {
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    deleteRecursively(child.getPath());
                }
            }
            file.delete();
        }
    }

    public static String formatSize(String path) {
        long size = calculateSize(new File(path));
        // A missing or empty path returns "0" before log10, which would be negative infinity for
        // zero.
        if (size <= 0) {
            return "0";
        }
        String[] units = {"b", "kb", "M", "G", "T"};
        // Picks the largest power of 1024 not above size: for 1536 bytes, log10(1536)/log10(1024)
        // is about 1.06, giving index 1 and "1.5 kb".
        int unitIndex = (int) (Math.log10(size) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024.0d, unitIndex)) + " " + units[unitIndex];
    }

    /**
     * A missing file counts as 0, and a directory is the recursive sum of its entries.
     */
    public static long calculateSize(File file) {
        long total = 0;
        if (file.exists()) {
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    total += calculateSize(child);
                }
                return total;
            }
            return file.length();
        }
        return 0L;
    }

    /**
     * When the parent is missing, it recurses up to the nearest existing ancestor and creates each
     * level with mkdir as the calls unwind. Exceptions are printed and swallowed.
     */
    public static void createDirectory(String path) {
        try {
            File file = new File(path);
            if (file.getParentFile().exists()) {
                file.mkdir();
                file.getAbsolutePath();
            } else {
                createDirectory(file.getParentFile().getAbsolutePath());
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static {
        String separator = File.separator;
        chasPath = ListUtils.appendAll(new StringBuilder().append(JiSuApplication.instance.getFilesDir().getAbsolutePath()), separator, "chas", separator);
    }
}
