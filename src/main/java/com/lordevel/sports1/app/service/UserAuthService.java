/*
 * A short-lived background service. When initService runs, it looks up the login helper by its
 * ARouter path and asks it to refresh the saved login. The service stops itself on every outcome.
 * For a logged-out user, or when the route yields no helper, it stops at once without a request.
 */
package com.lordevel.sports1.app.service;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.service.BaseService;
import com.lordevel.sports.user.ui.login.LoginHelper;

/**
 * Started by ScheduleService: refreshes the saved login of a logged-in user from the backend, then stops.
 */
public class UserAuthService extends BaseService {

    public static final String SERVERNAME = "UserAuthService";

    @Override
    public void initService() {
        LoginHelper loginHelper = (LoginHelper) ARouter.getInstance().build("/USER/LoginHelper").navigation();
        if (!LoginManager.isLogin() || loginHelper == null) {
            stopSelf();
            return;
        }
        // Success and failure both end the service, and neither the new token nor the error is
        // used here. The callback is built with this service passed in.
        loginHelper.refreshLogin(new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String token) {
                stopSelf();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                stopSelf();
            }
        });
    }

    @Override
    public String getChannelId() {
        // Prefixes SERVERNAME, which gives com.lordevel.sports.UserAuthService.
        return "com.lordevel.sports." + SERVERNAME;
    }

    @Override
    public String getServerName() {
        return SERVERNAME;
    }
}
