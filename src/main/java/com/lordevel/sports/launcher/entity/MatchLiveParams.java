/*
 * Immutable, serializable arguments for a match page, put into the intent by
 * LiveLauncher.startMatchLive through ParamsUtil. All three values are fixed at construction, and
 * tab is stored without any check.
 */
package com.lordevel.sports.launcher.entity;

import java.io.Serializable;

/**
 * What a match's page is opened with (posted on "KEY_START_LIVE_MATCH_DETAILACTIVITY"): the match, its sport and the
 * tab named by the caller.
 */
public class MatchLiveParams implements Serializable {
    private final int matchId;
    private final int sportType;
    private final String tab;

    public MatchLiveParams(int matchId, int sportType, String tab) {
        this.matchId = matchId;
        this.sportType = sportType;
        this.tab = tab;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getSportType() {
        return sportType;
    }

    public String getTab() {
        return tab;
    }
}
