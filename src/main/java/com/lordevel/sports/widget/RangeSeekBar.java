/*
 * Has only the XML constructor, so layouts can inflate it; it adds no drawing or measuring to
 * View.
 */
package com.lordevel.sports.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Range bar in the match data rows (lq3). Layouts place it; nothing draws into it yet.
 */
public class RangeSeekBar extends View {

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
