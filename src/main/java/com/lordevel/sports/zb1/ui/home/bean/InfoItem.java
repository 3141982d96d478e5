/*
 * One list row: the title is what the row shows, the id is what a tap passes on.
 */
package com.lordevel.sports.zb1.ui.home.bean;

/**
 * One entry of an information list page.
 */
public class InfoItem {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
