/*
 * Static input checks, mostly backed by precompiled regular expressions. The phone checks first
 * decide the region from the area code: empty, or 86 with or without a plus sign, means mainland
 * China. They then match the number with its spaces removed. formatPhone reformats an EditText's
 * content through DigitUtil and puts the cursor back after the same number of digits as before.
 */
package com.lordevel.sports.common.utils;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input format checks for phone numbers, passwords, codes, nicknames and accounts.
 */
public class FormatUtil {

    /**
     * Mainland mobile numbers have 11 digits: a 1, then 3 to 9, then nine more digits.
     */
    private static final Pattern CN_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Any other region needs only 5 to 15 digits.
     */
    private static final Pattern OTHER_PHONE = Pattern.compile("^\\d{5,15}$");
    /**
     * Letters and digits only, 6 to 16 characters long; any symbol fails.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    /**
     * AUTH_CODE accepts 4 to 6 digits, while CODE below accepts exactly 6.
     */
    private static final Pattern AUTH_CODE = Pattern.compile("^\\d{4,6}$");
    /**
     * The range covers the common CJK ideographs; spaces and punctuation fail, and the +
     * quantifier makes an empty nickname fail.
     */
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]+$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern CODE = Pattern.compile("^\\d{6}$");

    /**
     * For example, "+86 " becomes "86" and counts as China, and a null or empty area code counts
     * as China too.
     */
    private static boolean isChina(String area) {
        return TextUtils.isEmpty(area) || "86".equals(area.replace("+", "").trim());
    }

    private static String digits(String phone) {
        return phone == null ? "" : phone.replace(" ", "");
    }

    /**
     * Spaces are removed before matching, so "138 1234 5678" passes.
     */
    public static boolean isPhoneValid(String area, String phone) {
        return (isChina(area) ? CN_PHONE : OTHER_PHONE).matcher(digits(phone)).matches();
    }

    /** True once the number has all its digits (11 for China, at least 5 elsewhere). */
    public static boolean isPhoneLengthFull(String area, String phone) {
        int length = digits(phone).length();
        // Only the length is checked, with no pattern; outside China any 5 or more characters
        // count as full.
        return isChina(area) ? length == 11 : length >= 5;
    }

    public static boolean isPasswordValid(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isAuthCodeValid(String code) {
        // Only the code is trimmed; the password and nickname checks do not trim.
        return code != null && AUTH_CODE.matcher(code.trim()).matches();
    }

    /** Shows the number in the edit box as "138 1234 5678", keeping the cursor by the typed digit. */
    public static void formatPhone(EditText editText, CharSequence s, int start, int before) {
        if (editText == null || s == null) {
            return;
        }
        String raw = s.toString();
        String formatted = DigitUtil.formatMobile(raw);
        // If this runs from a TextWatcher, setText below triggers it again, and this early return
        // ends that second pass because the text is already formatted.
        if (formatted.equals(raw)) {
            return;
        }
        int cursor = editText.getSelectionEnd();
        // Counts the digits to the left of the cursor in the raw text, with the cursor clamped to
        // the text length; a cursor after "1381" in "13812" gives 4.
        int digitsBefore = digits(raw.substring(0, Math.max(0, Math.min(cursor, raw.length())))).length();
        int position = 0;
        int counted = 0;
        // Walks the formatted text until that many digits have been passed; 4 digits in "138 12"
        // end at position 5, just after the second "1".
        while (position < formatted.length() && counted < digitsBefore) {
            if (formatted.charAt(position) != ' ') {
                counted++;
            }
            position++;
        }
        editText.setText(formatted);
        editText.setSelection(Math.min(position, formatted.length()));
    }

    public static boolean isValidNickname(String nickname) {
        return nickname != null && NICKNAME.matcher(nickname).matches();
    }

    /** Display length: a Chinese character counts 2, any other character 1. */
    public static int getTextLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Every character outside that range, full-width punctuation included, counts as 1;
            // "ab中" is 4.
            length += (c >= '\u4e00' && c <= '\u9fa5') ? 2 : 1;
        }
        return length;
    }

    /** An Alipay account: a mainland phone number or an e-mail address. */
    public static boolean isValidAccount(String account) {
        // The raw string is matched here, so unlike the phone checks a number containing spaces
        // fails.
        return account != null && (CN_PHONE.matcher(account).matches() || EMAIL.matcher(account).matches());
    }

    public static boolean isValidCode(String code) {
        // Exactly six digits, with no trimming.
        return code != null && CODE.matcher(code).matches();
    }
}
