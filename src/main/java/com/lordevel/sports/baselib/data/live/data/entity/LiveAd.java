/*
 * Read-only image and link pair for a player ad.
 */
package com.lordevel.sports.baselib.data.live.data.entity;

/**
 * The ad shown on an anchor's player: an image and the page it opens.
 */
public class LiveAd {

    private String imgUrl;
    /**
     * Nothing here checks it; an empty value must be handled by the caller.
     */
    private String jumpUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
