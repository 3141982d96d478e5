/*
 * Detects the soft keyboard by watching the visible display frame of the activity's decor view on
 * every global layout pass. The first pass records a baseline height. After that, a drop of more
 * than 200 px reports an opening and a rise of more than 200 px reports a closing, and each report
 * moves the baseline to the new height.
 */
package com.lordevel.sports.micro_video.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard opens (keyBoardShow, with its height) or closes (keyBoardHide), judged from the visible
 * height of the activity's window.
 */
public class SoftKeyBoardListener {
    private final View rootView;
    /**
     * Visible window height from the last reported change; 0 until the first layout pass.
     */
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        /** The keyboard opened. */
        void keyBoardShow(int keyBoardHeight);

        /** The keyboard closed. */
        void keyBoardHide(int keyBoardHeight);
    }

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            // The first pass only records the baseline and never reports anything.
            if (visibleHeight == 0) {
                visibleHeight = height;
            } else if (listener != null && visibleHeight - height > 200) {
                listener.keyBoardShow(visibleHeight - height);
                visibleHeight = height;
            } else if (listener != null && height - visibleHeight > 200) {
                listener.keyBoardHide(height - visibleHeight);
                visibleHeight = height;
            }
        });
    }

    public void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }
}
