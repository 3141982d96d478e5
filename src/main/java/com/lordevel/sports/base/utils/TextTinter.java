/*
 * Wraps a string in one foreground colour span over its whole length. Null text gives an empty
 * result, so callers can append it without checking.
 */
package com.lordevel.sports.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Coloured text pieces for SpannableStringBuilder.
 */
public class TextTinter {

    public static CharSequence tint(String text, int color) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        // With exclusive ends, text appended next to this piece does not pick up the colour.
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
