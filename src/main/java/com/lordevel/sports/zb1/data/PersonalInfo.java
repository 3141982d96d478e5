/*
 * Serializable profile of one user as sent by the backend: identity (a numeric userId and a String
 * anchorId), display name and image urls, follower and following counts as long, content counts as
 * int, and role flags. Only userId, anchorId, the wealth-level image and the follow state have
 * setters, so code that edits a profile can change just those fields.
 */
package com.lordevel.sports.zb1.data;

import java.io.Serializable;

/**
 * Public profile of a user: names, images, counts and whether the viewer follows them.
 */
public class PersonalInfo implements Serializable {
    /**
     * A long here, while other classes carry user ids as Strings, so comparing them needs a
     * conversion.
     */
    private long userId;
    private String anchorId;
    private String nickname;
    private String headImgUrl;
    private String nobiliyImg;
    private String wealthLevelImg;
    private long fansCount;
    private long focusCount;
    private int postCount;
    private int dynamicCount;
    private int articleCount;
    private int commentAndReplyCount;
    /**
     * Role flag kept as an int as received, not a boolean; compare its value rather than treating
     * it as true or false.
     */
    private int isEditor;
    private int isProphecyAuthor;
    private boolean anchor;
    /**
     * Whether the viewing user follows this profile; setAttention changes only this object's copy.
     */
    private boolean attention;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNobiliyImg() {
        return nobiliyImg;
    }

    public String getWealthLevelImg() {
        return wealthLevelImg;
    }

    public void setWealthLevelImg(String wealthLevelImg) {
        this.wealthLevelImg = wealthLevelImg;
    }

    public long getFansCount() {
        return fansCount;
    }

    public long getFocusCount() {
        return focusCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getCommentAndReplyCount() {
        return commentAndReplyCount;
    }

    public int getIsEditor() {
        return isEditor;
    }

    public int getIsProphecyAuthor() {
        return isProphecyAuthor;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
