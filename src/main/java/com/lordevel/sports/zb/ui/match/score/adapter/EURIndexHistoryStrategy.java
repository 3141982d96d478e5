/*
 * Sets up the shared odds-history header and rows with this type's name and home-win, draw and
 * away-win column titles.
 */
package com.lordevel.sports.zb.ui.match.score.adapter;

import com.lordevel.sports.zb.R;

/**
 * 欧赔 odds history.
 */
public class EURIndexHistoryStrategy extends BaseIndexHistoryStrategy {

    public EURIndexHistoryStrategy() {
        super(R.string.m2_index_eur, R.string.m2_col_home_win, R.string.m2_col_draw, R.string.m2_col_away_win);
    }
}
