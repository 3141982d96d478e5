/*
 * Backs the withdrawal-password screen with four requests, each posting its outcome to its own
 * LiveData. fetchMode reads the wallet to tell set mode from reset mode. sendAuthCode and
 * submitPassword form the change itself, and fetchLineService fetches the support entry. Two
 * requests use UserHttpApi with callbacks; the other two are built directly with RxHttp, moved to
 * the main thread and turned into LiveDataResult in place.
 */
package com.lordevel.sports.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.mission.LineServiceData;
import com.lordevel.sports.user.data.PurseData;
import com.lordevel.sports.user.service.UserHttpApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * Setting or resetting the withdrawal password: whether one is set already (reset mode), the SMS
 * code, the new password, and the online customer-service entry.
 */
public class SendPwVM extends BaseViewModel {

    /**
     * Both addresses are the shared base from StringChartEncrypt with a path appended.
     */
    private static final String passwordUrl = StringChartEncrypt.url_qiu + "-user/wallet/password";
    private static final String lineServiceUrl = StringChartEncrypt.url_qiu + "-support/line/service";

    /**
     * True means a password exists, so the screen is in reset mode.
     */
    public MutableLiveData<LiveDataResult<Boolean>> modeData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<Boolean>> submitData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<LineServiceData>> lineServiceData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> authCodeData = new MutableLiveData<>();

    private final UserHttpApi userHttpApi = new UserHttpApi();

    public SendPwVM(@NonNull Application application) {
        super(application);
    }

    /** True when the wallet already has a withdrawal password. */
    public void fetchMode() {
        // The wallet lookup only serves to derive a boolean; the rest of PurseData is dropped.
        onScopeStart(userHttpApi.getPurse(new ApiCallback<PurseData>() {
            @Override
            public void onSuccess(PurseData data) {
                // A null body counts as no password.
                String password = data == null ? null : data.getPassword();
                LiveDataResult<Boolean> result = new LiveDataResult<>();
                // The literal text "null" counts as empty: "" and "null" give false, and any other
                // non-empty string gives true.
                result.setData(!TextUtils.isEmpty(password) && !"null".equals(password));
                modeData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<Boolean> result = new LiveDataResult<>();
                result.setError(code, msg);
                modeData.setValue(result);
            }
        }));
    }

    public void sendAuthCode(String phone, String areaCode) {
        onScopeStart(userHttpApi.getAuthCode(phone, areaCode, AliPayBindVM.AUTH_CODE_TYPE, new AliPayBindVM.ResultCallback<>(authCodeData)));
    }

    public void submitPassword(String encodedPwd, String code) {
        // encodedPwd is sent exactly as given, so the caller does the encoding. The work runs on
        // the io scheduler, and results come back on the main thread, which LiveData.setValue
        // needs.
        onScopeStart(getRxHttp(RxHttp.postJson(passwordUrl)).add("password", encodedPwd).add("code", code)
                .asResponse(String.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Any successful response counts as success; the String body is not inspected.
                    LiveDataResult<Boolean> result = new LiveDataResult<>();
                    result.setData(true);
                    submitData.setValue(result);
                }, error -> {
                    // ErrorInfo turns the Throwable into the code and message that the result
                    // carries.
                    ErrorInfo info = new ErrorInfo(error);
                    LiveDataResult<Boolean> result = new LiveDataResult<>();
                    result.setError(info.getErrorCode(), info.getErrorMsg());
                    submitData.setValue(result);
                }));
    }

    public void fetchLineService() {
        // Uses the same threading and error conversion as submitPassword, but with a GET and a
        // LineServiceData body.
        onScopeStart(getRxHttp(RxHttp.get(lineServiceUrl))
                .asResponse(LineServiceData.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    LiveDataResult<LineServiceData> result = new LiveDataResult<>();
                    result.setData(data);
                    lineServiceData.setValue(result);
                }, error -> {
                    ErrorInfo info = new ErrorInfo(error);
                    LiveDataResult<LineServiceData> result = new LiveDataResult<>();
                    result.setError(info.getErrorCode(), info.getErrorMsg());
                    lineServiceData.setValue(result);
                }));
    }
}
