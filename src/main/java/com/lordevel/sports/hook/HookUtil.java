/*
 * Reaches the listener holder inside View by reflection and swaps its click listener for a
 * ClickProxy that filters taps by elapsed time. Each proxy keeps its own last-click time, so every
 * wrapped view is throttled on its own.
 */
package com.lordevel.sports.hook;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Wraps the click listener already set on a view so that repeated taps within
 * {@link #MIN_CLICK_INTERVAL} ms reach it only once. Used on buttons that start network requests.
 */
public class HookUtil {

    private static final long MIN_CLICK_INTERVAL = 500;

    public static void hookClick(View view) {
        if (view == null) {
            return;
        }
        try {
            // getListenerInfo is not public, so it is looked up and opened by reflection; any
            // failure in these steps is caught below and leaves the view's listener untouched.
            Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
            getListenerInfo.setAccessible(true);
            Object listenerInfo = getListenerInfo.invoke(view);
            // A null holder means no listener of any kind was ever set, so there is nothing to
            // wrap.
            if (listenerInfo == null) {
                return;
            }
            Field field = listenerInfo.getClass().getDeclaredField("mOnClickListener");
            field.setAccessible(true);
            Object original = field.get(listenerInfo);
            // Only the listener present at this moment is wrapped, so this must run after
            // setOnClickListener. A proxy is never wrapped again, which makes repeated calls
            // harmless.
            if (original instanceof View.OnClickListener && !(original instanceof ClickProxy)) {
                field.set(listenerInfo, new ClickProxy((View.OnClickListener) original));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class ClickProxy implements View.OnClickListener {
        private final View.OnClickListener origin;
        /**
         * Starting one interval in the past lets the first tap through. Example: clicks at 1000,
         * 1300 and 1600 ms give 1000 passing, 1300 dropped (300 < 500) and 1600 passing (600 ≥
         * 500).
         */
        private long lastClickTime = -MIN_CLICK_INTERVAL;

        ClickProxy(View.OnClickListener origin) {
            this.origin = origin;
        }

        @Override
        public void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (now - lastClickTime < MIN_CLICK_INTERVAL) {
                return;
            }
            // The time is stored only for taps that pass, so dropped taps do not extend the quiet
            // period.
            lastClickTime = now;
            origin.onClick(v);
        }
    }
}
