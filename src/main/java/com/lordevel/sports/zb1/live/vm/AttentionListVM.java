/*
 * Fetches the anchors a user follows and publishes the outcome as a LiveDataResult on
 * anchorLiveData. requestAnchors sends a GET on an io thread and switches back to the main thread,
 * where onAnchorsSuccess or onAnchorsError wraps the list or the error and sets the value.
 */
package com.lordevel.sports.zb1.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.anchor.AnchorInfo;
import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;

/**
 * Requests the anchors a user follows.
 */
public class AttentionListVM extends BaseViewModel {

    private static final String ATTENTION_URL = StringChartEncrypt.url_qiu + "-live/anchor/attention/list";

    public MutableLiveData<LiveDataResult<List<AnchorInfo>>> anchorLiveData = new MutableLiveData<>();

    public AttentionListVM(@NonNull Application application) {
        super(application);
    }

    public void requestAnchors(String userId, int listType) {
        // The empty anonymous subclass of ResponseListParser keeps AnchorInfo in its generic
        // supertype, so the parser knows the element type.
        onScopeStart(getRxHttp(RxHttp.get(ATTENTION_URL))
                .add("userId", userId)
                .add("listType", listType)
                .asParser(new ResponseListParser<AnchorInfo>() {
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAnchorsSuccess, this::onAnchorsError));
    }

    private void onAnchorsSuccess(List<AnchorInfo> anchors) {
        LiveDataResult<List<AnchorInfo>> result = new LiveDataResult<>();
        result.setData(anchors);
        // setValue is only legal on the main thread, which observeOn(mainThread) guarantees here.
        anchorLiveData.setValue(result);
    }

    private void onAnchorsError(Throwable throwable) {
        // ErrorInfo turns the throwable into the code and message the screen reads.
        ErrorInfo errorInfo = new ErrorInfo(throwable);
        LiveDataResult<List<AnchorInfo>> result = new LiveDataResult<>();
        result.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        anchorLiveData.setValue(result);
    }
}
