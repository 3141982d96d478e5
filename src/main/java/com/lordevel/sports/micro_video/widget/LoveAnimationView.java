/*
 * On each showLove call, adds a new heart ImageView at the tap position inside this layout and
 * animates it. The heart grows to 1.5 times its size and fades out over DURATION_MS, then removes
 * itself, so repeated taps never leave views behind.
 */
package com.lordevel.sports.micro_video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lordevel.sports.zb1.R;

/**
 * Shows a heart where the screen was double-tapped; it grows, fades out and is removed.
 */
public class LoveAnimationView extends RelativeLayout {
    private static final int HEART_SIZE_DP = 80;
    private static final long DURATION_MS = 600;

    public LoveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLove(MotionEvent event) {
        // Converts dp to px; at density 3 the heart is 240 px square.
        int size = (int) (HEART_SIZE_DP * getResources().getDisplayMetrics().density);
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.v1_heart);
        LayoutParams params = new LayoutParams(size, size);
        // The heart is centred horizontally on the tap, with its bottom edge at the tap point.
        params.leftMargin = (int) event.getX() - size / 2;
        params.topMargin = (int) event.getY() - size;
        addView(heart, params);
        // Because removeView runs in the end action, each heart leaves the layout as soon as its
        // animation finishes.
        heart.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(DURATION_MS)
                .withEndAction(() -> removeView(heart)).start();
    }
}
