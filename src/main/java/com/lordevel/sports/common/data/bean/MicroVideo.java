package com.lordevel.sports.common.data.bean;

/**
 * A short video of a user: cover, title and author.
 */
public class MicroVideo {

    private String userId;
    private String title;
    private String coverUrl;

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
