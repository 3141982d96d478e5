/*
 * Loads the four facts the wallet hub shows, each into its own LiveData: the purse, whether an
 * Alipay account (type 1) is bound, whether a bank card (type 2) is bound, and whether withdrawals
 * are counted in 球钻. The two bind checks share loadBindState and differ only in the bank type and
 * the target. The withdraw-mode check calls the backend directly through RxHttp instead of
 * UserHttpApi and turns a failure into an error result via ErrorInfo. The loads are independent
 * and may be called in any order.
 */
package com.lordevel.sports.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.user.data.PurseData;
import com.lordevel.sports.user.data.WdAccount;
import com.lordevel.sports.user.service.UserHttpApi;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * The wallet hub: the purse, whether an Alipay account (bank type 1) and a bank card (bank type 2)
 * are bound, and whether withdrawals are counted in 球钻 (true) or in cash (false).
 */
public class WdVM extends BaseViewModel {

    /**
     * Built once from the shared base URL; the request reads the backend's answer as a single
     * Boolean.
     */
    private static final String withdrawInfoUrl = StringChartEncrypt.url_qiu + "-user/wallet/withdraw/diamond";

    public MutableLiveData<LiveDataResult<Boolean>> diamondWithdrawState = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<Boolean>> aliBindState = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<Boolean>> bankBindState = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<PurseData>> purseData = new MutableLiveData<>();

    private final UserHttpApi userHttpApi = new UserHttpApi();

    public WdVM(@NonNull Application application) {
        super(application);
    }

    public void loadAliBindState() {
        loadBindState(1, aliBindState);
    }

    public void loadBankBindState() {
        loadBindState(2, bankBindState);
    }

    /** Bound when the backend lists at least one account of the type. */
    private void loadBindState(int bankType, MutableLiveData<LiveDataResult<Boolean>> target) {
        // Success and failure both publish a fresh LiveDataResult, so an observer always gets
        // either data or an error code and message.
        onScopeStart(userHttpApi.getWdAccounts(bankType, new ApiCallback<List<WdAccount>>() {
            @Override
            public void onSuccess(List<WdAccount> accounts) {
                LiveDataResult<Boolean> result = new LiveDataResult<>();
                // A null or empty list means not bound; for example, one listed account gives true
                // and none gives false.
                result.setData(accounts != null && !accounts.isEmpty());
                target.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<Boolean> result = new LiveDataResult<>();
                result.setError(code, msg);
                target.setValue(result);
            }
        }));
    }

    public void loadWalletInfo() {
        onScopeStart(userHttpApi.getPurse(new AliPayBindVM.ResultCallback<>(purseData)));
    }

    public void loadWithdrawInfo() {
        // The request first goes through getRxHttp; then the call runs on an IO thread and results
        // arrive on the main thread, which setValue requires.
        onScopeStart(getRxHttp(RxHttp.get(withdrawInfoUrl))
                .asResponse(Boolean.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(diamond -> {
                    LiveDataResult<Boolean> result = new LiveDataResult<>();
                    // The Boolean is passed through as parsed, with no default applied.
                    result.setData(diamond);
                    diamondWithdrawState.setValue(result);
                }, error -> {
                    // ErrorInfo turns the throwable into the same code-and-message pair the other
                    // results carry.
                    ErrorInfo info = new ErrorInfo(error);
                    LiveDataResult<Boolean> result = new LiveDataResult<>();
                    result.setError(info.getErrorCode(), info.getErrorMsg());
                    diamondWithdrawState.setValue(result);
                }));
    }
}
