/*
 * Validates a real name and an 18-character ID number with precompiled patterns; the ID check
 * first matches the shape, then recomputes the last character from the first seventeen digits.
 */
package com.lordevel.sports.baselib.utils;

import java.util.regex.Pattern;

/**
 * Checks of personal data typed into forms.
 */
public class RegexUtils {

    /** Chinese characters (a middle dot allowed between parts) or Latin letters and spaces, 2 to 15 long. */
    private static final Pattern REAL_NAME = Pattern.compile("^([\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*|[A-Za-z][A-Za-z ]*[A-Za-z])$");
    /**
     * Shape only: six digits not starting with 0, a year from 1800 to 2099, month 01–12, day
     * 01–31, three digits, then a digit or X in either case.
     */
    private static final Pattern ID_CARD = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isRealName(String name) {
        // The length bounds also reject a single Chinese character, which the pattern alone would
        // accept.
        return name != null && name.length() >= 2 && name.length() <= 15 && REAL_NAME.matcher(name).matches();
    }

    /** An 18-digit mainland ID card number whose last character is its checksum. */
    public static boolean isIdCard(String idCard) {
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern guarantees the first 17 characters are digits, so subtracting '0' gives
            // each digit's value.
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The weighted sum modulo 11 indexes the expected character, e.g. a remainder of 2 selects
        // 'X'; toUpperCase lets a lower-case x match.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
