package com.lordevel.sports.zb1.ui.home.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the pages a list row or button leads to.
 */
public class NavigateToDetailUtil {

    public static void toLogin(Activity activity) {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity);
    }

    /** The user's home page; from tells which list it was opened from. */
    public static void toUserHome(Activity activity, String userId, int from) {
        ARouter.getInstance().build("/USER/EventListActivity").withString("userId", userId).navigation(activity);
    }
}
