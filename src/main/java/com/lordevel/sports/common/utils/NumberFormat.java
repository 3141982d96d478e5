/*
 * Shortens large counts for display by integer division and never rounds up.
 */
package com.lordevel.sports.common.utils;

/**
 * Counts for display: below 10000 as is, else in units of 万 with one decimal.
 */
public class NumberFormat {

    public static String formatCount(long count) {
        if (Math.abs(count) < 10000) {
            return String.valueOf(count);
        }
        // Truncates toward zero: 12345 gives 12 tenths and so 1.2万, while 20000 gives 20 and so
        // 2万.
        long tenths = count / 1000;
        return tenths % 10 == 0 ? (tenths / 10) + "万" : (tenths / 10) + "." + Math.abs(tenths % 10) + "万";
    }
}
