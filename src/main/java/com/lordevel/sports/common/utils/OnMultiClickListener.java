/*
 * Debounces clicks: subclasses put their handling in onMultiClick, and onClick calls it only when
 * enough time has passed.
 */
package com.lordevel.sports.common.utils;

import android.view.View;

/**
 * Click listener that ignores a click coming within 500 ms of the last accepted one.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 500L;

    private long lastClickTime;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = android.os.SystemClock.elapsedRealtime();
        // Ignored clicks leave lastClickTime unchanged, so clicks at 1000, 1300 and 1600 ms run
        // the first and third. elapsedRealtime is not moved by wall-clock changes.
        if (now - lastClickTime >= MIN_INTERVAL_MS) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
