/*
 * Write-only: every field has a setter and none has a getter. The match fields line up with
 * MatchInfoBean's getters, except that status is stored as matchStatus and sportType as sportId.
 * So a MatchInfoBean can be copied in field by field, with those two renamed. Outcome fields take
 * strings as given; nothing here checks them.
 */
package com.lordevel.sports.zb2.model.entity;

/**
 * A match of a material as sent to be published, with the chosen outcomes.
 */
public class MaterialPublishReqMatch {
    /**
     * ods with ptResult, and bothOds with bothPtResult, are set by separate setters; nothing here
     * ties one value of a pair to the other.
     */
    private String ods;
    private String ptResult;
    private String bothOds;
    private String bothPtResult;
    private String guestTeamName;
    private String hostTeamName;
    private String labels;
    private String leagueId;
    private String leagueName;
    private String matchId;
    private String matchStatus;
    private String matchTime;
    private String playType;
    private String sportId;
    private String hp;
    /**
     * A nested object, set as a whole and not built from the other fields here.
     */
    private MaterialPublishReqMatchOdd matchOdd;

    public void setOds(String ods) {
        this.ods = ods;
    }

    public void setPtResult(String ptResult) {
        this.ptResult = ptResult;
    }

    public void setBothOds(String bothOds) {
        this.bothOds = bothOds;
    }

    public void setBothPtResult(String bothPtResult) {
        this.bothPtResult = bothPtResult;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public void setMatchOdd(MaterialPublishReqMatchOdd matchOdd) {
        this.matchOdd = matchOdd;
    }
}
