/*
 * Adds nothing to InputFilter.LengthFilter, which truncates input that would make the text longer
 * than max characters.
 */
package com.lordevel.sports.baselib.widget.chat;

import android.text.InputFilter;

/**
 * Limits an input box to the given number of characters.
 */
public class MyEditTextLengthFilter extends InputFilter.LengthFilter {

    public MyEditTextLengthFilter(int max) {
        super(max);
    }
}
