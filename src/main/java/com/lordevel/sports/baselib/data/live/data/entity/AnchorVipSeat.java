/*
 * Read-only record of one VIP seat viewer, all fields text and no setters.
 */
package com.lordevel.sports.baselib.data.live.data.entity;

/**
 * A viewer on an anchor's VIP seats: avatar, badge and nickname.
 */
public class AnchorVipSeat {

    private String headImgUrl;
    private String badgeUrl;
    private String nickname;

    /**
     * Null when absent from the answer; nothing here supplies a default.
     */
    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getNickname() {
        return nickname;
    }
}
