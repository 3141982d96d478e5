/*
 * Launches the shared detail page under this class name; all loading and display come from
 * PerPsActivity.
 */
package com.lordevel.sports.zb3.ui.activity;

import android.content.Context;

/**
 * DOTA match detail.
 */
public class CategoryListActivity extends PerPsActivity {

    public static void start(Context context, String matchId) {
        start(context, matchId, CategoryListActivity.class);
    }
}
