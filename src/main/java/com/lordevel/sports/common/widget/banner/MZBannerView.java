/*
 * A FrameLayout with only the inflation constructor; it holds whatever children the layout XML
 * nests in it, stacked by FrameLayout's rules.
 */
package com.lordevel.sports.common.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of a banner of pages. Layouts place it; nothing draws into it.
 */
public class MZBannerView extends FrameLayout {

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
