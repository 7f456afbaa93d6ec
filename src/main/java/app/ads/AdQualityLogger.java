/*
 * Static logging front end over android.util.Log, gated by two fields of the shared
 * ConfigSingleton, logAll and logLevel, each read under a lock on that singleton. Each level
 * method follows one rule. When isLoggingDisabled() returns true (it returns logAll), the message
 * goes out under the first tag with no other check. Otherwise it goes out under the second tag,
 * and only when the caller's boolean flag is true and the configured level admits that severity.
 * The two-argument overloads pass the same tag twice and fix the flag.
 */
package app.ads;

import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1550;

import strings.StringHelper;

public abstract class AdQualityLogger {
    static {
        StringFog.decrypt("", "");
    }

    /**
     * Every Log call builds its tag here, with the caller's string as the third part passed to
     * StringHelper.combine.
     */
    public static String tagFor(String str) {
        return StringHelper.combine("", "", str);
    }

    /**
     * The read takes the singleton's lock, so a level written under that same lock on another
     * thread (SdkInitTask does this) is visible here.
     */
    public static ISAdQualityLogLevel getLogLevel() {
        ConfigSingleton state = ConfigSingleton.getInstance();
        ISAdQualityLogLevel level;
        synchronized (state) {
            level = state.logLevel;
        }
        return level;
    }

    /**
     * The flag is false here, so the message prints only while logAll is set.
     */
    public static void debug(String str, String str2) {
        debugWithObject(str, str, str2, null, false);
    }

    /**
     * For example, with logAll false, z true and the level admitting VERBOSE, the message is
     * logged under str2's tag; with z false nothing is logged.
     */
    public static void verbose(String str, String str2, String str3, boolean z) {
        if (isLoggingDisabled()) {
            Log.v(tagFor(str), str3);
        } else if (z && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE)) {
            Log.v(tagFor(str2), str3);
        }
    }

    /**
     * The flag is true here, so the message prints when logAll is set or when the configured level
     * admits DEBUG.
     */
    public static void debugForced(String str, String str2) {
        debugWithObject(str, str, str2, null, true);
    }

    /**
     * A non-null obj is appended on a new line through its toString(); a null obj leaves the
     * message unchanged.
     */
    public static void debugWithObject(String str, String str2, String str3, Object obj, boolean z) {
        if (obj != null) {
            str3 = StringHelper.builderOf(str3, "\n").append(obj.toString()).toString();
        }
        if (isLoggingDisabled()) {
            Log.d(tagFor(str), str3);
        } else if (z && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG)) {
            Log.d(tagFor(str2), str3);
        }
    }

    public static void info(String str, String str2, String str3, boolean z) {
        if (isLoggingDisabled()) {
            Log.i(tagFor(str), str3);
        } else if (z && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO)) {
            Log.i(tagFor(str2), str3);
        }
    }

    public static void errorForced(String str, String str2) {
        logError(str, str, str2, null, null, true);
    }

    public static void error(String str, String str2) {
        logError(str, str, str2, null, null, false);
    }

    public static void errorWithFlag(String str, String str2, boolean z) {
        logError(str, str, str2, null, null, z);
    }

    /**
     * extra is appended only on the branch that actually logs; th may be null and is passed
     * straight to Log.e.
     */
    public static void logError(String str, String str2, String str3, Throwable th, u1550 extra, boolean z) {
        if (isLoggingDisabled()) {
            if (extra != null) {
                str3 = str3 + '\n' + extra;
            }
            Log.e(tagFor(str), str3, th);
        } else if (z && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
            if (extra != null) {
                str3 = str3 + '\n' + extra;
            }
            Log.e(tagFor(str2), str3, th);
        }
    }

    public static boolean isLoggingDisabled() {
        ConfigSingleton state = ConfigSingleton.getInstance();
        boolean z;
        synchronized (state) {
            z = state.logAll;
        }
        return z;
    }
}
