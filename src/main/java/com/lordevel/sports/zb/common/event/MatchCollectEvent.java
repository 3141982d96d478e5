/*
 * Immutable event whose match id, focus flag and sport type are fixed in the constructor; callers
 * read the match id and focus through getters.
 */
package com.lordevel.sports.zb.common.event;

/**
 * A match was followed (focus 1) or unfollowed (0).
 */
public class MatchCollectEvent {
    private final int matchId;
    private final int focus;
    private final int sportType;

    public MatchCollectEvent(int matchId, int focus, int sportType) {
        this.matchId = matchId;
        this.focus = focus;
        this.sportType = sportType;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getFocus() {
        return focus;
    }
}
