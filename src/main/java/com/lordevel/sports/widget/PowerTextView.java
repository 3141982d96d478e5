/*
 * Has only the XML constructor, so layouts can inflate it; it behaves as a plain TextView.
 */
package com.lordevel.sports.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Value text in the match data rows (lq3). Layouts place it; nothing draws into it yet.
 */
public class PowerTextView extends TextView {

    public PowerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
