/*
 * An eagerly created singleton holding one refresh timestamp, which callers overwrite through
 * setRefreshTime; it keeps no other state.
 */
package com.lordevel.sports.zb.ui.match.manager;

/**
 * Football score data kept between visits; a refresh time of 0 marks it stale, to be loaded again.
 */
public class FootballDataManager {
    private static final FootballDataManager INSTANCE = new FootballDataManager();

    private long refreshTime;

    public static FootballDataManager getInstance() {
        return INSTANCE;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }
}
