/*
 * A static helper that starts SusWDetailActivity from the given activity, passing the sport type
 * and null as the last argument.
 */
package com.lordevel.sports.zb.ui.match.score;

import android.app.Activity;

import com.lordevel.sports.zb3.ui.activity.SusWDetailActivity;

/**
 * Score-page actions.
 */
public class ScoreUtils {

    /** Opens the league filter of the sport for today. */
    public static void openFilter(int sportType, Activity activity) {
        SusWDetailActivity.start(activity, sportType, null);
    }
}
