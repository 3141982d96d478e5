/*
 * Serializable anchor-room launch options that LiveLauncher writes into the intent through
 * ParamsUtil. Each field defaults to zero, null or false until it is set.
 */
package com.lordevel.sports.launcher.entity;

import java.io.Serializable;

/**
 * What a live room is opened with. flag holds intent flags; requestCode is used when the room is
 * opened for a result.
 */
public class LiveParams implements Serializable {
    /**
     * Set by the one-argument constructor; LiveOfflineFragment uses it that way when a recommended
     * anchor is tapped.
     */
    private String anchorId;
    private String tabName;
    /**
     * Passed to Intent.addFlags as it stands, so it can hold several flags combined with bitwise
     * or, and 0 leaves the intent's flags alone.
     */
    private int flag;
    /**
     * Read only by LiveLauncher.startLiveForResult; launch and startLive ignore it.
     */
    private int requestCode;
    private int matchType;
    private int isGreenLive;
    private int from;
    private boolean openFullScreen;

    public LiveParams() {
    }

    public LiveParams(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    /** Where the room is opened from: 100 is the floating window taking the viewer back. */
    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public boolean isOpenFullScreen() {
        return openFullScreen;
    }

    public void setOpenFullScreen(boolean openFullScreen) {
        this.openFullScreen = openFullScreen;
    }
}
