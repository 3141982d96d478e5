/*
 * Serializable set of ids and urls describing a recorded show to replay; being Serializable lets
 * it travel as an Intent extra. Callers fill it through plain setters, and only the title can be
 * read back from this class.
 */
package com.lordevel.sports.zb1.data;

import java.io.Serializable;

/**
 * What a recorded live show is replayed with.
 */
public class LiveVideoParams implements Serializable {

    private String anchorId;
    private String userId;
    private String title;
    private String thumbUrl;
    /**
     * Identifies the recording itself, separate from the anchor and user ids.
     */
    private String recordId;
    private String leagueId;
    private String playUrl;

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
