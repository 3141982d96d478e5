package com.lordevel.sports.zb1.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataResult;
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

    public MutableLiveData<LiveDataResult<List<InfoItem>>> listLiveData = new MutableLiveData<>();

    public InfoListVM(@NonNull Application application) {
        super(application);
    }

    public void requestList(Map<String, String> params) {
        RxHttp rxHttp = getRxHttp(RxHttp.t(LIST_URL));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            rxHttp.add(entry.getKey(), entry.getValue());
        }
        onScopeStart(rxHttp
                .p(new ResponseListParser<InfoItem>() {
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onListSuccess, this::onListError));
    }

    private void onListSuccess(List<InfoItem> items) {
        LiveDataResult<List<InfoItem>> result = new LiveDataResult<>();
        result.setData(items);
        listLiveData.setValue(result);
    }

    private void onListError(Throwable throwable) {
        ErrorInfo errorInfo = new ErrorInfo(throwable);
        LiveDataResult<List<InfoItem>> result = new LiveDataResult<>();
        result.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        listLiveData.setValue(result);
    }
}
