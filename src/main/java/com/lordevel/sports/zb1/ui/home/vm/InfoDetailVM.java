/*
 * Fetches one article by id and publishes it, or the error's code and message, on detailLiveData.
 */
package com.lordevel.sports.zb1.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataWrap;
import com.lordevel.sports.zb1.data.InfoNews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import rxhttp.RxHttp;

/**
 * Requests one news article by its id.
 */
public class InfoDetailVM extends BaseViewModel {

    private static final String DETAIL_URL = StringChartEncrypt.url_qiu + "-news/info/detail";

    public final LiveDataWrap<InfoNews> detailLiveData = new LiveDataWrap<>();

    public InfoDetailVM(@NonNull Application application) {
        super(application);
    }

    public void requestDetail(String id) {
        // The request runs on an io thread and the result is delivered on the main thread;
        // asResponse parses the response into InfoNews, and the (OnError) cast makes the error
        // lambda an OnError, whose argument carries the code and message.
        onScopeStart(getRxHttp(RxHttp.get(DETAIL_URL)).add("id", id)
                .asResponse(InfoNews.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailLiveData::postSuccess,
                        (OnError) error -> detailLiveData.postError(error.getErrorCode(), error.getErrorMsg())));
    }
}
