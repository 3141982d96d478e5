/*
 * Static pass-throughs to SpUtil for reading a string setting and writing a boolean one.
 */
package com.lordevel.sports.common.utils;

/**
 * Settings read and written by the live room and the main screen; same storage as SpUtil.
 */
public class AndroidSpUtils {

    public static String getString(String key, String defValue) {
        return SpUtil.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SpUtil.putBoolean(key, value);
    }
}
