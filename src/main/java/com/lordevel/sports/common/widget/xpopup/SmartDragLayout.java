/*
 * Has no drag handling of its own: it is a FrameLayout with only the inflation constructor.
 */
package com.lordevel.sports.common.widget.xpopup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of a bottom popup that is dragged open and shut. Layouts place it; nothing draws into it.
 */
public class SmartDragLayout extends FrameLayout {

    public SmartDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
