/*
 * Static helpers that scripts call with a raw argument list. Each helper pulls typed values out of
 * the list with getArg. They cover string comparison and validation, pattern matching against
 * either one pattern or a list of patterns, a reflective field scan for objects of given types,
 * and Base64-plus-gzip decoding. A pattern argument may be a String or a List, and list items are
 * read as strings in order.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;

public final class ScriptFunctions extends AdUtils {

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public static int compare(ArrayList args) {
        String str1 = (String) getArg(args, 0, String.class);
        String str2 = (String) getArg(args, 1, String.class);
        return compareStrings(str1, str2);
    }

    public static boolean isValid(ArrayList args) {
        String str = (String) getArg(args, 0, String.class);
        return isValidString(str);
    }

    public static String findFirstMatch(ArrayList args) {
        String text = (String) getArg(args, 0, String.class);
        // Validation defaults to on; only a third argument can turn it off.
        boolean validate = true;
        if (args.size() > 2) {
            validate = (Boolean) getArg(args, 2, Boolean.class);
        }
        Object pattern = args.get(1);
        String pattern2;
        if (pattern instanceof String) {
            pattern2 = (String) getArg(args, 1, String.class);
            return findMatch(text, pattern2, validate);
        }
        // Tries the listed patterns in order, and the first non-null match wins. For example, with
        // patterns [p1, p2] where only p2 matches, p2's match is returned; if nothing matches, the
        // result is null.
        JSONArray array = new JSONArray((Collection) getArg(args, 1, List.class));
        for (int i = 0; i < array.length(); i++) {
            pattern2 = array.optString(i);
            String result = findMatch(text, pattern2, validate);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public static ArrayList queryObjects(ArrayList args) {
        Object target = getArg(args, 0, Object.class);
        List keywords = (List) getArg(args, 1, List.class);
        int maxDepth = (Integer) getArg(args, 2, Integer.class);

        ConfigurableHandler searcher = (ConfigurableHandler) ConfigurableHandler.getHolder().handler;
        searcher.getClass();
        SexSelectListener listener = new SexSelectListener(0);
        // Sets all four index and count bounds to -1, then fills in the keyword types, the maximum
        // depth and SexSelectListener as the target class before the query is built.
        MethodMatchKey config = new MethodMatchKey(7);
        ((WorkerHolder) config.executor).endIndex = -1;
        ((WorkerHolder) config.executor).minCount = -1;

        ((WorkerHolder) config.executor).maxCount = -1;

        ((WorkerHolder) config.executor).startIndex = -1;

        config.listener = listener;

        config.ref = null;

        ((WorkerHolder) config.executor).types = keywords;

        ((WorkerHolder) config.executor).maxDepth = maxDepth;

        ((WorkerHolder) config.executor).targetClass = SexSelectListener.class;

        ((WorkerHolder) config.executor).interfaceClass = null;
        QueryRequest result = new QueryRequest(config);
        result.enabled = true;

        // The scan starts at depth 0 with no parent. Matches are gathered into a HashSet, so
        // duplicates collapse and the returned list has no defined order.
        searcher.scanFields(target, result, 0, null);
        return new ArrayList<>((HashSet) result.matches);
    }

    public static ArrayList extractAll(ArrayList args) {
        String text = (String) getArg(args, 0, String.class);
        Object patternsObj = args.get(1);
        if (patternsObj instanceof String) {
            String pattern = (String) getArg(args, 1, String.class);
            return findAllMatches(text, pattern, false);
        }
        // Unlike findFirstMatch, the matches from every pattern are concatenated, so a text
        // matched by two patterns contributes results from both; validation is always off here.
        JSONArray array = new JSONArray((Collection) getArg(args, 1, List.class));
        ArrayList resultsAll = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            String pattern = array.optString(i);
            ArrayList results = findAllMatches(text, pattern, false);
            resultsAll.addAll(results);
        }
        return resultsAll;
    }

    public static String decompressGzipBase64(ArrayList args) {
        String compressedBase64Data = (String) getArg(args, 0, String.class);
        if (compressedBase64Data == null) {
            return null;
        }
        Handler mainHandler = TaskExecutor.mainHandler;
        // Decompression is never done on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        // Strings that fail validation return null without an attempt to decode them.
        if (!isValidString(compressedBase64Data)) {
            return null;
        }
        try {
            // Decodes Base64 with default flags, gunzips the bytes in 8192-byte chunks into
            // memory, then builds the string with the named charset. Any failure, such as bad
            // Base64, non-gzip data or an unknown charset, returns null.
            byte[] base64Bytes = Base64.decode(compressedBase64Data, 0);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(base64Bytes);
            GZIPInputStream gzipIn = new GZIPInputStream(inputStream);
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream, and each chunk writes only the length
            // bytes actually read.
            while ((length = gzipIn.read(buffer, 0, buffer.length)) != -1) {
                byteStream.write(buffer, 0, length);
            }
            gzipIn.close();
            inputStream.close();
            return new String(byteStream.toByteArray(), StringFog.decrypt("", ""));
        } catch (Throwable x) {
            return null;
        }
    }

    /**
     * The mode is passed straight to AdUtils.
     */
    public ScriptFunctions(int mode) {
        super(mode);
    }
}
