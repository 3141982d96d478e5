/*
 * Sets up the shared odds-history rows with the m2_index_jq name and over, line and under titles,
 * the same columns as DX.
 */
package com.lordevel.sports.zb.ui.match.score.adapter;

import com.lordevel.sports.zb.R;

/**
 * 进球数 odds history.
 */
public class JQIndexHistoryStrategy extends BaseIndexHistoryStrategy {

    public JQIndexHistoryStrategy() {
        super(R.string.m2_index_jq, R.string.m2_col_over, R.string.m2_col_line, R.string.m2_col_under);
    }
}
