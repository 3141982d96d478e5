/*
 * Read-only record of a booked or bookable anchor match. Only the booked flag can change after the
 * record is built.
 */
package com.lordevel.sports.baselib.data.live.data.entity;

/**
 * A match an anchor will show, with whether the user booked it. matchTime is in epoch ms; status "1" not started, "2" live, "4" cancelled; statusCode 40-43 cancelled, postponed, delayed, interrupted.
 */
public class AnchorAppointment {

    private String matchId;
    private String tournamentName;
    /**
     * Kept as text, so callers must parse it to a long before comparing or formatting it as a
     * time.
     */
    private String matchTime;
    /**
     * The only mutable field; the setter lets the screen flip the booked state in place without
     * fetching the record again.
     */
    private boolean userIsAppointment;
    /**
     * The coarse state; statusCode refines a stopped match, so check both before treating a
     * not-started match as playable.
     */
    private String status;
    private String statusCode;
    /**
     * A string id, unlike matchType-style ints elsewhere; compare it as text.
     */
    private String sportId;
    private String hostTeamName;
    private String hostTeamLogo;
    private String guestTeamName;
    private String guestTeamLogo;

    public String getTournamentName() {
        return tournamentName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getSportId() {
        return sportId;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }
}
