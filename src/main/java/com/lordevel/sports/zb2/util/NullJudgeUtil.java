package com.lordevel.sports.zb2.util;

import android.text.TextUtils;

/**
 * Description: 判空
 */
public class NullJudgeUtil {
    /**
     * null转空字符
     * @param value 传入一个字符串
     * @return  为null或空字符串时返回空字符串
     */
    public static String nullToEmpty(String value){
        // Null becomes empty; any non-empty value, whitespace included, is returned unchanged.
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
