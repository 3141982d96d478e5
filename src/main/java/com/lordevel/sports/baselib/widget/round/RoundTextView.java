/*
 * A text view drawn on a GradientDrawable background with corners of 12 density-scaled pixels.
 * Once setStrokeColor runs, the background also gets a border.
 */
package com.lordevel.sports.baselib.widget.round;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view on a rounded outline whose stroke colour can be set.
 */
public class RoundTextView extends AppCompatTextView {

    private final GradientDrawable outline = new GradientDrawable();

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setCornerRadius(getResources().getDisplayMetrics().density * 12);
        setBackground(outline);
    }

    public void setStrokeColor(int color) {
        // The width is one dp rounded to whole pixels; for example, density 2.75 gives 3px.
        outline.setStroke(Math.round(getResources().getDisplayMetrics().density), color);
    }
}
