/*
 * One class serves every zone tab, so display code must pick the fields its tab's kind fills;
 * images is a list of strings and createTs an unparsed String.
 */
package com.lordevel.sports.zb1.data;

import java.util.List;

/**
 * One item of a personal-zone list: a post's or article's title, a moment's or comment's text, a
 * moment's pictures, and when it was written.
 */
public class ZoneItem {

    private String title;
    private String content;
    private List<String> images;
    private String createTs;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public String getCreateTs() {
        return createTs;
    }
}
