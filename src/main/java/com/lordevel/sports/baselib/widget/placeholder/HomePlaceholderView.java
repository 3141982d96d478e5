/*
 * A PlaceholderView subclass that adds nothing of its own. It inflates and behaves exactly like
 * its parent, and it starts hidden.
 */
package com.lordevel.sports.baselib.widget.placeholder;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The PlaceholderView used on home-style list pages.
 */
public class HomePlaceholderView extends PlaceholderView {

    public HomePlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
