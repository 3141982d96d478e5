/*
 * Read-only record of one hot match, whose booked flag alone can be changed in place.
 */
package com.lordevel.sports.baselib.data.live.data.entity;

/**
 * A hot match on the anchor home, with whether the user booked it. status "1": not started.
 */
public class AnchorHotMatch {

    private String matchId;
    /**
     * The sport kind stays text; nothing here maps it to a number.
     */
    private String sportType;
    /**
     * Compared as text; only "1" marks a match not yet started.
     */
    private String status;
    private String hostTeamName;
    private String guestTeamName;
    /**
     * Mutable so the row can show a new booking at once without reloading the list.
     */
    private boolean userIsAppointment;

    public String getMatchId() {
        return matchId;
    }

    public String getSportType() {
        return sportType;
    }

    public String getStatus() {
        return status;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
