/*
 * Gives other modules, through the "/USER/LoginHelper" ARouter route, a way to reload the
 * logged-in user and a way to clear the login. refreshLogin fetches the latest user, saves it
 * through LoginManager and passes only the token on; clearLogin logs out.
 */
package com.lordevel.sports.user.ui.login;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.user.service.UserHttpApi;

/**
 * Login actions other modules reach through ARouter: refreshing the saved login from the backend
 * and clearing it.
 */
@Route(path = "/USER/LoginHelper")
public class LoginHelper implements IProvider {

    private final UserHttpApi httpApi = new UserHttpApi();

    @Override
    public void init(Context context) {
    }

    /**
     * Reloads the logged-in user and saves it. The callback gets the user's token on success and
     * the backend's code and message on failure.
     */
    public void refreshLogin(final LifecycleCallback<String> callback) {
        // The inner callback is built with the caller's owner from callback.getOwner().
        httpApi.getUserInfoLatest(new LifecycleCallback<UserInfo>(callback.getOwner()) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    LoginManager.saveUserInfo(userInfo);
                }
                // A null user is not saved, and the caller gets null instead of a token, still
                // through onSuccess.
                callback.onSuccess(userInfo == null ? null : userInfo.getToken());
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                callback.onFailed(errorCode, msg);
            }
        });
    }

    public void clearLogin() {
        LoginManager.logout();
    }
}
