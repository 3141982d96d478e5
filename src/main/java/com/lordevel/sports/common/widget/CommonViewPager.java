/*
 * A view pager that turns every one-argument page change into an unanimated jump.
 */
package com.lordevel.sports.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lordevel.sports.common.widget.viewpager.NoScrollViewPager;

/**
 * NoScrollViewPager whose page changes from code (e.g. by the bottom tabs) jump without the
 * scroll animation.
 */
public class CommonViewPager extends NoScrollViewPager {

    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload is changed: a caller using setCurrentItem(item, true) still gets the
        // scroll animation.
        super.setCurrentItem(item, false);
    }
}
