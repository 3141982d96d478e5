/*
 * Fetches service settings from the backend through RxHttp and keeps the H5 domain in
 * SharedPreferences via SpUtil. getH5Domain therefore answers from the last stored value, even
 * before the current load finishes. load runs the request on the io scheduler and stores the
 * result on the main thread.
 */
package com.lordevel.sports.skin;

import com.lordevel.sports.common.api.OnError;
import android.util.Log;
import android.content.Context;
import android.text.TextUtils;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.utils.SpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * Service settings from the backend (the H5 pages' domain). The last answer is kept in
 * SharedPreferences, so the domain is known before the next load returns.
 */
public class ServiceSettingManager extends BaseHttpApi {
    /**
     * Endpoint built from StringChartEncrypt.url_qiu plus a fixed path.
     */
    private static final String settingUrl = StringChartEncrypt.url_qiu + "-support/service/setting";
    private static final String SP_H5_DOMAIN = "SP_SERVICE_H5_DOMAIN";

    /**
     * Created lazily by the synchronized getInstance, so only one instance is made even across
     * threads.
     */
    private static ServiceSettingManager instance;

    public static class ServiceSetting {
        public String h5Domain;
    }

    public static synchronized ServiceSettingManager getInstance() {
        if (instance == null) {
            instance = new ServiceSettingManager();
        }
        return instance;
    }

    public void load(Context context) {
        getApi(RxHttp.get(settingUrl)).asResponse(ServiceSetting.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(setting -> {
                    // A null or empty domain is not stored, so the earlier value survives.
                    if (setting != null && !TextUtils.isEmpty(setting.h5Domain)) {
                        SpUtil.putString(SP_H5_DOMAIN, setting.h5Domain);
                    }
                }, (OnError) error -> Log.w("ServiceSettingManager", error.toString()));
    }

    public String getH5Domain() {
        // Returns whatever SpUtil gives for the key; before any successful load that is its value
        // for a missing key.
        return SpUtil.getString(SP_H5_DOMAIN);
    }
}
