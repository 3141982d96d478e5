/*
 * Sign and format helpers for numeric strings that return a value instead of throwing. All four
 * methods deal with empty input first. isNonNegativeNumber, toAbsoluteValue and toggleSign then
 * handle text containing CJK ideographs in the range U+4E00 to U+9FA5 before parsing:
 * isNonNegativeNumber rejects it, and the other two return it unchanged. toggleSign calls
 * stripTrailingZeros to normalise a parsable number before it flips the leading minus sign.
 */
package com.lordevel.sports.zb.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class YPanTransformation {



    /**
     * 检查字符串是否为非负数
     * 规则：
     * 1. 非空且不包含中文字符
     * 2. 数值不小于0（如-123返回false）
     *
     * @param input 待检查的字符串
     * @return true-符合条件，false-不符合
     */
    public static boolean isNonNegativeNumber(String input) {
        // 空字符串检查
        if (TextUtils.isEmpty(input)) {
            return false;
        }

        // 检查中文字符
        Pattern chinesePattern = Pattern.compile("[\u4E00-\u9FA5]");
        // Text with CJK ideographs, or any other text that is not a number, is rejected.
        if (chinesePattern.matcher(input).find()) {
            return false;
        }

        // 检查是否为负数
        try {
            // Float.parseFloat also accepts forms such as "1e3" and trims surrounding whitespace.
            // "-0" parses to -0.0, which is not below zero, so it counts as non-negative.
            return !(Float.parseFloat(input)<0);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 将负数值转换为对应的正数
     *
     * @param input 待转换的字符串
     * @return 转换后的字符串；包含中文时返回原字符串，为空或无法解析时返回空字符串
     */
    public static String toAbsoluteValue(String input) {
        try {
            if (TextUtils.isEmpty(input)) {
                return "";
            }

            // 检查中文字符
            Pattern chinesePattern = Pattern.compile("[\u4E00-\u9FA5]");
            if (chinesePattern.matcher(input).find()) {
                return input;
            }

            float f = Float.parseFloat(input);
            if (f < 0) {
                // The result is built from the parsed float, so it takes Float.toString form: "-2"
                // becomes "2.0" and "-1.50" becomes "1.5". Non-negative input comes back exactly
                // as typed.
                return "" + (0.0F - f);
            } else {
                return input;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after parsing threw, e.g. for "abc".
        return "";
    }

    /**
     * Returns the plain decimal form without trailing zeros: "1.500" gives "1.5", and "100" gives
     * "100" rather than "1E+2". Empty input gives "-", and text that BigDecimal cannot parse comes
     * back unchanged.
     */
    public static String stripTrailingZeros(String input) {
        try {
            if (TextUtils.isEmpty(input)) {
                return "-";
            }
            return new BigDecimal(input).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
        }
        return input;
    }

    /**
     * 正负数切换函数
     * 规则：
     * 1. 空字符串返回 "-"，包含中文时返回原字符串
     * 2. 0 返回 0
     * 3. 正数转为负数并保持字符串类型
     * 4. 负数转为正数并保持字符串类型
     *
     * @param input 输入字符串。
     * @return 切换正负号后的字符串
     */
    public static String toggleSign(String input) {
        try {
            // 空字符串返回 "-"
            if (TextUtils.isEmpty(input)) {
                return "-";
            }

            // 检查中文字符
            Pattern chinesePattern = Pattern.compile("[\u4E00-\u9FA5]");
            if (chinesePattern.matcher(input).find()) {
                return input;
            }

            try {
                // The parse only decides whether to normalise. Non-numeric text skips that step
                // and is still toggled below as raw text, so "abc" becomes "-abc".
                Float.parseFloat(input);
                input = stripTrailingZeros(input);
            } catch (Exception e) {

            }

            // 0 的特殊处理
            if (input.equals("0") || input.equals("-0") || input.equals("0.0")) {
                // After normalisation "0.00" also arrives here as "0". The other literals cover
                // forms that reach this check unnormalised.
                return "0";
            }

            // 切换正负号
            if (input.startsWith("-")) {
                // 负数转正数
                return input.substring(1);
            } else {
                // 正数转负数
                return "-" + input;
            }
        } catch (Exception e) {
            // Any other exception returns the input, which may already be the normalised form.
            return input;
        }

    }
}
