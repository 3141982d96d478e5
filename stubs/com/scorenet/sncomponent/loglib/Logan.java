// Stand-in for the vendor log library com.scorenet.sncomponent.loglib.Logan (not served): writes to android.util.Log.
package com.scorenet.sncomponent.loglib;

import android.util.Log;

public final class Logan {

    private static final String TAG = "Logan";

    private Logan() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void write(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
