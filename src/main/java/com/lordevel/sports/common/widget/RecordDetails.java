/*
 * A blank View with only the layout constructor: it adds no drawing, measuring or state, so layout
 * attributes alone decide its look.
 */
package com.lordevel.sports.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Record details in the match data rows (lq3). Layouts place it; nothing draws into it.
 */
public class RecordDetails extends View {

    public RecordDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
