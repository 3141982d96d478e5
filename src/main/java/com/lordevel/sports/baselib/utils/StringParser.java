package com.lordevel.sports.baselib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Safe number parsing: text that is not a number gives 0.
 */
public class StringParser {

    public static int toInt(String text) {
        return (int) parseNumber(text);
    }

    public static long toLong(String text) {
        return parseNumber(text);
    }

    /** A whole or decimal number, with the fraction dropped. */
    public static long parseNumber(String text) {
        if (text == null) {
            return 0L;
        }
        try {
            return new BigDecimal(text.trim()).setScale(0, RoundingMode.DOWN).longValue();
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
