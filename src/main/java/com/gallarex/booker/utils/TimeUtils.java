/*
 * Turns a past date or a date string into a short localized "time ago" text and formats the
 * current date and time. The unit strings are read from resources once, when the class loads, and
 * are kept in static fields. SimpleDateFormat holds mutable state, so the shared formatters are
 * meant for use on one thread at a time.
 */
package com.gallarex.booker.utils;

import android.text.TextUtils;

import com.gallarex.booker.JiSuApplication;
import com.jisuxs.jsrdapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public abstract class TimeUtils {
    public static final String minuteUnit = JiSuApplication.getResString(R.string.minutes);
    public static final String secondUnit = JiSuApplication.getResString(R.string.seconds);
    public static final String hourUnit = JiSuApplication.getResString(R.string.hours);
    public static final String dayUnit = JiSuApplication.getResString(R.string.adys);
    public static final String monthUnit = JiSuApplication.getResString(R.string.months);
    public static final String yearUnit = JiSuApplication.getResString(R.string.years);
    public static final SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final String datePattern = "yyyy-MM-dd";
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);

    public static String formatTimeAgo(Date date) {
        // A future date makes elapsed negative, which falls into the first branch and shows as 1
        // second.
        final long elapsed = (new Date()).getTime() - date.getTime();
        String timeStr;
        long span;
        // Under 1 minute gives seconds, under 45 minutes gives minutes, under 24 hours gives hours
        // and under 48 hours gives the yesterday text. Example: 50 minutes is 3,000,000 ms, past
        // the 45-minute bound, so it shows as 1 hour.
        if (elapsed < 60000) {
            span = elapsed / 1000;
            timeStr = (span > 0 ? span : 1) + secondUnit;
        } else if (elapsed < 45 * 1000 * 60) {
            span = elapsed / 1000 / 60;
            timeStr = (span > 0 ? span : 1) + minuteUnit;
        } else if (elapsed < 24 * 1000 * 60 * 60) {
            span = elapsed / 1000 / 60 / 60;
            timeStr = (span > 0 ? span : 1) + hourUnit;
        } else if (elapsed < 2 * 24 * 1000 * 60 * 60) {
            timeStr = JiSuApplication.getResString(R.string.yeterday);
        } else if (elapsed < 30L * 24 * 1000 * 60 * 60) {
            span = elapsed / 1000 / 60 / 60 / 24;
            timeStr = (span > 0 ? span : 1) + dayUnit;
        } else if (elapsed < 336L * 24 * 1000 * 60 * 60) {
            // Months count as 30 days, so 335 days gives 11 months.
            span = elapsed / 1000 / 60 / 60 / 24 / 30;
            timeStr = (span > 0 ? span : 1) + monthUnit;
        } else {
            // Years count as 365 days, so 336 to 364 days divide to 0 and show as 1 year.
            span = elapsed / 1000 / 60 / 60 / 24 / 365;
            timeStr = (span > 0 ? span : 1) + yearUnit;
        }
        return timeStr;
    }

    public static String formatTimeAgoString(String time) {
        String result = "";
        // A null or empty input and any parse error both give an empty string.
        if (!TextUtils.isEmpty(time)) {
            try {
                // Turns an ISO-style "T" separator and "Z" suffix into the fullFormat pattern;
                // every T and Z is replaced; input with a trailing Z is parsed as UTC, otherwise
                // the result is parsed in the default time zone.
                boolean utc = time.endsWith("Z");
                time = time.replaceAll("T", " ").replaceAll("Z", "");
                SimpleDateFormat format = fullFormat;
                if (utc) {
                    // A separate formatter carries the UTC zone, so the shared fullFormat keeps
                    // the default zone.
                    format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                Date date = format.parse(time);
                result = formatTimeAgo(date);
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static String getCurrentDateTime() {
        // Re-applies the same pattern the formatter was built with before formatting the current
        // time.
        fullFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
        return fullFormat.format(new Date());
    }

}
