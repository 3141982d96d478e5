/*
 * Shares one clock offset through a static field: the syncServerTime of any instance writes it,
 * and getCurrentTime reads it from anywhere. Failed syncs are counted per instance through the
 * notifier. The other two static error methods only log.
 */
package com.lordevel.sports.common.api;

import android.os.SystemClock;
import android.util.Log;

import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;

import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

/**
 * Server time: syncServerTime() asks the backend for its clock, and getCurrentTime() is the local
 * clock corrected by the difference measured then (the local clock until a sync succeeded).
 */
public class ResourceConfigApi extends BaseHttpApi {
    private static final String TAG = "ResourceConfigApi";
    private static final String SERVER_TIME_PATH = StringChartEncrypt.url_qiu + "-config/server/time";

    /**
     * Volatile because the sync writes it on the main thread while readers may run elsewhere; zero
     * means plain local time.
     */
    private static volatile long serverOffset = 0L;
    private int failedSyncs = 0;

    public static long getCurrentTime() {
        return System.currentTimeMillis() + serverOffset;
    }

    /**
     * Fetches the server time (ms) and keeps its offset from the local clock; the request's own
     * duration is split evenly between both directions.
     */
    public Disposable syncServerTime() {
        // elapsedRealtime is monotonic, so a wall-clock change during the request does not distort
        // the trip time.
        final long sentAt = SystemClock.elapsedRealtime();
        return onMain(getApi(RxHttp.get(SERVER_TIME_PATH)).asResponse(Long.class))
                .subscribe(serverTime -> {
                    // For example, a request sent at elapsed 1000 ms and answered at 1200 gives
                    // halfTrip 100. Server time 50000 and local time 49000 then give an offset of
                    // 50000 + 100 - 49000 = 1100.
                    long halfTrip = (SystemClock.elapsedRealtime() - sentAt) / 2;
                    // A null or non-positive time keeps the previous offset, yet still resets the
                    // failure count below.
                    if (serverTime != null && serverTime > 0) {
                        serverOffset = serverTime + halfTrip - System.currentTimeMillis();
                    }
                    failedSyncs = 0;
                }, new ResourceConfigErrorNotifier(this));
    }

    public static void notifyConfigError(ResourceConfigApi api, ErrorInfo info) {
        api.failedSyncs++;
        Log.w(TAG, "server time sync failed (" + api.failedSyncs + "): " + info);
    }

    public static void reportConfigError(ResourceConfigApi api, ErrorInfo info) {
        Log.w(TAG, "resource config request failed: " + info);
    }

    public static void handleConfigError(ErrorInfo info) {
        Log.w(TAG, "resource config error: " + info);
    }
}
