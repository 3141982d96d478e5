/*
 * Reuses PerPsActivity unchanged; start only makes this class the launched activity.
 */
package com.lordevel.sports.zb3.ui.activity;

import android.content.Context;

/**
 * CS match detail.
 */
public class MyFeedbackListActivity extends PerPsActivity {

    public static void start(Context context, String matchId) {
        start(context, matchId, MyFeedbackListActivity.class);
    }
}
