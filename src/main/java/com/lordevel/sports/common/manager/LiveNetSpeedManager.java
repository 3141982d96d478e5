/*
 * Samples TrafficStats.getTotalRxBytes, which counts bytes received across the device's
 * interfaces, on a main-thread runnable that reposts itself. It reports the change since the
 * previous sample as KB/s to the SpeedEvent.
 */
package com.lordevel.sports.common.manager;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

/**
 * Measures the app's download speed every 2 s while started and reports it in KB/s.
 */
public class LiveNetSpeedManager {

    private static final long INTERVAL_MS = 2000;

    public interface SpeedEvent {
        void onSpeed(long speedKb);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SpeedEvent speedEvent;
    private long lastBytes;

    private final Runnable sample = new Runnable() {
        @Override
        public void run() {
            long bytes = TrafficStats.getTotalRxBytes();
            if (speedEvent != null && bytes >= 0 && lastBytes >= 0) {
                // For example, 1,048,576 bytes over 2 s give 1,048,576 × 1000 / 2000 / 1024 = 512
                // KB/s. Multiplying before dividing keeps integer precision. A negative count, as
                // on a device without support, skips the report.
                speedEvent.onSpeed((bytes - lastBytes) * 1000 / INTERVAL_MS / 1024);
            }
            lastBytes = bytes;
            // The runnable reposts itself, so sampling continues until stop. start resets the
            // baseline, so the first report covers only the interval after it.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public void setSpeedEvent(SpeedEvent speedEvent) {
        this.speedEvent = speedEvent;
    }

    public void start() {
        stop();
        lastBytes = TrafficStats.getTotalRxBytes();
        handler.postDelayed(sample, INTERVAL_MS);
    }

    public void stop() {
        handler.removeCallbacks(sample);
    }
}
