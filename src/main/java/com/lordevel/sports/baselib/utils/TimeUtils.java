/*
 * Date helpers in the default time zone and locale. Dates are shifted by whole calendar days and
 * compared as "yyyy-MM-dd" strings, which is how getDayLabel tells today and tomorrow from other
 * days.
 */
package com.lordevel.sports.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day arithmetic and "yyyy-MM-dd" texts of the match lists.
 */
public class TimeUtils {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday comes first.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static String formatDate(Date date) {
        // A new SimpleDateFormat is built on each call because instances are not safe to share
        // between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /** The date of a "yyyy-MM-dd" text, or null when it is not one. */
    public static Date parseDate(String text) {
        try {
            // Parsing is lenient by default and may stop before the end of the text; only text
            // that does not begin with a date gives null.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getToday() {
        return formatDate(new Date());
    }

    /** 今天 / 明天 for today and tomorrow, else the weekday. */
    public static String getDayLabel(long millis) {
        Date day = new Date(millis);
        // Comparing formatted days ignores the time of day, so any moment of the current date
        // counts as today.
        if (formatDate(day).equals(getToday())) {
            return "今天";
        }
        if (formatDate(day).equals(formatDate(addDays(new Date(), 1)))) {
            return "明天";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        // Any other day, past or further ahead, gets its weekday name.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
