/*
 * A FrameLayout subclass with only the inflation constructor, stacking whatever children its
 * layout declares.
 */
package com.lordevel.sports.common.widget.xpopup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of a popup that shades only part of the screen. Layouts place it; nothing draws into it.
 */
public class PartShadowContainer extends FrameLayout {

    public PartShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
