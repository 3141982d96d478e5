/*
 * Opens the login and register screen through ARouter for a result, using request code 3000 for
 * the caller's onActivityResult.
 */
package com.lordevel.sports.main.liveroom.activity;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

public class LiveDetailsHelper {

    public static void openLogin(Activity activity) {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(activity, 3000);
    }
}
