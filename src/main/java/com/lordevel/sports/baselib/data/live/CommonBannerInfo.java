package com.lordevel.sports.baselib.data.live;

/**
 * One banner of a banner list: the image to show and the link a click opens.
 */
public class CommonBannerInfo {

    private String imgUrl;
    private String jumpUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
