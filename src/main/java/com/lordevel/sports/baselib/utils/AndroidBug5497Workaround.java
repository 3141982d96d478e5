/*
 * Resizes an activity's content child whenever the visible window frame changes. attach must run
 * after setContentView, since it needs the content's first child; the listener then stays for the
 * view's life.
 */
package com.lordevel.sports.baselib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Full-screen (translucent status bar) windows don't resize for the keyboard: this keeps the content's height to
 * the visible part of the window, so inputs stay above the keyboard.
 */
public class AndroidBug5497Workaround {

    public static void attach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Without a content view yet there is nothing to resize, so no listener is added.
        View child = content.getChildAt(0);
        if (child == null) {
            return;
        }
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            child.getWindowVisibleDisplayFrame(visible);
            // The height left above the keyboard and below the status bar.
            int usable = visible.bottom - visible.top;
            int full = child.getRootView().getHeight();
            // Treated as keyboard-open only when more than a quarter is hidden: full 2000 with
            // usable 1200 hides 800 (over 500) and gives 1200; usable 1900 hides 100 and gives
            // 2000.
            int height = full - usable > full / 4 ? usable : full;
            // The parent is a FrameLayout, so its child's params are FrameLayout params.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
            // Requests layout only on a real change, since each layout fires this listener again.
            if (height > 0 && params.height != height) {
                params.height = height;
                child.requestLayout();
            }
        });
    }
}
