/*
 * A main-thread singleton that counts whole seconds. start posts a runnable that increments the
 * counter and reposts itself every 1000 ms, so the count keeps growing for as long as the process
 * runs. The started flag turns any later start call into a no-op, so only one tick chain ever
 * runs.
 */
package com.lordevel.sports.zb.ui.match.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * Once-a-second clock for running basketball games: the seconds elapsed since start() are what a
 * game clock adds to the time its last score update reported.
 */
public class BasketballTimeManager {
    public static final BasketballTimeManager INSTANCE = new BasketballTimeManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long elapsedSeconds = 0;
    private boolean started = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The handler uses the main looper, so the counter is only changed on the main thread.
            elapsedSeconds++;
            handler.postDelayed(this, 1000);
        }
    };

    private BasketballTimeManager() {
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.postDelayed(tick, 1000);
    }
}
