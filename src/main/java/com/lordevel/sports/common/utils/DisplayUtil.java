/*
 * Converts dp and sp to pixels using the system display metrics from Resources.getSystem, so no
 * context is needed.
 */
package com.lordevel.sports.common.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp and sp in pixels of the device's display (usable before any activity exists).
 */
public class DisplayUtil {

    public static int dp2px(int dp) {
        // The cast truncates: at density 1.5, 3 dp is 4.5 px and becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int spToPx(int sp) {
        // sp also applies the system font scale before the result is truncated.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
