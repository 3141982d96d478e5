// Stand-in for the vendor SDK's com.dplib.updata.ThirdDataReturnManager (not served): the third-party start/exit
// reports are not sent anywhere; each call is only logged.
package com.dplib.updata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class ThirdDataReturnManager {

    private static final String TAG = "ThirdDataReturn";

    private ThirdDataReturnManager() {
    }

    public static void reportStart(Context context, String domain, Map<String, ?> headers, String channel) {
        Log.d(TAG, "start report not sent, channel " + channel);
    }

    public static void reportExit(Context context, String domain, Map<String, ?> headers, String channel) {
        Log.d(TAG, "exit report not sent, channel " + channel);
    }

    public static void report(Context context, String domain, Map<String, ?> headers, String channel) {
        Log.d(TAG, "report not sent, channel " + channel);
    }
}
