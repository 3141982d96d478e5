/*
 * Read-only data of one suggested anchor: every field comes only through a getter and there are no
 * setters, so values arrive only from parsing. The nested PlayUrl wraps a single playable address,
 * and getPlayUrl returns null unless the parsed answer filled it.
 */
package com.lordevel.sports.anchor;

/**
 * An anchor the home page suggests at random: live now (isLive "1") or a recorded show to replay.
 */
public class RandomAnchorInfo {

    /**
     * This is a string, not a boolean, so compare it with "1".
     */
    private String isLive;
    private String anchorId;
    private String userId;
    private String title;
    private String thumbUrl;
    private String recordId;
    private String leagueId;
    private PlayUrl playUrl;

    public String getIsLive() {
        return isLive;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public PlayUrl getPlayUrl() {
        return playUrl;
    }

    public static class PlayUrl {
        private String canPlayUrl;

        public String getCanPlayUrl() {
            return canPlayUrl;
        }
    }
}
