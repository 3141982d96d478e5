/*
 * Sets up the shared odds-history header and rows with this type's name and over, line and under
 * column titles.
 */
package com.lordevel.sports.zb.ui.match.score.adapter;

import com.lordevel.sports.zb.R;

/**
 * 大小 odds history.
 */
public class DXIndexHistoryStrategy extends BaseIndexHistoryStrategy {

    public DXIndexHistoryStrategy() {
        super(R.string.m2_index_dx, R.string.m2_col_over, R.string.m2_col_line, R.string.m2_col_under);
    }
}
