/*
 * Read-only room detail with two nested read-only types, the anchor and a not-live recommendation.
 * Callers read canPlay first: playAddr and the high-definition fields only matter when it is true,
 * and noPlayRecommendList supplies other anchors otherwise. Most flags are strings compared with
 * fixed values, so a missing field reads as null rather than a default.
 */
package com.lordevel.sports.baselib.data.live.data.entity;

import java.util.List;

/**
 * A live room's detail: its chat and room ids, the anchor, and the stream addresses (playAddr: a JSON object of
 * definition name, e.g. "原画质", to URL) when the room can be played. isHide "1" hides the video behind animUrl;
 * robot anchors' streams may have a high-definition URL to request by vid (hasHighVideo "2").
 */
public class LiveDetailEntityV4 {

    private String chatId;
    private String roomId;
    private String roomRecordId;
    private String roomDesc;
    private String matchId;
    private String leagueId;
    private String anchorId;
    private String showImType;
    private String liveTitle;
    /**
     * A primitive boolean, false when absent.
     */
    private boolean test;
    private String stb;
    private String anchorHot;
    private String hotCount;
    /**
     * Unlike the other flags this one is an int, so a missing value reads as 0.
     */
    private int isGreenLive;
    /**
     * A string flag; only "1" means hidden, and null or any other value shows the video.
     */
    private String isHide;
    private String animUrl;
    /**
     * Used together with hasHighVideo; it has meaning only when that flag is "2".
     */
    private String vid;
    private String hasHighVideo;
    /**
     * Primitive, so an answer without it reads as false and the room is treated as not playable.
     */
    private boolean canPlay;
    /**
     * Kept as raw JSON text; callers must parse it into a map of definition name to address before
     * picking a stream.
     */
    private String playAddr;
    private AnchorDetailBean anchorDetail;
    /**
     * Null when the answer leaves it out; wrap with an empty-list default before iterating.
     */
    private List<RecommendAnchorBean> noPlayRecommendList;

    public String getChatId() {
        return chatId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getShowImType() {
        return showImType;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public boolean isTest() {
        return test;
    }

    public String getStb() {
        return stb;
    }

    public String getAnchorHot() {
        return anchorHot;
    }

    public String getHotCount() {
        return hotCount;
    }

    public int getIsGreenLive() {
        return isGreenLive;
    }

    public String getIsHide() {
        return isHide;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public String getVid() {
        return vid;
    }

    public String getHasHighVideo() {
        return hasHighVideo;
    }

    public List<RecommendAnchorBean> getNoPlayRecommendList() {
        return noPlayRecommendList;
    }

    /**
     * Named without the usual is prefix, so bean tools that look for isCanPlay will not find it.
     */
    public boolean canPlay() {
        return canPlay;
    }

    public String getPlayAddr() {
        return playAddr;
    }

    public AnchorDetailBean getAnchorDetail() {
        return anchorDetail;
    }

    /**
     * The anchor's profile inside a room answer, all fields text and read-only.
     */
    public static class AnchorDetailBean {
        private String userId;
        private String nickname;
        private String headImageUrl;
        private String levelImg;
        private String roomId;
        /**
         * A string flag for whether the user follows this anchor.
         */
        private String fansType;
        /**
         * The fan count stays text and is never parsed here.
         */
        private String fans;
        /**
         * Compared as text; it decides whether the high-definition request by vid applies.
         */
        private String isRobot;

        public String getFansType() {
            return fansType;
        }

        public String getFans() {
            return fans;
        }

        public String getIsRobot() {
            return isRobot;
        }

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

    /**
     * An anchor recommended while this room is not live.
     */
    public static class RecommendAnchorBean {
        /**
         * Text id used to open the recommended anchor's room.
         */
        private String anchorId;
        private String nickname;

        public String getAnchorId() {
            return anchorId;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
