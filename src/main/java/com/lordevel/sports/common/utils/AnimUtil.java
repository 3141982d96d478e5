/*
 * Slides a view sideways with ViewPropertyAnimator. It moves out by its own width and is then set
 * to GONE, or it is made visible and moved back to zero offset.
 */
package com.lordevel.sports.common.utils;

import android.view.View;

/**
 * Slides a floating bar in and out.
 */
public class AnimUtil {

    /** Slides the view out sideways and hides it (tabMode kept for the caller's current sport). */
    public static void animateOut(View view, long durationMs, int tabMode) {
        // The view moves by its current width, so a view that is not yet laid out (width 0) is
        // hidden without moving.
        view.animate().translationX(view.getWidth()).setDuration(durationMs)
                .withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    public static void animateIn(View view, long durationMs) {
        // The view is made visible first, so the slide back can be seen.
        view.setVisibility(View.VISIBLE);
        view.animate().translationX(0).setDuration(durationMs).start();
    }
}
