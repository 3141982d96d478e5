/*
 * Has only the XML constructor taking Context and AttributeSet, so layouts can inflate it; it adds
 * no drawing or measuring to View.
 */
package com.lordevel.sports.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Chart of a match outcome in the match analysis rows (lj4). Layouts place it; nothing draws into it yet.
 */
public class MatchOutcomeChart extends View {

    public MatchOutcomeChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
