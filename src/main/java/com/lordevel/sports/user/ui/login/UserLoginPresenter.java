/*
 * A ViewModel that starts every network call of the login screen through one UserHttpApi and keeps
 * each subscription in a CompositeDisposable, which onCleared() clears. Each public method fires
 * one request and passes a ResultCallback bound to the matching LiveData, so the screen observes
 * outcomes rather than getting return values. The password and code logins each have a plain entry
 * that sends force=false and a confirm method that the screen can call with force=true. After a
 * login the screen can call refreshLoginState() and requestUserInfo(), whose answer lands in
 * thirdBindLoginResult.
 */
package com.lordevel.sports.user.ui.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.thirdparty.thirdAuth.AuthInfo;
import com.lordevel.sports.user.data.ThirdLoginData;
import com.lordevel.sports.user.service.UserHttpApi;
import com.lordevel.sports.user.ui.account.activity.vm.AliPayBindVM.ResultCallback;
import com.lordevel.sports.zb1.data.LoginParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Login requests of the login screen. Each result is posted to its LiveData; a failed login also
 * carries the credentials it was sent with (a Map under the KEY_* names) so the screen can resend
 * them with the force flag.
 */
public class UserLoginPresenter extends ViewModel {

    /**
     * Keys of the request map handed to ResultCallback with a login. Code logins store the phone
     * under KEY_PHONE_NUM, and password logins store it under KEY_USERNAME; both store their
     * secret under KEY_PASSWORD.
     */
    public static final String KEY_PHONE_NUM = "KEY_PHONE_NUM";
    public static final String KEY_USERNAME = "KEY_USERNAME";
    public static final String KEY_PASSWORD = "KEY_PASSWORD";
    public static final String KEY_AREA_NO = "KEY_AREA_NO";
    public static final String KEY_LOGIN_PARAMS = "KEY_LOGIN_PARAMS";

    /** Type of the SMS code sent for logging in. */
    private static final String AUTH_CODE_TYPE_LOGIN = "1";

    /**
     * thirdAuthResult carries ThirdLoginData, the same type loginWithThirdData() takes;
     * sendCodeResult carries the outcome of sending the SMS code.
     */
    public final MutableLiveData<LiveDataResult<ThirdLoginData>> thirdAuthResult = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<String>> sendCodeResult = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<UserInfo>> codeLoginResult = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<UserInfo>> passwordLoginResult = new MutableLiveData<>();
    /** The full user info requested after a login. */
    public final MutableLiveData<LiveDataResult<UserInfo>> thirdBindLoginResult = new MutableLiveData<>();
    /** Login with the data of a bound third-party account. */
    public final MutableLiveData<LiveDataResult<UserInfo>> hwLoginResult = new MutableLiveData<>();

    private final UserHttpApi httpApi = new UserHttpApi();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The type is sent as its decimal text, for example 2 becomes "2", together with the code and
     * openId from the AuthInfo.
     */
    public void thirdAuthLogin(AuthInfo authInfo, int type) {
        disposables.add(httpApi.getThirdLoginData(authInfo.getCode(), authInfo.getOpenId(), String.valueOf(type),
                new ResultCallback<>(thirdAuthResult)));
    }

    /**
     * Sends the nickname and head image taken from the data, an empty string as the third
     * argument, and then the whole data object.
     */
    public void loginWithThirdData(ThirdLoginData data) {
        disposables.add(httpApi.loginByThird(data.getNickName(), data.getHeadImg(), "", data,
                new ResultCallback<>(hwLoginResult)));
    }

    public void sendAuthCode(String phone, String areaCode) {
        disposables.add(httpApi.getAuthCode(phone, areaCode, AUTH_CODE_TYPE_LOGIN,
                new ResultCallback<>(sendCodeResult)));
    }

    public void loginByPassword(String phone, String pwd, String areaCode) {
        confirmLoginByPassword(phone, pwd, areaCode, false);
    }

    /**
     * Goes through httpApi.loginByAccount. The map is built first because ResultCallback receives
     * it along with the LiveData.
     */
    public void confirmLoginByPassword(String phone, String pwd, String areaNo, boolean force) {
        Map<String, Object> request = new HashMap<>();
        request.put(KEY_USERNAME, phone);
        request.put(KEY_PASSWORD, pwd);
        request.put(KEY_AREA_NO, areaNo);
        disposables.add(httpApi.loginByAccount(phone, pwd, areaNo, force,
                new ResultCallback<>(passwordLoginResult, request)));
    }

    public void loginByCode(String phone, String code, String areaCode, LoginParams params, String inviteCode) {
        confirmLoginByCode(phone, code, areaCode, params, false, inviteCode);
    }

    /**
     * Code logins go through httpApi.loginByPassword with the SMS code as its second argument. The
     * map stores the code under KEY_PASSWORD and also the LoginParams object, so its values are
     * Objects rather than only strings. inviteCode reaches the API but not the map.
     */
    public void confirmLoginByCode(String phone, String code, String areaNo, LoginParams params, boolean force,
                                   String inviteCode) {
        Map<String, Object> request = new HashMap<>();
        request.put(KEY_PHONE_NUM, phone);
        request.put(KEY_PASSWORD, code);
        request.put(KEY_AREA_NO, areaNo);
        request.put(KEY_LOGIN_PARAMS, params);
        disposables.add(httpApi.loginByPassword(phone, code, areaNo, params, force, inviteCode,
                new ResultCallback<>(codeLoginResult, request)));
    }

    /** Marks the saved user as logged in. */
    public void refreshLoginState() {
        // Only changes LoginManager's logout flag; no request is made.
        LoginManager.setLogout(false);
    }

    /** Loads the full profile of the user just logged in; the screen saves it. */
    public void requestUserInfo() {
        disposables.add(httpApi.getUserInfo(new ResultCallback<>(thirdBindLoginResult)));
    }

    public void uploadChannelNum(String channelNum, String uid) {
        // The outcome of the channel upload reaches no LiveData, because both callback methods are
        // empty.
        disposables.add(httpApi.uploadChannelNum(channelNum, uid, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(int errorCode, String msg) {
            }
        }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every request still running, so no callback posts after the ViewModel is gone.
        // Using clear() rather than dispose() leaves the container usable.
        disposables.clear();
    }
}
