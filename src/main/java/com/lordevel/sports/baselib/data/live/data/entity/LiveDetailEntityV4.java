package com.lordevel.sports.baselib.data.live.data.entity;

import java.util.Map;

/**
 * A live room's detail: its chat and room ids, the anchor, and the stream addresses by definition (e.g. "原画质")
 * when the room can be played here.
 */
public class LiveDetailEntityV4 {

    private String chatId;
    private String roomId;
    private String anchorHot;
    private boolean canPlay;
    private Map<String, String> playAddr;
    private AnchorDetailBean anchorDetail;

    public String getChatId() {
        return chatId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAnchorHot() {
        return anchorHot;
    }

    public boolean canPlay() {
        return canPlay;
    }

    public Map<String, String> getPlayAddr() {
        return playAddr;
    }

    public AnchorDetailBean getAnchorDetail() {
        return anchorDetail;
    }

    public static class AnchorDetailBean {
        private String userId;
        private String nickname;
        private String headImageUrl;
        private String levelImg;
        private String roomId;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getLevelImg() {
            return levelImg;
        }

        public String getRoomId() {
            return roomId;
        }
    }
}
