/*
 * Read-only parsed match card: every field comes through a getter and none has a setter. Scores
 * are ints and matchTime is a long of epoch milliseconds. A caller formats the time and picks a
 * layout from status itself.
 */
package com.lordevel.sports.baselib.api.data;

import java.util.List;

/**
 * A planned or running match as a card shows it: league, round, the two teams with logos and
 * scores, start time (epoch ms), status (1 not started, 2 live, 3 other), the anchors covering it,
 * whether the user booked it and the play URL of its stream when it has one.
 */
public class MatchPlanBean {
    private int sportType;
    private String leagueName;
    private String round;
    private String hostTeamName;
    private String guestTeamName;
    private String hostTeamLogo;
    private String guestTeamLogo;
    /**
     * These are ints, so a match with no score yet reads 0-0 rather than empty.
     */
    private int hostTeamScore;
    private int guestTeamScore;
    private long matchTime;
    /**
     * statusName is the server's text for the state and is not derived from status here.
     */
    private int status;
    private String statusName;
    private boolean userIsAppointment;
    /**
     * Null when the answer lists no anchors; each entry gives only an avatar.
     */
    private List<AnchorInfoBean> anchorList;
    /**
     * Null or empty when the match has no stream, so check it before playing.
     */
    private String playUrl;

    public int getSportType() {
        return sportType;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getRound() {
        return round;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public List<AnchorInfoBean> getAnchorList() {
        return anchorList;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
