/*
 * A singleton loop on a main-thread Handler that calls configApi.syncServerTime() at once and then
 * every periodMs.
 */
package com.lordevel.sports.utils;

import android.os.Handler;
import android.os.Looper;

import com.lordevel.sports.common.api.ResourceConfigApi;

/**
 * Polls the server clock every given number of minutes through ResourceConfigApi, whose
 * getCurrentTime() then follows the server.
 */
public class PollingTimeHelper {
    public static final PollingTimeHelper INSTANCE = new PollingTimeHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ResourceConfigApi configApi = new ResourceConfigApi();
    private long periodMs;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            configApi.syncServerTime();
            handler.postDelayed(this, periodMs);
        }
    };

    private PollingTimeHelper() {
    }

    public void start(int minutes) {
        // Removing the pending task first keeps repeated start() calls from running two loops.
        stop();
        // Minutes below 1 become 1. The long factor keeps large values from overflowing int:
        // start(0) gives 60,000 ms and start(5) gives 300,000 ms.
        periodMs = Math.max(1, minutes) * 60_000L;
        handler.post(pollTask);
    }

    public void stop() {
        handler.removeCallbacks(pollTask);
    }
}
