/*
 * Read-only parsed chat message with getters only. toString prints the identifying fields and the
 * text for logging. historyMsg is a boolean kept as sent.
 */
package com.lordevel.sports.baselib.data.live;

/**
 * A chat message received from IM, with the platform's signature over its fields. A live room shows it as danmu:
 * msgType 0 a plain danmu in contentColor (#rrggbb), 11 a bubble drawn from the left, center and right images;
 * isLink "1" marks a link message.
 */
public class ChatMsgBody {
    /**
     * An int, so a message without this field reads as 0, the plain danmu type.
     */
    private int msgType;
    private String userId;
    private String nickName;
    private String content;
    private String pushTime;
    private String sign;
    private boolean historyMsg;
    /**
     * A string, not a boolean, so compare it with "1".
     */
    private String isLink;
    /**
     * Used for type 0; null when the message carries no colour.
     */
    private String contentColor;
    /**
     * These three URLs are the bubble images for type 11 and are null for plain messages.
     */
    private String leftUrl;
    private String centerUrl;
    private String rightUrl;

    public int getMsgType() {
        return msgType;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getSign() {
        return sign;
    }

    public boolean isHistoryMsg() {
        return historyMsg;
    }

    @Override
    public String toString() {
        // toString leaves out sign, isLink, the colour and the image URLs, so the signature does
        // not appear in log output.
        return "ChatMsgBody{msgType=" + msgType + ", userId=" + userId + ", nickName=" + nickName
                + ", content=" + content + ", pushTime=" + pushTime + ", historyMsg=" + historyMsg + "}";
    }

    public String getIsLink() {
        return isLink;
    }

    public String getContentColor() {
        return contentColor;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public String getCenterUrl() {
        return centerUrl;
    }

    public String getRightUrl() {
        return rightUrl;
    }
}
