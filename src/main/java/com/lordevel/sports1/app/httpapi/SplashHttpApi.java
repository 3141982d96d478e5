/*
 * Logs a failed splash-screen request as a warning under the class tag, using the string form of
 * the ErrorInfo it is given; nothing else is kept or sent.
 */
package com.lordevel.sports1.app.httpapi;

import android.util.Log;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.ErrorInfo;

/**
 * Requests of the splash screen.
 */
public class SplashHttpApi extends BaseHttpApi {
    private static final String TAG = "SplashHttpApi";

    public static void reportSplashError(ErrorInfo info) {
        Log.w(TAG, "splash request failed: " + info);
    }
}
