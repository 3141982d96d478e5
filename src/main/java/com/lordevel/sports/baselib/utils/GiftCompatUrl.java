/*
 * Picks which gift image address to show.
 */
package com.lordevel.sports.baselib.utils;

import android.text.TextUtils;

/**
 * The image a gift is shown with: its animation when it has one, else its still image.
 */
public class GiftCompatUrl {

    public static String resolve(String animationUrl, String imgUrl) {
        // A null or empty animation address falls back to imgUrl, which may itself be null.
        return TextUtils.isEmpty(animationUrl) ? imgUrl : animationUrl;
    }
}
