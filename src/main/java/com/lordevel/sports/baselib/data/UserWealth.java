/*
 * Serializable wealth level. Only the image URL has a setter, so the level comes only from
 * parsing, and wealthLevel is 0 when the answer omits it.
 */
package com.lordevel.sports.baselib.data;

import java.io.Serializable;

/**
 * Wealth level of the logged-in user and the image that shows it.
 */
public class UserWealth implements Serializable {
    private int wealthLevel;
    private String wealthLevelImg;

    public int getWealthLevel() {
        return wealthLevel;
    }

    public String getWealthLevelImg() {
        return wealthLevelImg;
    }

    public void setWealthLevelImg(String wealthLevelImg) {
        this.wealthLevelImg = wealthLevelImg;
    }
}
