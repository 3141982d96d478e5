/*
 * Fetches the tab list with a parameterless GET and publishes the parsed TabEntity, or the error's
 * code and message, on tabLiveData.
 */
package com.lordevel.sports.zb1.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataWrap;
import com.lordevel.sports.zb1.ui.home.bean.TabEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import rxhttp.RxHttp;

/**
 * Requests the information page's tab list.
 */
public class InfoTabVM extends BaseViewModel {

    private static final String TABS_URL = StringChartEncrypt.url_qiu + "-news/info/tabs";

    /**
     * Public and final so screens can observe it; the reference never changes.
     */
    public final LiveDataWrap<TabEntity> tabLiveData = new LiveDataWrap<>();

    public InfoTabVM(@NonNull Application application) {
        super(application);
    }

    public void requestTabs() {
        // Runs on an io thread and delivers on the main thread; the (OnError) cast makes the error
        // lambda receive the error's code and message.
        onScopeStart(getRxHttp(RxHttp.get(TABS_URL))
                .asResponse(TabEntity.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tabLiveData::postSuccess,
                        (OnError) error -> tabLiveData.postError(error.getErrorCode(), error.getErrorMsg())));
    }
}
