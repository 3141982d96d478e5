/*
 * Supplies one bold typeface for showing numbers.
 */
package com.lordevel.sports.baselib.helper.span;

import android.graphics.Typeface;

/**
 * Typeface for figures (balances, counts).
 */
public class TextSpanHelper {

    public static Typeface getNumberTypeface() {
        // Derives the face from the system sans-serif family, so the look follows the device font.
        return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
    }
}
