package com.lordevel.sports.zb1.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.zb1.data.InfoNews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import rxhttp.RxHttp;

/**
 * Requests one news article by its id.
 */
public class InfoDetailVM extends BaseViewModel {

    private static final String DETAIL_URL = StringChartEncrypt.url_qiu + "-news/info/detail";

    public MutableLiveData<LiveDataResult<InfoNews>> detailLiveData = new MutableLiveData<>();

    public InfoDetailVM(@NonNull Application application) {
        super(application);
    }

    public void requestDetail(String id) {
        onScopeStart(getRxHttp(RxHttp.t(DETAIL_URL)).add("id", id)
                .q(InfoNews.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailSuccess, this::onDetailError));
    }

    private void onDetailSuccess(InfoNews news) {
        LiveDataResult<InfoNews> result = new LiveDataResult<>();
        result.setData(news);
        detailLiveData.setValue(result);
    }

    private void onDetailError(Throwable throwable) {
        ErrorInfo errorInfo = new ErrorInfo(throwable);
        LiveDataResult<InfoNews> result = new LiveDataResult<>();
        result.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        detailLiveData.setValue(result);
    }
}
