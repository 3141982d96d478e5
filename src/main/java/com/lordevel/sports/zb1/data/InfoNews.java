/*
 * Read-only holder of a news article; every field, including the createTs timestamp, is a String
 * and is returned as stored.
 */
package com.lordevel.sports.zb1.data;

/**
 * A news article: id, title and cover in a list; its detail also carries the time and the text.
 */
public class InfoNews {

    private String id;
    private String title;
    private String imgUrl;
    /**
     * Kept as a String, not parsed into a date here.
     */
    private String createTs;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCreateTs() {
        return createTs;
    }

    public String getContent() {
        return content;
    }
}
