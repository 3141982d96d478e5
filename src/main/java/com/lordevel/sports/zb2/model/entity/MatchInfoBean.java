/*
 * Offers read-only access to one match; it has no setters or constructor arguments, so values are
 * set from outside the class. Every field is a String, matchTime included, so callers must parse
 * it before treating it as a time.
 */
package com.lordevel.sports.zb2.model.entity;

/**
 * A match a material is published for; matchTime is in ms.
 */
public class MatchInfoBean {
    private String sportType;
    private String hostTeamName;
    private String guestTeamName;
    private String labels;
    private String leagueId;
    private String leagueName;
    private String matchId;
    private String status;
    /**
     * Must be parsed as a long before use; a null or non-numeric value makes that parse fail.
     */
    private String matchTime;

    public String getSportType() {
        return sportType;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getLabels() {
        return labels;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getStatus() {
        return status;
    }

    public String getMatchTime() {
        return matchTime;
    }
}
