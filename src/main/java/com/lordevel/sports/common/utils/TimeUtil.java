/*
 * Formats and reformats dates with SimpleDateFormat in the device's default locale. A new
 * formatter is built per call, which keeps calls from different threads apart.
 */
package com.lordevel.sports.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts in the given pattern.
 */
public class TimeUtil {

    public static String getNowTime(String pattern) {
        return formatTime(System.currentTimeMillis(), pattern);
    }

    public static String getCurrentDate(String pattern) {
        return getNowTime(pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A "yyyy-MM-dd HH:mm:ss" date as "MM-dd HH:mm"; empty when it is not such a date. */
    public static String formatMonthDayTime(String date) {
        try {
            // A null or unparsable text throws inside the try and so yields the empty string.
            // Seconds are dropped from the result.
            return formatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date).getTime(), "MM-dd HH:mm");
        } catch (Exception e) {
            return "";
        }
    }

    /** Seconds as "HH:mm:ss" (hours may pass 24). */
    public static String formatDuration(long seconds) {
        // 3725 seconds gives 1 hour, 62 minutes mod 60 = 2, and 25 seconds, so 01:02:25. Locale.US
        // keeps ASCII digits.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
