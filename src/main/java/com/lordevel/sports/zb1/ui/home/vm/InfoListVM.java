/*
 * Builds a GET from the caller's map of query parameters and publishes the parsed list, or the
 * error's code and message, on listLiveData.
 */
package com.lordevel.sports.zb1.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataWrap;
import com.lordevel.sports.zb1.ui.home.bean.InfoItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;

/**
 * Requests the entries of one information list page; the page's label fields go as query
 * parameters.
 */
public class InfoListVM extends BaseViewModel {

    private static final String LIST_URL = StringChartEncrypt.url_qiu + "-news/info/list";

    public final LiveDataWrap<List<InfoItem>> listLiveData = new LiveDataWrap<>();

    public InfoListVM(@NonNull Application application) {
        super(application);
    }

    public void requestList(Map<String, String> params) {
        RxHttp rxHttp = getRxHttp(RxHttp.get(LIST_URL));
        // Every entry becomes a query parameter in the map's iteration order; the return of add is
        // dropped, so this relies on add changing rxHttp itself.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            rxHttp.add(entry.getKey(), entry.getValue());
        }
        // The empty anonymous ResponseListParser subclass keeps InfoItem in its generic supertype;
        // the work runs on io and the result lands on the main thread.
        onScopeStart(rxHttp
                .asParser(new ResponseListParser<InfoItem>() {
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listLiveData::postSuccess,
                        (OnError) error -> listLiveData.postError(error.getErrorCode(), error.getErrorMsg())));
    }
}
