/*
 * One score-list row: core match fields from the list answer plus public text slots that later
 * answers fill.
 */
package com.lordevel.sports.baselib.data.match;

/**
 * A match of a score list as the backend answers it: status 1 not started, 2 going, 3 finished.
 */
public class MatchScheduleListItemBean {
    /**
     * Public ints, so absent values read as 0.
     */
    public int matchId;
    public int leagueId;
    /**
     * An int flag whose meaning is set by the backend; nothing here reads it.
     */
    public int focus;
    private int status;
    /**
     * Epoch time as a long, so it can be compared without parsing.
     */
    private long matchTime;
    private String leagueName;
    private String hostTeamName;
    private String guestTeamName;
    /**
     * Scores stay text, so an empty or dash value is possible and must not be parsed blindly.
     */
    private String hostTeamScore;
    private String guestTeamScore;
    /** Filled from the list's extra answers (odds, period and statistics, static info). */
    public String odds;
    public String period;
    public String staticInfo;
    public String extendsInfo;

    public int getMatchId() {
        return matchId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter on the core fields, letting a live update move a row between states in
     * place.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }
}
