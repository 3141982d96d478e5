/*
 * View model for the main screen's two GET requests on the shared base URL. Each request runs on
 * an io thread and is observed on the main thread. Its subscription is handed to onScopeStart.
 * Failures are only logged.
 */
package com.lordevel.sports1.app.ui.vm;

import com.lordevel.sports.common.api.OnError;
import android.util.Log;
import android.app.Application;

import androidx.annotation.NonNull;

import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.utils.SpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * Requests of the main screen: the activation-access report and the match tab list.
 */
public class MainVM extends BaseViewModel {
    private static final String activationReportUrl = StringChartEncrypt.url_qiu + "-support/activation/access/report";
    private static final String matchTabListUrl = StringChartEncrypt.url_qiu + "-match/tab/list";

    public MainVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Reports the activation access: 1 = the phone was shaken, 0 = detection was stopped. Once
     * accepted, ACTIVATION_ACCESS_LOG is set and shake detection no longer starts.
     */
    public void report(int type) {
        // The type is sent as a query parameter. A failed request leaves ACTIVATION_ACCESS_LOG
        // unset, so a later report call can send it again.
        onScopeStart(getRxHttp(RxHttp.get(activationReportUrl)).add("type", type)
                .asResponse(String.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> SpUtil.putBoolean("ACTIVATION_ACCESS_LOG", true), (OnError) error -> Log.w("MainVM", error.toString())));
    }

    public void getMatchTabList() {
        // The body has to parse as a String array. A parse failure reaches the error handler and
        // is logged, the same as a network failure.
        onScopeStart(getRxHttp(RxHttp.get(matchTabListUrl))
                .asResponse(String[].class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, (OnError) error -> Log.w("MainVM", error.toString())));
    }
}
