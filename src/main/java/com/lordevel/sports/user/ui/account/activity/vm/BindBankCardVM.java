/*
 * Sends three independent requests for the bank-card form. Each posts to its own LiveData through
 * AliPayBindVM.ResultCallback and starts via onScopeStart. The screen decides the order; nothing
 * here requires the bank list before the code or the code before the bind.
 */
package com.lordevel.sports.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.user.data.WdAccountReqBody;
import com.lordevel.sports.user.service.UserHttpApi;

import java.util.List;

/**
 * Binding a bank card for withdrawals: the list of banks, the SMS code, then the card.
 */
public class BindBankCardVM extends BaseViewModel {

    public MutableLiveData<LiveDataResult<String>> bindResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<String>>> bankListResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> authCodeResult = new MutableLiveData<>();

    private final UserHttpApi userHttpApi = new UserHttpApi();

    public BindBankCardVM(@NonNull Application application) {
        super(application);
    }

    public void loadBankList(int type) {
        onScopeStart(userHttpApi.getStringListByType(type, new AliPayBindVM.ResultCallback<>(bankListResult)));
    }

    public void sendAuthCode(String phone, String areaCode) {
        // Uses the same code type as the Alipay binding and the password setup.
        onScopeStart(userHttpApi.getAuthCode(phone, areaCode, AliPayBindVM.AUTH_CODE_TYPE, new AliPayBindVM.ResultCallback<>(authCodeResult)));
    }

    public void bindBankCard(WdAccountReqBody body) {
        // Makes the same addWdAccount request that the Alipay flow uses.
        onScopeStart(userHttpApi.addWdAccount(body, new AliPayBindVM.ResultCallback<>(bindResult)));
    }
}
