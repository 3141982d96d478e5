/*
 * A process-wide singleton that keeps both values only in memory, so they are back to "0" and
 * false after the process restarts.
 */
package com.lordevel.sports.common.im;

/**
 * The IM gray-release state: the flag ("1" while the new IM path is on for this user) and
 * whether the chat room is to be rejoined once IM is logged in again.
 */
public class GrayImHelper {
    /**
     * The instance is created eagerly, so getInstance never returns null and needs no locking.
     */
    private static final GrayImHelper INSTANCE = new GrayImHelper();

    private String grayFlag = "0";
    private boolean rejoinChatRoom;

    public static GrayImHelper getInstance() {
        return INSTANCE;
    }

    public String getGrayFlag() {
        return grayFlag;
    }

    public boolean isRejoinChatRoom() {
        return rejoinChatRoom;
    }

    public void setRejoinChatRoom(boolean rejoinChatRoom) {
        this.rejoinChatRoom = rejoinChatRoom;
    }
}
