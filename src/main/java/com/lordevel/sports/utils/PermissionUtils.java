/*
 * Keeps one boolean in SpUtil. needRequest() is true until setDenied(true) is called, and
 * setDenied(false) allows asking again.
 */
package com.lordevel.sports.utils;

import com.lordevel.sports.common.utils.SpUtil;

/**
 * Whether to ask for the phone-state permission: not again once the user declined the app's explanation.
 */
public class PermissionUtils {

    private static final String KEY_DENIED = "SP_PHONE_PERMISSION_DENIED";

    public static boolean needRequest() {
        return !SpUtil.getBoolean(KEY_DENIED, false);
    }

    public static void setDenied(boolean denied) {
        SpUtil.putBoolean(KEY_DENIED, denied);
    }
}
