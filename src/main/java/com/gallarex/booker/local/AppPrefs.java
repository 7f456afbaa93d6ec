/*
 * Static accessors over one preferences store reached through PrefsHelper with the application
 * instance; each call fetches the helper again and reads or writes one key with a default. JSON
 * values are parsed with a new Gson per call. Reading time keeps a day stamp, today's total and an
 * all-time total, which addReadTime updates together.
 */
package com.gallarex.booker.local;

import com.google.gson.Gson;
import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.data.Configs;
import com.gallarex.booker.utils.PrefsHelper;
import com.gallarex.booker.utils.TimeUtils;
import com.qq.wx.offlinevoice.synthesizer.Speaker;

import java.util.Calendar;
import java.util.HashMap;

public abstract class AppPrefs {
    public static String getInstallReferrer() {
        return PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString("AppInstallReferrer", "");
    }

    public static Configs getSyncConfigs() {
        String string = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString("AppSync", "");
        // An empty string, including the default for a never-written key, yields null instead of a
        // Configs.
        if (string.isEmpty()) {
            return null;
        }
        // Malformed JSON makes Gson throw here rather than return null.
        return (Configs) new Gson().fromJson(string, Configs.class);
    }

    public static Speaker getListenSpeaker() {
        PrefsHelper instance = PrefsHelper.getInstance(JiSuApplication.instance);
        Speaker.Companion companion = Speaker.Companion;
        // Without a stored value, MALE1's model name is used; the companion turns the name back
        // into a Speaker.
        return companion.fromModelName(instance.prefs.getString("listen_speaker", Speaker.MALE1.getModelName()));
    }

    public static void setListenSpeaker(Speaker speaker) {
        PrefsHelper.getInstance(JiSuApplication.instance).putString("listen_speaker", speaker.getModelName());
    }

    public static HashMap getDelMap() {
        HashMap hashMap = new HashMap();
        String string = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString("DelMap", "");
        if (!string.isEmpty()) {
            // The token keeps the generic type so Gson builds String to Integer entries; JSON null
            // parses to null, which falls back to the empty map.
            HashMap hashMap2 = (HashMap) new Gson().fromJson(string, new StringIntMapToken().getType());
            return hashMap2 != null ? hashMap2 : hashMap;
        }
        return hashMap;
    }

    public static String getLanguage() {
        try {
            // This first read only checks whether preference access throws; if so zh_tw is
            // returned, otherwise the key is read again below.
            PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString("KEY_LANGUAGE", "zh_tw");
        } catch (Exception e) {
            return "zh_tw";
        }
        return PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString("KEY_LANGUAGE", "zh_tw");
    }

    public static String getSyncStatus() {
        return PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString("SyncStatus", "");
    }

    public static float getSpeakSpeed() {
        // Speed is 0.5 plus 0.1 per stored step: the default 5 gives 1.0, 0 gives 0.5, 10 gives
        // 1.5.
        int i = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("speakSpeed", 5);
        if (i >= 0) {
            return (i * 0.1f) + 0.5f;
        }
        // Any negative step yields 1.0.
        return 1.0f;
    }

    public static boolean isListenOnlineAvailable() {
        return PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("listen_online_available", true);
    }

    public static boolean isBoy() {
        return PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("KEY_IS_BOY", true);
    }

    public static boolean isTodayRecorded() {
        String datePattern = TimeUtils.datePattern;
        String format = TimeUtils.dateFormat.format(Calendar.getInstance().getTime());
        // True only when the stored day stamp equals today's date formatted with
        // TimeUtils.dateFormat.
        return format.equals(PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString("KEY_TODAY_IS", ""));
    }

    /**
     * Adds reading time to today's and the total; today's starts again on a new day.
     */
    public static void addReadTime(long millis) {
        PrefsHelper prefs = PrefsHelper.getInstance(JiSuApplication.instance);
        // If the stamp is from another day, today's count restarts before adding: stored 60000
        // today plus 5000 saves 65000, but from yesterday saves 5000.
        long today = isTodayRecorded() ? prefs.prefs.getLong("KEY_TODAY_TIME", 0) : 0;
        // The stamp is rewritten after the check, so later calls the same day keep accumulating.
        prefs.putString("KEY_TODAY_IS", TimeUtils.dateFormat.format(Calendar.getInstance().getTime()));
        prefs.putLong("KEY_TODAY_TIME", today + millis);
        // The total grows on every call regardless of day.
        prefs.putLong("KEY_TOTAL_TIME", prefs.prefs.getLong("KEY_TOTAL_TIME", 0) + millis);
    }

    public static boolean isNightMode() {
        return PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("KEY_IS_NIGHT", false);
    }

    public static boolean isOnlineTtsAvailable() {
        // Defaults to true until a value is stored.
        return PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("user_online_tts_available", true);
    }
}
