package com.lordevel.sports.common.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.utils.SpUtil;

import rxhttp.RxHttp;

/**
 * Holds the chat message sign key. It is read from the backend on first use and kept in
 * SharedPreferences; until it has arrived getSignKeyData() returns the last saved one (or null).
 */
public class SignKeyHelper extends BaseHttpApi {
    private static final String TAG = "SignKeyHelper";
    private static final String SIGN_KEY_PATH = StringChartEncrypt.url_qiu + "-config/chat/sign-key";
    private static final String SP_SIGN_KEY = "SP_CHAT_SIGN_KEY";
    private static final SignKeyHelper INSTANCE = new SignKeyHelper();

    private final Gson gson = new Gson();
    private SignKeyData signKeyData;
    private boolean requested;

    public static SignKeyHelper getInstance() {
        return INSTANCE;
    }

    public synchronized SignKeyData getSignKeyData() {
        if (signKeyData == null) {
            String json = SpUtil.getString(SP_SIGN_KEY, "");
            if (!TextUtils.isEmpty(json)) {
                signKeyData = gson.fromJson(json, SignKeyData.class);
            }
        }
        if (!requested) {
            requested = true;
            onMain(getApi(RxHttp.t(SIGN_KEY_PATH)).q(SignKeyData.class))
                    .subscribe(this::save, (OnError) error -> {
                        Log.w(TAG, "sign key request failed: " + error);
                        requested = false;
                    });
        }
        return signKeyData;
    }

    private synchronized void save(SignKeyData data) {
        signKeyData = data;
        SpUtil.putString(SP_SIGN_KEY, gson.toJson(data));
    }
}
