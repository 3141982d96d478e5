/*
 * Sets up the shared odds-history rows with this type's name and home, line and away column
 * titles.
 */
package com.lordevel.sports.zb.ui.match.score.adapter;

import com.lordevel.sports.zb.R;

/**
 * 让球 odds history.
 */
public class RQIndexHistoryStrategy extends BaseIndexHistoryStrategy {

    public RQIndexHistoryStrategy() {
        super(R.string.m2_index_rq, R.string.m2_col_home, R.string.m2_col_line, R.string.m2_col_away);
    }
}
