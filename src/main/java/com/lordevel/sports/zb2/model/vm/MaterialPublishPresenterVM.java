package com.lordevel.sports.zb2.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.zb2.model.entity.MaterialPublishMatchViewModel;
import com.lordevel.sports.zb2.model.entity.MaterialPublishReqBody;
import com.lordevel.sports.zb2.model.entity.MaterialPublishRule;
import com.google.gson.Gson;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * Publishing a material: the chosen matches with their odds, the price rule, and the publish
 * request, whose answer is the new material's id.
 */
public class MaterialPublishPresenterVM extends BaseViewModel {

    private static final String MATCH_INFO_URL = StringChartEncrypt.url_qiu + "-prophecy/material/match/info";
    private static final String PUBLISH_RULE_URL = StringChartEncrypt.url_qiu + "-prophecy/material/publish/rule";
    private static final String PUBLISH_URL = StringChartEncrypt.url_qiu + "-prophecy/material/publish";

    public MutableLiveData<LiveDataResult<List<MaterialPublishMatchViewModel>>> matchInfoData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MaterialPublishMatchViewModel>>> matchInfoChangeData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> publishResponse = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<MaterialPublishRule>> publishRuleResponse = new MutableLiveData<>();

    public MaterialPublishPresenterVM(@NonNull Application application) {
        super(application);
    }

    public void getMatchInfo(List<String> ids) {
        post(matchInfo(ids), matchInfoData);
    }

    /** The same matches again, after the backend said their odds changed. */
    public void getMatchInfoChange(List<String> ids) {
        post(matchInfo(ids), matchInfoChangeData);
    }

    private Observable<List<MaterialPublishMatchViewModel>> matchInfo(List<String> ids) {
        return getRxHttp(RxHttp.t(MATCH_INFO_URL)).add("matchIds", TextUtils.join(",", ids))
                .r(MaterialPublishMatchViewModel.class);
    }

    public void getPublishRule() {
        post(getRxHttp(RxHttp.t(PUBLISH_RULE_URL)).q(MaterialPublishRule.class), publishRuleResponse);
    }

    public void postPublish(MaterialPublishReqBody body) {
        post(getRxHttp(RxHttp.v(PUBLISH_URL)).A(new Gson().toJson(body)).q(String.class), publishResponse);
    }

    private <T> void post(Observable<T> request, MutableLiveData<LiveDataResult<T>> target) {
        onScopeStart(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    LiveDataResult<T> result = new LiveDataResult<>();
                    result.setData(data);
                    target.setValue(result);
                }, error -> {
                    ErrorInfo info = new ErrorInfo(error);
                    LiveDataResult<T> result = new LiveDataResult<>();
                    result.setError(info.getErrorCode(), info.getErrorMsg());
                    target.setValue(result);
                }));
    }
}
