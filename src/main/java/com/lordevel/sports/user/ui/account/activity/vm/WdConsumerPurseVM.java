/*
 * Backs the 球钻 withdrawal screen with three independent requests: the purse for the balance, the
 * withdrawal itself and an SMS code for it. Each request writes to its own LiveData through
 * AliPayBindVM.ResultCallback. The code sent by sendAuthCode is what withdraw later takes as
 * authCode.
 */
package com.lordevel.sports.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.user.data.PurseData;
import com.lordevel.sports.user.data.WdData;
import com.lordevel.sports.user.service.UserHttpApi;

/**
 * Withdrawing 球钻: the purse, the withdrawal's answer and the SMS-code answer.
 */
public class WdConsumerPurseVM extends BaseViewModel {

    public MutableLiveData<LiveDataResult<PurseData>> purseData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<WdData>> withdrawResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> authCodeResult = new MutableLiveData<>();

    private final UserHttpApi userHttpApi = new UserHttpApi();

    public WdConsumerPurseVM(@NonNull Application application) {
        super(application);
    }

    /** Loads the purse. */
    public void loadPurse() {
        onScopeStart(userHttpApi.getPurse(new AliPayBindVM.ResultCallback<>(purseData)));
    }

    /** Withdraws amountFen (in fen) to the account of bindType (0 the wallet, 1 Alipay, 2 bank card). */
    public void withdraw(int bindType, String pwdHash, String amountFen, String account, String authCode) {
        // amountFen is parsed before the request is built, so empty or non-digit text such as
        // "1.5" throws NumberFormatException and no request goes out; bindType travels as text, so
        // 1 becomes "1".
        onScopeStart(userHttpApi.withdrawCash(Integer.parseInt(amountFen), account, authCode, String.valueOf(bindType), pwdHash,
                new AliPayBindVM.ResultCallback<>(withdrawResult)));
    }

    public void sendAuthCode(String phone, String areaCode) {
        // Uses the same code type as the account-deletion screen, so both flows request codes the
        // same way.
        onScopeStart(userHttpApi.getAuthCode(phone, areaCode, AliPayBindVM.AUTH_CODE_TYPE, new AliPayBindVM.ResultCallback<>(authCodeResult)));
    }
}
