/*
 * Parsed data with one getter; headImgUrl stays null when the answer lacks it.
 */
package com.lordevel.sports.baselib.api.data;

/**
 * An anchor covering a match, by avatar.
 */
public class AnchorInfoBean {
    private String headImgUrl;

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
