/*
 * Serializable state of one live room, stored by LiveRoomFragment.withParams in each child
 * fragment's arguments and read back through getRoomParams. Fields are plain strings and ints with
 * no checks, so a value that was never set reaches the views as null or zero. liveUUID ties a
 * fragment to its room: LiveChatFragment appends it to the danmu event key, and
 * LiveOfflineFragment uses it to look up the room's provider.
 */
package com.lordevel.sports.launcher.entity;

import java.io.Serializable;

/**
 * What a live room hands its fragments: the room, chat and anchor.
 */
public class LiveRoomParams implements Serializable {

    private String anchorId;
    private String chatId;
    private String roomId;
    private String anchorUserId;
    private String anchorName;
    private String anchorHeadUrl;
    private String anchorLevelUrl;
    /**
     * A String shown as it stands by MobileLiveInfoFragment, so any formatting must already be
     * applied.
     */
    private String anchorHot;
    private String roomRecordId;
    /**
     * A null or zero-length notice hides LivePromotionFragment.
     */
    private String roomNotice;
    /**
     * Kept as a String; LiveMatchDetailFragment converts it with StringParser.toInt before opening
     * the match room.
     */
    private String matchId;
    private String showImType;
    /**
     * Shown by LiveMatchDetailFragment as the tappable line.
     */
    private String title;
    private boolean test;
    private String stb;
    /**
     * An int rather than a String, so it can be appended directly to event keys and used as a map
     * key.
     */
    private int liveUUID;
    private String randomUserId;
    private int screenWidth;
    private int videoHeight;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorHeadUrl() {
        return anchorHeadUrl;
    }

    public void setAnchorHeadUrl(String anchorHeadUrl) {
        this.anchorHeadUrl = anchorHeadUrl;
    }

    public void setAnchorLevelUrl(String anchorLevelUrl) {
        this.anchorLevelUrl = anchorLevelUrl;
    }

    public String getAnchorHot() {
        return anchorHot;
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public String getAnchorLevelUrl() {
        return anchorLevelUrl;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setShowImType(String showImType) {
        this.showImType = showImType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public String getStb() {
        return stb;
    }

    public void setStb(String stb) {
        this.stb = stb;
    }

    /** The hash of the room activity, which suffixes the room's event keys and keys its ILiveProvider. */
    public int getLiveUUID() {
        return liveUUID;
    }

    public void setLiveUUID(int liveUUID) {
        this.liveUUID = liveUUID;
    }

    public void setRandomUserId(String randomUserId) {
        this.randomUserId = randomUserId;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
