/*
 * Checks a bank card number by its length and the Luhn checksum.
 */
package com.lordevel.sports.common.utils;

/**
 * Bank card numbers.
 */
public class BankCardUtil {

    /** 15 to 19 digits that pass the Luhn check. */
    public static boolean isBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int digit = cardNo.charAt(i) - '0';
            // Every second digit counted from the right is doubled, and a result over 9 loses 9;
            // for example 8 becomes 16, then 7.
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        // The number is valid only when the sum is a multiple of 10.
        return sum % 10 == 0;
    }
}
