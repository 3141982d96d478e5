/*
 * Pairs putParams and getParams on one fixed extra key, so a params object written by the
 * launchers is read back by type.
 */
package com.lordevel.sports.launcher;

import android.content.Intent;

import java.io.Serializable;

/**
 * Carries a params object in an intent under one key.
 */
public class ParamsUtil {
    private static final String KEY_PARAMS = "launcher_params";

    public static void putParams(Intent intent, Serializable params) {
        intent.putExtra(KEY_PARAMS, params);
    }

    /** The params object the intent carries, or null when it carries none of the type. */
    public static <T> T getParams(Intent intent, Class<T> type) {
        // A null intent is treated the same as an intent that carries nothing.
        Object params = intent == null ? null : intent.getSerializableExtra(KEY_PARAMS);
        return type.isInstance(params) ? type.cast(params) : null;
    }
}
