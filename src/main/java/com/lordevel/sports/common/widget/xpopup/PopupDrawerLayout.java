/*
 * Plain FrameLayout, reachable only from layout XML through its two-argument constructor.
 */
package com.lordevel.sports.common.widget.xpopup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of a drawer popup. Layouts place it; nothing draws into it.
 */
public class PopupDrawerLayout extends FrameLayout {

    public PopupDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
