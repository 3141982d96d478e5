package com.lordevel.sports.zb1.api;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.callback.LifecycleCallback;

/**
 * Requests of a user's personal zone; the error statics forward a failure to the callback while
 * its owner is alive.
 */
public class ZonePersonalHttApi extends BaseHttpApi {

    public static void handleZoneError(LifecycleCallback callback, ErrorInfo info) {
        if (callback.isActive()) {
            callback.onFailed(info.getErrorCode(), info.getErrorMsg());
        }
    }

    public static void notifyZoneError(LifecycleCallback callback, ErrorInfo info) {
        if (callback.isActive()) {
            callback.onFailed(info.getErrorCode(), info.getErrorMsg());
        }
    }
}
