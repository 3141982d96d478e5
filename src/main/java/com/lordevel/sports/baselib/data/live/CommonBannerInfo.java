/*
 * Plain data holder for one banner: an image address and a link, with no setters, plus a fixed
 * item type and level for the anchor-home head list.
 */
package com.lordevel.sports.baselib.data.live;

import com.lordevel.sports.common.data.bean.LevelComparable;

/**
 * One banner of a banner list: the image to show and the link a click opens. On the anchor home each banner is a
 * row of the head list (item type 11), above the other items.
 */
public class CommonBannerInfo implements LevelComparable {

    private String imgUrl;
    private String jumpUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    @Override
    public int getItemType() {
        // Fixed for every instance, so all banners share one row type.
        return 11;
    }

    @Override
    public int getLevel() {
        // Level 1 is the smallest level of the head-list groups in this package (hot matches 3,
        // today's hot anchors 4, videos 5, news 6).
        return 1;
    }
}
