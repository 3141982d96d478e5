/*
 * Read-only row of a material's match list, with every field as text. So sportId is compared as a
 * string, and matchTime is parsed before use.
 */
package com.lordevel.sports.zb2.model.entity;

/**
 * A match of a material (sport 2 is basketball; matchTime in ms) and the author's pick for
 * it.
 */
public class MaterialDetailMatch {
    private String sportId;
    private String matchTime;
    private String hostTeamName;
    private String guestTeamName;
    private String pick;

    public String getSportId() {
        return sportId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getPick() {
        return pick;
    }
}
