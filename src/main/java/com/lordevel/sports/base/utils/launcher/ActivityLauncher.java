/*
 * Navigates through ARouter by route path, so the target activity is found by its route and not by
 * a class reference.
 */
package com.lordevel.sports.base.utils.launcher;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.base.utils.launcher.entity.MatchLibDetailParams;

/**
 * Opens the app's pages from their parameters.
 */
public class ActivityLauncher {

    /** Opens a league page (/SCORE/MatchLibDetailActivity). */
    public static void launch(Activity activity, MatchLibDetailParams params) {
        // The keys must match what the target reads. tabIndex is always sent, and it is 0 if it
        // was never set.
        ARouter.getInstance().build("/SCORE/MatchLibDetailActivity")
                .withInt("sportType", params.sportType)
                .withString("leagueId", params.leagueId)
                .withString("seasonId", params.seasonId)
                .withInt("tabIndex", params.tabIndex)
                .navigation(activity);
    }
}
