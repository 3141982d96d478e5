/*
 * Formats strings for display. isEmpty decides which input counts as missing, formatNumber and
 * plain turn numeric text into short decimals or 万 units, and maskString hides the middle of a
 * string such as a phone number.
 */
package com.lordevel.sports.common.utils;

import android.text.TextUtils;

import java.util.List;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * String helpers: emptiness, number display, masking.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        // Whitespace-only text and the literal word null in any case count as empty.
        return text == null || text.trim().isEmpty() || "null".equalsIgnoreCase(text.trim());
    }

    /**
     * A number for display: up to two decimals without trailing zeros; from 10000 on in units of
     * 万. Text that is not a number is returned unchanged.
     */
    public static String formatNumber(String number) {
        if (isEmpty(number)) {
            return "0";
        }
        BigDecimal value;
        try {
            value = new BigDecimal(number.trim());
        } catch (NumberFormatException e) {
            return number;
        }
        if (value.abs().compareTo(BigDecimal.valueOf(10000)) >= 0) {
            // RoundingMode.DOWN truncates toward zero: 12345.678 becomes 1.23万 and -12345 becomes
            // -1.23万.
            return plain(value.divide(BigDecimal.valueOf(10000), 2, RoundingMode.DOWN)) + "万";
        }
        // Below 10000 the value is cut to two decimals: 3.456 gives 3.45, and 3.10 gives 3.1 after
        // plain.
        return plain(value.setScale(2, RoundingMode.DOWN));
    }

    /** A rank for display, two digits at least: "4" → "04". */
    public static String formatRank(String rank) {
        // Only a single character is padded; null and longer texts pass through as they are.
        return rank != null && rank.length() == 1 ? "0" + rank : rank;
    }

    private static String plain(BigDecimal value) {
        BigDecimal stripped = value.stripTrailingZeros();
        // stripTrailingZeros can leave a negative scale, e.g. 100.00 becomes 1E+2, and setScale(0)
        // turns it back into the integer 100.
        return stripped.scale() < 0 ? stripped.setScale(0).toPlainString() : stripped.toPlainString();
    }

    /** 13812345678 → 138****5678. */
    public static String maskPhone(String phone) {
        return maskString(phone, "*", 3, 4);
    }

    /** Keeps keepHead leading and keepTail trailing characters and masks the rest. */
    public static String maskString(String src, String mask, int keepHead, int keepTail) {
        // Null, and strings too short to hide anything, come back unchanged. One copy of mask is
        // appended per hidden character, so 13812345678 with 3 and 4 kept gets four.
        if (src == null || src.length() <= keepHead + keepTail) {
            return src;
        }
        StringBuilder builder = new StringBuilder(src.substring(0, keepHead));
        for (int i = keepHead; i < src.length() - keepTail; i++) {
            builder.append(mask);
        }
        return builder.append(src.substring(src.length() - keepTail)).toString();
    }

    public static String join(String separator, List<String> parts) {
        return TextUtils.join(separator, parts);
    }
}
