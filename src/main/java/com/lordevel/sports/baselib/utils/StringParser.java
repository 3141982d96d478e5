/*
 * Converts text to numbers without throwing, mapping null and unparsable text to 0, and hashes
 * text to a hex MD5 string. parseLong and toInt both go through parseNumber, so they share its
 * truncation.
 */
package com.lordevel.sports.baselib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Safe number parsing: text that is not a number gives 0. Also the encoding of a withdrawal
 * password before it is sent or compared.
 */
public class StringParser {

    /** A whole or decimal number, with the fraction dropped. */
    public static long parseNumber(String text) {
        if (text == null) {
            return 0L;
        }
        try {
            // trim allows surrounding spaces; RoundingMode.DOWN truncates toward zero, so "12.9"
            // gives 12, "-3.7" gives -3, and an exponent form like "1e3" gives 1000.
            return new BigDecimal(text.trim()).setScale(0, RoundingMode.DOWN).longValue();
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** A whole number (the fraction dropped); text that is not a number gives 0. */
    public static long parseLong(String text) {
        return parseNumber(text);
    }

    /** parseNumber as an int. */
    public static int toInt(String text) {
        // The cast keeps only the low 32 bits, so a value past the int range wraps, e.g.
        // "3000000000" becomes -1294967296.
        return (int) parseNumber(text);
    }

    /** A decimal number; text that is not a number gives 0. */
    public static double parseDouble(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The MD5 digest of the text, as lower-case hex. */
    public static String parse(String text) {
        try {
            // Unlike the parsers, null text is not handled here: getBytes throws
            // NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, so each byte gives
                // exactly two hex digits and the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
