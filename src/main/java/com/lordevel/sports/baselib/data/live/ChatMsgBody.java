package com.lordevel.sports.baselib.data.live;

/**
 * A chat message received from IM, with the platform's signature over its fields.
 */
public class ChatMsgBody {
    private int msgType;
    private String userId;
    private String nickName;
    private String content;
    private String pushTime;
    private String sign;
    private boolean historyMsg;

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
        return "ChatMsgBody{msgType=" + msgType + ", userId=" + userId + ", nickName=" + nickName
                + ", content=" + content + ", pushTime=" + pushTime + ", historyMsg=" + historyMsg + "}";
    }
}
