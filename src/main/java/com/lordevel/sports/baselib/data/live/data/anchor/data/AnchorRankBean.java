/*
 * Read-only record of one fan row in an anchor's fans ranking, with its two flags kept as strings.
 */
package com.lordevel.sports.baselib.data.live.data.anchor.data;

/**
 * A fan in an anchor's fans ranking: how much they spent, whether the user follows them (fansType "1") and whether they are live (isShow "1"). anchorId "-100" marks a filler row.
 */
public class AnchorRankBean {

    private String anchorId;
    private String nickname;
    /**
     * The spent amount stays text; nothing here parses it.
     */
    private String price;
    private String headImageUrl;
    /**
     * Compared as text against "1"; any other value, or null, means not live.
     */
    private String isShow;
    /**
     * Also a string flag; only "1" counts as followed.
     */
    private String fansType;

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPrice() {
        return price;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getFansType() {
        return fansType;
    }
}
