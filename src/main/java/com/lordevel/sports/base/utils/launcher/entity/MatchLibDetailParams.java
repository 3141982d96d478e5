/*
 * Sport, league and season are fixed at construction. Only tabIndex can change later, and it stays
 * 0 until it is set.
 */
package com.lordevel.sports.base.utils.launcher.entity;

/**
 * What a league page opens on: sport, league, season and tab.
 */
public class MatchLibDetailParams {
    public final int sportType;
    public final String leagueId;
    public final String seasonId;
    /**
     * tabIndex is public and not final, so it can also be written directly.
     */
    public int tabIndex;

    public MatchLibDetailParams(int sportType, String leagueId, String seasonId) {
        this.sportType = sportType;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
