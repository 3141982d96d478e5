/*
 * Static helpers that check login state through LoginManager and open pages by ARouter path.
 */
package com.lordevel.sports.zb1.ui.home.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.zb1.data.MaterialDetailParams;
import com.lordevel.sports.common.manager.LoginManager;

/**
 * Opens the pages a list row or button leads to.
 */
public class NavigateToDetailUtil {

    public static boolean isLogin() {
        return LoginManager.isLogin();
    }

    /** Whether userId is the logged-in user's. */
    public static boolean isCurrentUser(String userId) {
        // The numeric id is turned into a String before equals, so 42 matches "42" but not "042";
        // a logged-out user or a null userId gives false.
        return LoginManager.isLogin() && String.valueOf(LoginManager.getUserId()).equals(userId);
    }

    public static void toLogin(Activity activity) {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity);
    }

    /** The material's detail page. */
    public static void toMaterialDetail(Activity activity, String materialId) {
        // The page receives a MaterialDetailParams holding only the id under the "params" key.
        ARouter.getInstance().build("/INFORMATION/IntroActivity")
                .withSerializable("params", new MaterialDetailParams(materialId)).navigation(activity);
    }

    /** The user's home page; from tells which list it was opened from. */
    public static void toUserHome(Activity activity, String userId, int from) {
        // The userId goes as a String extra named "userId".
        ARouter.getInstance().build("/USER/EventListActivity").withString("userId", userId).navigation(activity);
    }
}
