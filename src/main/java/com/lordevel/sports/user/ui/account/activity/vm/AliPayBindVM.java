/*
 * Sends the two requests of Alipay binding and posts each outcome to its own LiveData for the
 * screen to observe. Both go through ResultCallback, which the bank-card, record, home-page and
 * password view models in this package reuse. Each request is handed to onScopeStart.
 */
package com.lordevel.sports.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.user.data.WdAccountReqBody;
import com.lordevel.sports.user.service.UserHttpApi;

/**
 * Binding an Alipay withdrawal account: the SMS code to the account phone, then the account itself.
 */
public class AliPayBindVM extends BaseViewModel {

    /** The account-security code type, as the other account screens send it. */
    static final String AUTH_CODE_TYPE = "3";

    /**
     * Each request has its own LiveData, so a code result never lands on the bind observer.
     */
    public MutableLiveData<LiveDataResult<String>> bindResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> sendCodeResult = new MutableLiveData<>();

    private final UserHttpApi userHttpApi = new UserHttpApi();

    public AliPayBindVM(@NonNull Application application) {
        super(application);
    }

    public void sendCode(String mobile, String areaCode) {
        // The code goes to mobile with the shared type constant, and the answer arrives in
        // sendCodeResult.
        onScopeStart(userHttpApi.getAuthCode(mobile, areaCode, AUTH_CODE_TYPE, new ResultCallback<>(sendCodeResult)));
    }

    public void bindAccount(WdAccountReqBody body) {
        onScopeStart(userHttpApi.addWdAccount(body, new ResultCallback<>(bindResult)));
    }

    /**
     * Puts the request's outcome into the LiveData. On failure the result's extra is the request
     * payload (may be null), which LiveDataObserver hands out through getExtra().
     */
    public static class ResultCallback<T> extends ApiCallback<T> {
        /**
         * Each callback writes only into the one LiveData it was built with.
         */
        private final MutableLiveData<LiveDataResult<T>> target;
        private final Object request;

        public ResultCallback(MutableLiveData<LiveDataResult<T>> target) {
            // There is no payload, so failures carry a null extra.
            this(target, null);
        }

        public ResultCallback(MutableLiveData<LiveDataResult<T>> target, Object request) {
            this.target = target;
            this.request = request;
        }

        @Override
        public void onSuccess(T data) {
            // A fresh LiveDataResult is made for each answer, so no posted result object is
            // changed afterwards.
            LiveDataResult<T> result = new LiveDataResult<>();
            result.setData(data);
            // setValue must run on the main thread, so ApiCallback has to deliver there.
            target.setValue(result);
        }

        @Override
        public void onFailed(int code, String msg) {
            LiveDataResult<T> result = new LiveDataResult<>();
            result.setError(code, msg);
            result.setExtra(request);
            target.setValue(result);
        }
    }
}
