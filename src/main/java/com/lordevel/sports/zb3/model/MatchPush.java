/*
 * Data holder filled from the push JSON, exposing read-only getters.
 */
package com.lordevel.sports.zb3.model;

import java.util.List;

/**
 * An esports score push ("esportScore" JSON): the game, the match, its events and the battle score.
 */
public class MatchPush {
    private int sportId;
    private String matchId;
    private List<MatchPushEvent> events;
    /**
     * May be absent in a push; ESportPushManager.dispatch skips pushes whose battle is null.
     */
    private Battle battle;

    public int getSportId() {
        return sportId;
    }

    public String getMatchId() {
        return matchId;
    }

    public List<MatchPushEvent> getEvents() {
        return events;
    }

    public Battle getBattle() {
        return battle;
    }

    /**
     * Battle score pair that dispatch formats as host:away; e.g. 1 and 2 give "1:2".
     */
    public static class Battle {
        private int hostScore;
        private int awayScore;

        public int getHostScore() {
            return hostScore;
        }

        public int getAwayScore() {
            return awayScore;
        }
    }
}
