/*
 * Keeps one shared ChannelInfo for the app, read by the two flag getters. requestChannelInfo
 * fetches it on an io thread and replaces it on the main thread. The optional callback receives
 * the result's target and sign status, or the error's code and message.
 */
package com.lordevel.sports.manager;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * The install channel's settings: which parts the channel allows, and its sign-up page.
 * Until the first answer arrives everything counts as allowed.
 */
public class ChannelInfoManager extends BaseHttpApi {
    /**
     * Created eagerly when the class loads; the private constructor allows no other instance.
     */
    public static final ChannelInfoManager INSTANCE = new ChannelInfoManager();

    private static final String channelInfoUrl = StringChartEncrypt.url_qiu + "-support/channel/info";

    public static class ChannelInfo {
        /**
         * Both flags default to true, so callers see everything enabled before any reply arrives
         * or after every request fails.
         */
        public boolean matchEnabled = true;
        public boolean rechargeEnabled = true;
        public String target;
        public Integer signStatus;
    }

    /**
     * Replaced whole by each successful reply, never merged; a failed request leaves the previous
     * value in place.
     */
    private ChannelInfo channelInfo = new ChannelInfo();

    private ChannelInfoManager() {
    }

    public boolean isMatchEnabled() {
        return channelInfo.matchEnabled;
    }

    public boolean isRechargeEnabled() {
        return channelInfo.rechargeEnabled;
    }

    public void requestChannelInfo() {
        requestChannelInfo(null);
    }

    public void requestChannelInfo(CallbackWithStatus callback) {
        getApi(RxHttp.get(channelInfoUrl)).asResponse(ChannelInfo.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    channelInfo = info;
                    if (callback != null) {
                        callback.onResult(info.target, info.signStatus);
                    }
                }, throwable -> {
                    // With no callback an error is dropped, and the stored settings stay as they
                    // were.
                    if (callback != null) {
                        ErrorInfo error = new ErrorInfo(throwable);
                        callback.onError(error.getErrorCode(), error.getErrorMsg());
                    }
                });
    }
}
