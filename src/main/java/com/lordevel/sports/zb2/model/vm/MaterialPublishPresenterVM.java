/*
 * Loads the chosen matches and the price rule, and sends the publish request, each ending as a
 * LiveData update. Every request goes through post, which runs it on the io scheduler, delivers on
 * the main thread through AliPayBindVM.ResultCallback into the given LiveData, and registers the
 * subscription with onScopeStart. The match request is built once in matchInfo and sent to two
 * different LiveDatas, so observers can tell a first load from a reload.
 */
package com.lordevel.sports.zb2.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.user.ui.account.activity.vm.AliPayBindVM;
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
        // The ids are joined with commas into one parameter, so ["101","205"] is sent as
        // "101,205". An empty list sends an empty string.
        return getRxHttp(RxHttp.get(MATCH_INFO_URL)).add("matchIds", TextUtils.join(",", ids))
                .asResponseList(MaterialPublishMatchViewModel.class);
    }

    public void getPublishRule() {
        post(getRxHttp(RxHttp.get(PUBLISH_RULE_URL)).asResponse(MaterialPublishRule.class), publishRuleResponse);
    }

    public void postPublish(MaterialPublishReqBody body) {
        // Gson turns the body into a JSON string, which is given to addAll. Gson leaves out null
        // fields by default, so unset parts of the body are not sent. The answer string goes to
        // publishResponse.
        post(getRxHttp(RxHttp.postJson(PUBLISH_URL)).addAll(new Gson().toJson(body)).asResponse(String.class), publishResponse);
    }

    private <T> void post(Observable<T> request, MutableLiveData<LiveDataResult<T>> target) {
        ApiCallback<T> callback = new AliPayBindVM.ResultCallback<>(target);
        // The cast to OnError gives the error lambda an argument carrying the code and message
        // forwarded to onFailed.
        onScopeStart(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg())));
    }
}
