/*
 * Adds no behavior to View; its single two-argument constructor is the one layout inflation calls,
 * so XML is its only way in.
 */
package com.lordevel.sports.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Selector view in the match data rows (lq3). Layouts place it; nothing draws into it.
 */
public class SelectorView extends View {

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
