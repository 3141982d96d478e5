/*
 * One row of a multi-type adapter list, where getItemType tells the adapter which layout to use.
 * The parsed fields describe the match. Setters let the list update a row in place: its type,
 * follow flag, battle scores, achievement lists and texts. The achievement getters never return
 * null and hand back a fresh empty list instead.
 */
package com.lordevel.sports.baselib.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the esports match list: itemType 0 going or upcoming, 1 finished, 2 a date header or separator
 * (its text in matchTimeStr).
 */
public class MatchItem implements MultiItemEntity {
    private String matchId;
    private int matchType;
    /**
     * setItemType lets the same object change layout, for example becoming a header row with type
     * 2.
     */
    private int itemType;
    /**
     * An int flag rather than a boolean; its values are not checked here.
     */
    private int hasFollow;
    private long matchTime;
    /**
     * status and statusCode are two separate ints, and neither is derived from the other here.
     */
    private int status;
    private int statusCode;
    private int timePlayed;
    private String leagueName;
    private String hostTeamName;
    private String awayTeamName;
    /**
     * The battle scores have setters, so a score push can rewrite them in place.
     */
    private int hostBattleScore;
    private int awayBattleScore;
    /**
     * Integer lists as sent; their entries are not interpreted here.
     */
    private List<Integer> hostAchieveList;
    private List<Integer> awayAchieveList;
    private String matchTimeStr;
    private String matchStatusStr;

    /** Set when a score push changed the row; teamChange is the team of the pushed event (1 host). */
    public boolean isScorePush;
    public int teamChange;

    public String getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public int getHostBattleScore() {
        return hostBattleScore;
    }

    public void setHostBattleScore(int hostBattleScore) {
        this.hostBattleScore = hostBattleScore;
    }

    public int getAwayBattleScore() {
        return awayBattleScore;
    }

    public void setAwayBattleScore(int awayBattleScore) {
        this.awayBattleScore = awayBattleScore;
    }

    public List<Integer> getHostAchieveList() {
        // The empty list is new on every call and is not stored, so adding to it does not change
        // the row. Use setHostAchieveList to keep values.
        return hostAchieveList == null ? new ArrayList<>() : hostAchieveList;
    }

    public void setHostAchieveList(List<Integer> hostAchieveList) {
        this.hostAchieveList = hostAchieveList;
    }

    public List<Integer> getAwayAchieveList() {
        // The same holds here: call setAwayAchieveList to store a list.
        return awayAchieveList == null ? new ArrayList<>() : awayAchieveList;
    }

    public void setAwayAchieveList(List<Integer> awayAchieveList) {
        this.awayAchieveList = awayAchieveList;
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }

    public String getMatchStatusStr() {
        return matchStatusStr;
    }

    public void setMatchStatusStr(String matchStatusStr) {
        this.matchStatusStr = matchStatusStr;
    }
}
