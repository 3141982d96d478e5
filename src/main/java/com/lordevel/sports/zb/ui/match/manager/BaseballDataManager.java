/*
 * An eagerly created singleton holding one refresh timestamp, which callers overwrite through
 * setRefreshTime; it keeps no other state.
 */
package com.lordevel.sports.zb.ui.match.manager;

/**
 * Baseball score data kept between visits; a refresh time of 0 marks it stale, to be loaded again.
 */
public class BaseballDataManager {
    private static final BaseballDataManager INSTANCE = new BaseballDataManager();

    private long refreshTime;

    public static BaseballDataManager getInstance() {
        return INSTANCE;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }
}
