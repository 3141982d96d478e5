/*
 * An eagerly created singleton holding one refresh timestamp, which callers overwrite through
 * setRefreshTime; it keeps no other state at all.
 */
package com.lordevel.sports.zb.ui.match.manager;

/**
 * Basketball score data kept between visits; a refresh time of 0 marks it stale, to be loaded again.
 */
public class BasketballDataManager {
    private static final BasketballDataManager INSTANCE = new BasketballDataManager();

    private long refreshTime;

    public static BasketballDataManager getInstance() {
        return INSTANCE;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }
}
