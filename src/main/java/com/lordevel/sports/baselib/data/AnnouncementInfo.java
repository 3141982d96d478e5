/*
 * Parsed announcement read through getters; createTs stays a string as sent and is not parsed into
 * a time here.
 */
package com.lordevel.sports.baselib.data;

/**
 * One announcement: its title, text and time.
 */
public class AnnouncementInfo {
    private String title;
    private String content;
    private String createTs;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTs() {
        return createTs;
    }
}
