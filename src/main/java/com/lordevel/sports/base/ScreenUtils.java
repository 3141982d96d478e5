/*
 * Reads the width from the system Resources, so no Context is needed.
 */
package com.lordevel.sports.base;

import android.content.res.Resources;

/**
 * The device screen's size.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
