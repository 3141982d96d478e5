/*
 * A plain View with only the two-argument constructor that layout inflation calls, so XML layouts
 * can declare it.
 */
package com.lordevel.sports.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Line of texts in the match data rows (lq3). Layouts place it; nothing draws into it yet.
 */
public class TextArrayLineView extends View {

    public TextArrayLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
