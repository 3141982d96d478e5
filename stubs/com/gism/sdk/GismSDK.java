// Stand-in for the GISM SDK's entry point (not served): there is no OAID service here, so the OAID init reads
// nothing and never calls the callback back; it only logs.
package com.gism.sdk;

import android.content.Context;
import android.util.Log;

import com.gism.sdk.callback.onOaidGetCallback;

public final class GismSDK {

    private GismSDK() {
    }

    public static void initOaid(Context context, onOaidGetCallback callback) {
        Log.d("GismSDK", "OAID not available");
    }
}
