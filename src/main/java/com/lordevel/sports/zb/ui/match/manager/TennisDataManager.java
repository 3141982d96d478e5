/*
 * An eagerly created singleton holding one refresh timestamp, which callers overwrite through
 * setRefreshTime; it keeps no other state.
 */
package com.lordevel.sports.zb.ui.match.manager;

/**
 * Tennis score data kept between visits; a refresh time of 0 marks it stale, to be loaded again.
 */
public class TennisDataManager {
    private static final TennisDataManager INSTANCE = new TennisDataManager();

    private long refreshTime;

    public static TennisDataManager getInstance() {
        return INSTANCE;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }
}
