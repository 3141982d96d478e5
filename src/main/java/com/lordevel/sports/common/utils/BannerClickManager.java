/*
 * Opens a tapped banner's jump url in WebActivity. Taps with no activity, no banner or an empty
 * url are ignored.
 */
package com.lordevel.sports.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.lordevel.sports.baselib.data.live.CommonBannerInfo;
import com.lordevel.sports.baselib.web.WebActivity;

/**
 * Opens a tapped banner's link in WebActivity.
 */
public class BannerClickManager {

    public static void handleClick(Activity activity, CommonBannerInfo info) {
        if (activity == null || info == null || TextUtils.isEmpty(info.getJumpUrl())) {
            return;
        }
        WebActivity.start(activity, info.getJumpUrl(), "", true, 0);
    }
}
