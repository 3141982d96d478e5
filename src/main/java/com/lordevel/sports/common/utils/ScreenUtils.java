/*
 * Converts density-independent pixels to pixels for the context's screen.
 */
package com.lordevel.sports.common.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results: 10 dp at density 2.75 is 27.5, which
        // gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
