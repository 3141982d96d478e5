/*
 * Formats a mobile number for display by grouping its digits with spaces.
 */
package com.lordevel.sports.common.utils;

/**
 * Phone number display.
 */
public class DigitUtil {

    /** 13812345678 → 138 1234 5678. */
    public static String formatMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        // Spaces are stripped first, so input that is already formatted does not get spaced twice.
        String digits = mobile.replace(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before index 3 and index 7, giving groups of 3, then 4, then the rest;
            // 12345 becomes 123 45.
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }
}
