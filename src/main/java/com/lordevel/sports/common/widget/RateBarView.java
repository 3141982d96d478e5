/*
 * A blank View with only the layout constructor: it adds no drawing, measuring or state, so layout
 * attributes alone decide its look.
 */
package com.lordevel.sports.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar of a rate in the rate rows (ljf). Layouts place it; nothing draws into it.
 */
public class RateBarView extends View {

    public RateBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
