/*
 * Read-only record of one row of a contribution ranking: who the user is, which images to show
 * beside them, and their contributed amount.
 */
package com.lordevel.sports.baselib.data.live.data;

/**
 * A user's contribution to an anchor in a ranking; rankType picks the row background (1 or 2).
 */
public class AnchorContribution {

    private String userId;
    private String nickname;
    private String headImgUrl;
    /**
     * The amount arrives as text and is never parsed here, so its formatting is whatever the
     * answer holds.
     */
    private String anchorContribution;
    private String nobleImg;
    private String wealthImg;
    /**
     * A primitive int, so a missing value reads as 0, which is neither of the two backgrounds.
     */
    private int rankType;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getAnchorContribution() {
        return anchorContribution;
    }

    public String getNobleImg() {
        return nobleImg;
    }

    public String getWealthImg() {
        return wealthImg;
    }

    public int getRankType() {
        return rankType;
    }
}
