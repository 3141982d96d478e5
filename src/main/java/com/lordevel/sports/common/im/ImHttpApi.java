/*
 * Sends a GET for the IM token with userId and type as parameters, built on BaseHttpApi.getApi,
 * and parses the response body as a String.
 */
package com.lordevel.sports.common.im;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.callback.OnUICallback;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * IM requests: the token the IM client logs in with.
 */
public class ImHttpApi extends BaseHttpApi {
    /**
     * The path is the base in StringChartEncrypt.url_qiu with "-im/token" appended, fixed once at
     * class load.
     */
    private static final String IM_TOKEN_PATH = StringChartEncrypt.url_qiu + "-im/token";

    /** type 1 for a logged-in user (userId its uid), 0 for a guest (userId the guest id). */
    public Disposable requestImToken(String userId, int type, OnUICallback<String> callback) {
        // The token goes to callback.onSuccess. Errors are taken as OnError so the callback gets
        // the error code and message. The returned Disposable lets the caller cancel the request.
        return getApi(RxHttp.get(IM_TOKEN_PATH)).add("userId", userId).add("type", type)
                .asResponse(String.class)
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }
}
