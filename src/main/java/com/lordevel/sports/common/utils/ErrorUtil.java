/*
 * Gives the request's message, or a fixed fallback text when the message is null or empty.
 */
package com.lordevel.sports.common.utils;

import android.text.TextUtils;

/**
 * The text an error page shows for a request's message.
 */
public class ErrorUtil {

    public static String getErrorMsg(String msg) {
        return TextUtils.isEmpty(msg) ? "网络异常，请稍后重试" : msg;
    }
}
