/*
 * Launches this screen for a match id by handing its own class to the inherited three-argument
 * start.
 */
package com.lordevel.sports.zb3.ui.activity;

import android.content.Context;

/**
 * KOG match detail.
 */
public class WActivity extends PerPsActivity {

    public static void start(Context context, String matchId) {
        start(context, matchId, WActivity.class);
    }
}
