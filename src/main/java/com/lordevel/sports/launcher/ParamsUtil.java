package com.lordevel.sports.launcher;

import android.content.Intent;

import java.io.Serializable;

/**
 * Carries a params object in an intent under one key.
 */
public class ParamsUtil {
    private static final String KEY_PARAMS = "launcher_params";

    static void putParams(Intent intent, Serializable params) {
        intent.putExtra(KEY_PARAMS, params);
    }
}
