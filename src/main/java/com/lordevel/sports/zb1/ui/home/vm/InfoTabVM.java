package com.lordevel.sports.zb1.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.zb1.ui.home.bean.TabEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import rxhttp.RxHttp;

/**
 * Requests the information page's tab list.
 */
public class InfoTabVM extends BaseViewModel {

    private static final String TABS_URL = StringChartEncrypt.url_qiu + "-news/info/tabs";

    public MutableLiveData<LiveDataResult<TabEntity>> tabLiveData = new MutableLiveData<>();

    public InfoTabVM(@NonNull Application application) {
        super(application);
    }

    public void requestTabs() {
        onScopeStart(getRxHttp(RxHttp.t(TABS_URL))
                .q(TabEntity.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTabsSuccess, this::onTabsError));
    }

    private void onTabsSuccess(TabEntity tabEntity) {
        LiveDataResult<TabEntity> result = new LiveDataResult<>();
        result.setData(tabEntity);
        tabLiveData.setValue(result);
    }

    private void onTabsError(Throwable throwable) {
        ErrorInfo errorInfo = new ErrorInfo(throwable);
        LiveDataResult<TabEntity> result = new LiveDataResult<>();
        result.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        tabLiveData.setValue(result);
    }
}
