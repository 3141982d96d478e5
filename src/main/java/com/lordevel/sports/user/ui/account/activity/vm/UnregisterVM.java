/*
 * Drives account deletion: sendVerifyCode asks for an SMS code to the phone, and unregister sends
 * the delete request with that code. Each answer lands in its own LiveData for the screen to
 * observe. logout is separate from unregister, so the local login is cleared and broadcast only
 * when a caller invokes it.
 */
package com.lordevel.sports.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.baselib.entity.LogoutEvent;
import com.lordevel.sports.baselib.repository.FollowedRepository;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.user.service.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Deleting the account: an SMS code to the account phone, then the delete request with that code.
 */
public class UnregisterVM extends BaseViewModel {

    public MutableLiveData<LiveDataResult<String>> sendCodeResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> unregisterResult = new MutableLiveData<>();

    private final UserHttpApi userHttpApi = new UserHttpApi();

    public UnregisterVM(@NonNull Application application) {
        super(application);
    }

    public void sendVerifyCode(String mobile, String areaNo) {
        // Reuses AliPayBindVM's code type and ResultCallback, the same pair the wallet view models
        // in this package use, and the answer goes to sendCodeResult.
        onScopeStart(userHttpApi.getAuthCode(mobile, areaNo, AliPayBindVM.AUTH_CODE_TYPE, new AliPayBindVM.ResultCallback<>(sendCodeResult)));
    }

    public void unregister(String smsCode) {
        onScopeStart(userHttpApi.cancelAccount(smsCode, new AliPayBindVM.ResultCallback<>(unregisterResult)));
    }

    /**
     * Clears the login of the deleted account and tells the rest of the app.
     */
    public void logout() {
        long userId = LoginManager.getUserId();
        // An id of 0 is treated as no logged-in user, so there is no followed list to clear.
        if (userId != 0) {
            FollowedRepository.clearFollowed("" + userId);
        }
        LoginManager.logout();
        // Two events go out after the login is cleared: true under KEY_H5_ACTIVITIES_RESULT, then
        // a LogoutEvent under KEY_LogoutEvent for listeners that react to logging out.
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
    }
}
