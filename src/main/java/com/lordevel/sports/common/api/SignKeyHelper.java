/*
 * A singleton that loads the signing setting lazily. The first getSignKeyData call blocks the
 * calling thread on the request and caches the result in a volatile field, so other threads see
 * it.
 */
package com.lordevel.sports.common.api;

import android.util.Log;

import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;

import rxhttp.RxHttp;

/**
 * Keeps the chat-message signing setting, fetched from the backend on first use (on a worker
 * thread); null while the backend has not given it.
 */
public class SignKeyHelper extends BaseHttpApi {
    private static final String TAG = "SignKeyHelper";
    private static final String SIGN_KEY_PATH = StringChartEncrypt.url_qiu + "-config/im/signKey";
    private static final SignKeyHelper INSTANCE = new SignKeyHelper();

    private volatile SignKeyData signKeyData;

    public static SignKeyHelper getInstance() {
        return INSTANCE;
    }

    public SignKeyData getSignKeyData() {
        if (signKeyData == null) {
            try {
                signKeyData = getApi(RxHttp.get(SIGN_KEY_PATH)).asResponse(SignKeyData.class).blockingFirst();
            } catch (RuntimeException e) {
                Log.w(TAG, "sign key not loaded", e);
            }
        }
        return signKeyData;
    }
}
