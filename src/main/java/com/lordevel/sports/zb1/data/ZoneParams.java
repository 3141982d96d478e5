/*
 * Serializable zone-tab arguments with fluent setters that each return this as ZoneParams, so a
 * chain can start from new ZoneParams() and end in one expression; subclasses must call their own
 * setters first.
 */
package com.lordevel.sports.zb1.data;

import java.io.Serializable;

/**
 * Arguments of a personal-zone tab: whose zone, the tab index and the hash code of the hosting
 * page.
 */
public class ZoneParams implements Serializable {

    private String userId;
    private int index;
    private int parentHashCode;

    public String getUserId() {
        return userId;
    }

    public ZoneParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public ZoneParams setIndex(int index) {
        this.index = index;
        return this;
    }

    public ZoneParams setParentHashCode(int parentHashCode) {
        this.parentHashCode = parentHashCode;
        return this;
    }
}
