/*
 * Describes one anchor card as parsed data. Private fields are read through getters, and roomImg,
 * headImageUrl, title and nickName also have setters, so a caller can overwrite the display values
 * of a card in place. The public live* and nickname fields sit beside them and are read and
 * written directly, with no accessors.
 */
package com.lordevel.sports.anchor;

/**
 * An anchor card as the anchor lists return it. The live* fields and {@code nickname} carry the
 * values of the current live show; AnchorRecommendVM.fixData copies them onto the display fields.
 */
public class AnchorInfo {

    private String anchorId;
    private int liveType;
    private int isGreenLive;
    private String roomImg;
    private String headImageUrl;
    private String title;
    /**
     * nickName and the public nickname differ only in case and are separate fields, so writing one
     * leaves the other unchanged.
     */
    private String nickName;
    private String leagueId;
    private String screenShotUrl;
    private String anchorHot;

    /**
     * These are public and have no getters, so they are null until parsing or a caller fills them.
     */
    public String liveImage;
    public String liveHeadImage;
    public String liveTitle;
    public String nickname;

    public String getAnchorId() {
        return anchorId;
    }

    public int getLiveType() {
        return liveType;
    }

    public int getIsGreenLive() {
        return isGreenLive;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public String getAnchorHot() {
        return anchorHot;
    }
}
