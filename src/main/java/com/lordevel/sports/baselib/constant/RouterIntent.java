/*
 * Static helpers that start wallet and match pages. startRecharge reads the cached user from
 * LoginManager and passes the user id and the scaled balance on to the balance page.
 */
package com.lordevel.sports.baselib.constant;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.launcher.LiveLauncher;
import com.lordevel.sports.launcher.entity.MatchLiveParams;
import com.lordevel.sports.user.ui.account.activity.BaseBMatchActivity;
import com.lordevel.sports.user.ui.account.activity.ComCActivity;

/**
 * Opens the wallet pages that several modules link to.
 */
public class RouterIntent {

    /**
     * The integral (球票) count lives in the wallet centre.
     */
    public static void toIntegralPage(Activity activity) {
        activity.startActivity(new Intent(activity, ComCActivity.class));
    }

    /**
     * Opens the balance page with the cached balance in the times-100 form AccountFragment uses.
     */
    public static void startRecharge(Activity activity) {
        // getUserInfo may be null when nobody is logged in, and the balance then stays 0.
        UserInfo userInfo = LoginManager.getUserInfo();
        double balance = 0;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getBalance())) {
            try {
                // The balance string is multiplied by 100, so "12.34" becomes 1234.0. A
                // non-numeric string is logged and the balance stays 0.
                balance = Double.parseDouble(userInfo.getBalance()) * 100;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The user id is read from LoginManager separately, not from userInfo.
        BaseBMatchActivity.start(activity, LoginManager.getUserId(), balance);
    }

    /**
     * Opens a match's page on the tab named.
     */
    public static void startLiveRoom(Activity activity, int matchId, int sportType, String tab) {
        // Packs the match id, sport type and tab into MatchLiveParams and leaves opening the page
        // to LiveLauncher.
        LiveLauncher.startMatchLive(activity, new MatchLiveParams(matchId, sportType, tab));
    }
}
