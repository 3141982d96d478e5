/*
 * Behaves as a plain FrameLayout. It offers only the two-argument constructor, the one that layout
 * inflation calls.
 */
package com.lordevel.sports.zb.ui.match.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame over the score pages. Layouts place it; nothing draws into it yet.
 */
public class PenetrateFrameLayout extends FrameLayout {

    public PenetrateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
