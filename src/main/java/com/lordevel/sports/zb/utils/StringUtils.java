/*
 * Null-or-empty helpers: orEmpty turns null or an empty string into an empty string, and
 * isNullOrEmpty tests for either case.
 */
package com.lordevel.sports.zb.utils;

import android.text.TextUtils;

/**
 * 字符串工具类
 *
 */
public class StringUtils {
    /**
     * 为空时返回空字符串
     *
     * @param text
     * @return
     */
    public static String orEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public static boolean isNullOrEmpty(String text){
        return text == null || text.isEmpty();
    }
}
