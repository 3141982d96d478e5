/*
 * Builds two requests on paths under StringChartEncrypt.url_qiu and delivers their results through
 * onMain. Success writes values into SharedPreferences via SpUtil, and failures go to logger or
 * reporter objects. The static helpers turn an ErrorInfo into a callback failure or a warning log
 * line under TAG.
 */
package com.lordevel.sports1.app.httpapi;

import android.util.Log;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.callback.ScopeCallback;
import com.lordevel.sports.common.utils.SpUtil;

import app.main.MainApiErrorLogger;
import app.main.MainApiErrorReporter;

import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

/**
 * Requests of the main screen: the install channel post and the flow (traffic report) config.
 */
public class MainHttpApi extends BaseHttpApi {
    private static final String TAG = "MainHttpApi";
    private static final String CHANNEL_NUM_PATH = StringChartEncrypt.url_qiu + "-app/channel/install";
    private static final String FLOW_CONFIG_PATH = StringChartEncrypt.url_qiu + "-live/flow/config";

    /**
     * Posts the promotion channel the app was installed through; once it succeeded
     * SP_LAUNCH_POST_CHANNEL_SUCCESS is set, so it is not posted again.
     */
    public Disposable postChannelNum(String channelNum) {
        // The JSON body carries channelNum and deviceId; the flag is written only on a successful
        // response, and failures go to MainApiErrorReporter.
        return onMain(getApi(RxHttp.postJson(CHANNEL_NUM_PATH))
                .add("channelNum", channelNum)
                .add("deviceId", getDeviceId())
                .asResponse(String.class))
                .subscribe(result -> SpUtil.putBoolean("SP_LAUNCH_POST_CHANNEL_SUCCESS", true),
                        new MainApiErrorReporter());
    }

    /**
     * Loads whether live rooms report their traffic and the report interval, for the live room.
     */
    public Disposable getFlowConfig() {
        return onMain(getApi(RxHttp.get(FLOW_CONFIG_PATH)).asResponse(FlowConfig.class))
                .subscribe(config -> {
                    // The switch and interval are stored under flow_config_switch and
                    // flow_config_up_Intervals; on failure MainApiErrorLogger gets the error and
                    // nothing is stored.
                    SpUtil.putBoolean("flow_config_switch", config.open);
                    SpUtil.putInt("flow_config_up_Intervals", config.upIntervals);
                }, new MainApiErrorLogger());
    }

    /** Flow config: report switch and report interval. */
    public static class FlowConfig {
        /**
         * Public fields filled from the response; left unset, they stay false and 0.
         */
        public boolean open;
        public int upIntervals;
    }

    public static void handleCallbackError(ApiCallback callback, ErrorInfo info) {
        // The three callback forms pass the ErrorInfo's code and message unchanged to onFailed;
        // callback must be non-null.
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void notifyCallbackError(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void handleScopeError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void alertError(ErrorInfo info) {
        // The four logging forms only write a warning, printing the ErrorInfo through its
        // toString.
        Log.w(TAG, "main request failed: " + info);
    }

    public static void forwardError(ErrorInfo info) {
        Log.w(TAG, "main request failed: " + info);
    }

    public static void logError(ErrorInfo info) {
        Log.w(TAG, "flow config request failed: " + info);
    }

    public static void reportError(ErrorInfo info) {
        Log.w(TAG, "channel post failed: " + info);
    }
}
