/*
 * A lazily created singleton, with creation guarded by synchronized, that holds the match tab's
 * state: whether the tab is selected, the current sport, tab type and flag, whether the score page
 * is shown, and one filter holder. setClickScore also copies its value into SpUtil as 1 or 0, so
 * readers outside this object can see it.
 */
package com.lordevel.sports.zb.ui.match.manager;

import com.lordevel.sports.baselib.data.match.MatchFilterConfig;
import com.lordevel.sports.common.utils.SpUtil;

/**
 * State of the match tab shared by its pages.
 */
public class MatchHomeDataManager {
    private static MatchHomeDataManager instance;

    /**
     * True while the match tab is the selected main tab.
     */
    private boolean clickScore = false;

    /**
     * Final and shared, so callers change its filter field in place and every reader of
     * getFilterState sees the current filter.
     */
    private final FilterState filterState = new FilterState();
    private int sportType;
    private int tabType;
    private String flag;
    private boolean inTheScore;

    public static synchronized MatchHomeDataManager getInstance() {
        if (instance == null) {
            instance = new MatchHomeDataManager();
        }
        return instance;
    }

    public boolean isClickScore() {
        return clickScore;
    }

    public void setClickScore(boolean clickScore) {
        this.clickScore = clickScore;
        // The other-sports page reads it as KEY_MAIN_SCORE_TBA_SELECTED (1 = selected).
        SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", clickScore ? 1 : 0);
    }

    /** The filter of the shown score list. */
    public FilterState getFilterState() {
        return filterState;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /** Whether the score page is shown. */
    public void setInTheScore(boolean inTheScore) {
        this.inTheScore = inTheScore;
    }

    /**
     * A mutable box, so the filter can be swapped without replacing the holder that callers
     * already have.
     */
    public static class FilterState {
        public MatchFilterConfig filter;
    }
}
