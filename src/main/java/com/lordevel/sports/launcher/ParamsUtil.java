package com.lordevel.sports.launcher;

import android.content.Intent;

import java.io.Serializable;

/**
 * Carries a params object in an intent under one key.
 */
public class ParamsUtil {
    static final String KEY_PARAMS = "launcher_params";

    static void putParams(Intent intent, Serializable params) {
        intent.putExtra(KEY_PARAMS, params);
    }

    public static <T> T getParams(Intent intent, Class<T> cls) {
        if (intent == null) {
            return null;
        }
        Object params = intent.getSerializableExtra(KEY_PARAMS);
        return cls.isInstance(params) ? cls.cast(params) : null;
    }
}
