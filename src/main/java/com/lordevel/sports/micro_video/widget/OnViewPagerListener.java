package com.lordevel.sports.micro_video.widget;

import android.view.View;

/**
 * Page events of PagerLayoutManager.
 */
public interface OnViewPagerListener {

    /** The first page was laid out. */
    void onInitComplete(View itemView);

    /** The page at position left the screen (isNext: towards the next page). */
    void onPageRelease(boolean isNext, int position, View itemView);

    /** The page at position came to rest on screen; isBottom when it is the last one. */
    void onPageSelected(int position, boolean isBottom, View itemView);
}
