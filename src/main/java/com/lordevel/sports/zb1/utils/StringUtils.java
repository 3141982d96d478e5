/*
 * Parses a count string and shortens large values with a "w" suffix.
 */
package com.lordevel.sports.zb1.utils;

import com.lordevel.sports.baselib.utils.StringParser;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Count texts: below ten thousand as is, from there in units of ten thousand with one decimal
 * ("12345" shows "1.2w").
 */
public class StringUtils {

    public static String formatCount(String count) {
        long value = StringParser.parseNumber(count);
        if (value < 10000) {
            return String.valueOf(value);
        }
        // Truncates rather than rounds: 19999 gives "1.9w" and 10000 gives "1.0w", while 9999
        // stays "9999".
        return new BigDecimal(value).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).toPlainString() + "w";
    }
}
