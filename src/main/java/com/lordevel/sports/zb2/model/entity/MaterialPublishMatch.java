/*
 * Serializable, so it can sit in MaterialPublishParams's match list, which must serialize as a
 * whole. The id and ranks are text.
 */
package com.lordevel.sports.zb2.model.entity;

import java.io.Serializable;

/**
 * A match chosen for a material, with the teams' league ranks.
 */
public class MaterialPublishMatch implements Serializable {
    private String matchId;
    private String hostTeamRank;
    private String guestTeamRank;

    public String getMatchId() {
        return matchId;
    }

    public String getHostTeamRank() {
        return hostTeamRank;
    }

    public String getGuestTeamRank() {
        return guestTeamRank;
    }
}
