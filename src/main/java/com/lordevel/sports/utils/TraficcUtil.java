/*
 * Adds up the received and sent byte counts that TrafficStats reports for the app's UID.
 */
package com.lordevel.sports.utils;

import android.content.Context;
import android.net.TrafficStats;

/**
 * The bytes the app has received and sent since the device started (0 when the system doesn't count them).
 */
public class TraficcUtil {

    public static long getTotalTraffic(Context context) {
        int uid = context.getApplicationInfo().uid;
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        // Each count is clamped at 0 because TrafficStats returns UNSUPPORTED (-1) where counting
        // is off. For example, rx -1 and tx 500 give 500.
        return Math.max(rx, 0) + Math.max(tx, 0);
    }
}
