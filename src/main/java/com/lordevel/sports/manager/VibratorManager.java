/*
 * A singleton that vibrates the device for 15 ms through the system Vibrator. It can hook this to
 * tab strips and views so each tap gives feedback. Views are bound through one shared touch
 * listener that fires on finger-up and never consumes the event. attachTabLayout also watches the
 * tab container so tabs added later get bound too.
 */
package com.lordevel.sports.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.lordevel.sports.common.baseapp.AppContext;
import com.lordevel.sports.common.widget.TabSelector;

/**
 * Short haptic feedback (Kotlin object: use INSTANCE; tab-strip helpers on Companion). Binding a
 * view makes each tap on it vibrate without touching its click listener.
 */
public final class VibratorManager {

    public static final VibratorManager INSTANCE = new VibratorManager();
    public static final Companion Companion = new Companion();

    /**
     * One short pulse, used for both the VibrationEffect and the older duration-only call.
     */
    private static final long DURATION_MS = 15L;

    private VibratorManager() {
    }

    public void vibrate() {
        Context context = AppContext.getContext();
        // Without an application context there is nothing to vibrate with, so the call quietly
        // does nothing.
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Devices without a vibrator are skipped rather than failing.
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // API 26 added VibrationEffect; older systems only take a duration in milliseconds.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(DURATION_MS);
        }
    }

    /** Each tap on the tab strip vibrates. */
    public void bind(TabSelector<?> selector) {
        if (selector != null) {
            selector.setOnTabClickListener(v -> vibrate());
        }
    }

    /** Each tap on the given views vibrates. */
    @SuppressLint("ClickableViewAccessibility")
    public void bindVibration(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                // A View holds one touch listener, so this replaces any touch listener the view
                // already had.
                view.setOnTouchListener(TAP_VIBRATION);
            }
        }
    }

    /**
     * Shared by every bound view. Returning false leaves the event unconsumed, so the view's own
     * click handling still runs. Acting only on ACTION_UP gives one pulse per gesture.
     */
    private static final View.OnTouchListener TAP_VIBRATION = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            INSTANCE.vibrate();
        }
        return false;
    };

    public static final class Companion {

        private Companion() {
        }

        /** Each tap on a tab of the layout vibrates, also for tabs it rebuilds later. */
        public void attachTabLayout(SlidingTabLayout tabLayout) {
            // Expects the tab views inside the layout's first child; any other shape is left
            // unbound.
            if (tabLayout == null || tabLayout.getChildCount() == 0
                    || !(tabLayout.getChildAt(0) instanceof ViewGroup)) {
                return;
            }
            ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                INSTANCE.bindVibration(tabs.getChildAt(i));
            }
            // A ViewGroup keeps one hierarchy listener, so this replaces any earlier one on the
            // tab container. Tabs removed need no undo.
            tabs.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    INSTANCE.bindVibration(child);
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
        }
    }
}
