/*
 * One global timestamp shared by all views and updated on every call, fast or not. Taps 400 ms
 * apart therefore all count as fast, because each is measured from the one before.
 */
package com.lordevel.sports.utils;

import android.os.SystemClock;

/**
 * Guards against double taps.
 */
public class ViewUtil {
    private static long lastClickTime;

    /** True when the last tap was less than 500 ms ago. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
