/*
 * Reports whether the device has a connected active network, read from the system
 * ConnectivityManager through the app-wide context.
 */
package com.lordevel.sports.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lordevel.sports.common.baseapp.AppContext;

/**
 * Network state.
 */
public class NetWorkUtils {

    /** True when a network connection is up. */
    public static boolean isNetworkAvailable() {
        Context context = AppContext.getContext();
        // No app context, or no connectivity service, counts as offline rather than failing.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null info means there is no default network at all.
        return info != null && info.isConnected();
    }
}
