package com.lordevel.sports.common.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversion on the device's display metrics.
 */
public class CommondUtil {

    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
