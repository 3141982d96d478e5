/*
 * Reads and writes typed settings in one private SharedPreferences file named by SP_NAME. Each
 * call fetches the preferences from the application again. The one-argument getters fall back to
 * an empty string, false or 0.
 */
package com.lordevel.sports.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordevel.sports.baselib.utils.AppUtils;

/**
 * Key/value settings of the app, kept in the application's SharedPreferences.
 */
public class SpUtil {
    static final String SP_NAME = "sports_sp";

    /**
     * Package-private so other helpers in this package share the same file.
     */
    static SharedPreferences sp() {
        return AppUtils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background; a following get already sees the new value in
        // memory.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        // Reading a key that was stored as another type throws ClassCastException.
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
