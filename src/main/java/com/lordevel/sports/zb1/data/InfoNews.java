package com.lordevel.sports.zb1.data;

/**
 * A news article in a list: id, title and cover.
 */
public class InfoNews {

    private String id;
    private String title;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
