/*
 * Models a short video as filled from the backend. Its fields can be read, but setters exist only
 * for what the viewer can change: the counts, like, favourite and the author's follow flag. User
 * holds the author's nickname and follow state.
 */
package com.lordevel.sports.common.data.bean;

/**
 * A short video with its author, counts (as the backend's number strings) and the viewer's like,
 * favourite and follow states.
 */
public class MicroVideo {
    private String id;
    private String userId;
    private String title;
    private String coverPicture;
    private String playUrl;
    private String webShareUrl;
    /**
     * Counts are strings, so changing one after a like means parsing it, changing it and writing
     * it back through the setter.
     */
    private String likeCount;
    private String commentCount;
    private String sharesCount;
    private boolean like;
    private boolean favorite;
    /**
     * Defaults to an empty User, so a video built without author data still returns one from
     * getUser.
     */
    private User user = new User();

    /** The author as shown on the video. */
    public static class User {
        private String nickName;
        /**
         * The viewer's follow state for the author; setAttentionStatus lets a follow change update
         * it in place.
         */
        private boolean attentionStatus;

        public String getNickName() {
            return nickName;
        }

        public boolean isAttentionStatus() {
            return attentionStatus;
        }

        public void setAttentionStatus(boolean attentionStatus) {
            this.attentionStatus = attentionStatus;
        }
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getWebShareUrl() {
        return webShareUrl;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getSharesCount() {
        return sharesCount;
    }

    public void setSharesCount(String sharesCount) {
        this.sharesCount = sharesCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public User getUser() {
        return user;
    }
}
