/*
 * Hands a failed statistics report to its callback: reportStatisticsError and
 * dispatchStatisticsError both delegate to notifyStatisticsError, which passes the error's code
 * and message to onFailed.
 */
package com.lordevel.sports.common.api;

import com.lordevel.sports.common.callback.ApiCallback;

/**
 * Statistics reports; the error statics forward a failed report to its callback.
 */
public class StatisticsHttpApi extends BaseHttpApi {

    public static void notifyStatisticsError(ApiCallback callback, ErrorInfo info) {
        // A null callback or info throws NullPointerException here.
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void reportStatisticsError(ApiCallback callback, ErrorInfo info) {
        notifyStatisticsError(callback, info);
    }

    public static void dispatchStatisticsError(ApiCallback callback, ErrorInfo info) {
        notifyStatisticsError(callback, info);
    }
}
