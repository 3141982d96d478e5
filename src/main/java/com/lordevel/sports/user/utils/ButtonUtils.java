/*
 * Static state shared by every caller: one timestamp and one view id, both updated only when a tap
 * is accepted.
 */
package com.lordevel.sports.user.utils;

import android.os.SystemClock;

/**
 * Guards against double taps: a second tap on the same view within {@link #DIFF} ms counts as a
 * fast double click.
 */
public class ButtonUtils {

    private static final long DIFF = 500;
    private static long lastClickTime = 0;
    private static int lastViewId = -1;

    public static boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        long interval = now - lastClickTime;
        // Fast taps do not move lastClickTime, so the window counts from the last accepted tap.
        // Taps at t, t+300 and t+600 on the same view give false, true, false.
        if (lastViewId == viewId && lastClickTime > 0 && interval < DIFF) {
            return true;
        }
        lastClickTime = now;
        lastViewId = viewId;
        return false;
    }
}
