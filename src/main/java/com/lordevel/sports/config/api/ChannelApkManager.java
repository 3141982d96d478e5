/*
 * Compares the app's current channel with the one stored on an earlier run, and stores the current
 * one. A first run only records it; a changed channel also clears the launch post-channel flag.
 */
package com.lordevel.sports.config.api;

import android.app.Activity;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.common.utils.SpUtil;

/**
 * Notices when this app was installed over a package of another channel: the install channel is
 * then posted again (the main screen posts it while SP_LAUNCH_POST_CHANNEL_SUCCESS is false).
 */
public class ChannelApkManager {
    private static final String SP_APK_CHANNEL = "SP_APK_CHANNEL";
    private static final ChannelApkManager INSTANCE = new ChannelApkManager();

    public static ChannelApkManager getInstance() {
        return INSTANCE;
    }

    public void check(Activity activity, Class<?> mainActivityClass) {
        String channel = AppUtils.getChannel();
        String saved = SpUtil.getString(SP_APK_CHANNEL, null);
        // With no saved value the post-channel flag is left as it is.
        if (saved == null) {
            SpUtil.putString(SP_APK_CHANNEL, channel);
        } else if (!saved.equals(channel)) {
            SpUtil.putString(SP_APK_CHANNEL, channel);
            SpUtil.putBoolean("SP_LAUNCH_POST_CHANNEL_SUCCESS", false);
        }
    }
}
