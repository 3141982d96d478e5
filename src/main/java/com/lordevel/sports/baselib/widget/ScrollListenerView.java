/*
 * Adds no behaviour to ScrollView and has only the two-argument constructor, the one layout
 * inflation uses.
 */
package com.lordevel.sports.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView of the account page's layout.
 */
public class ScrollListenerView extends ScrollView {

    public ScrollListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
