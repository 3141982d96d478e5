package com.lordevel.sports.config.anchor;

import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;

/**
 * Tabs of the anchor live room.
 */
public class AnchorDetailConfig extends BaseConfig {

    public static boolean showMatchDetail() {
        return isEnabled(ConfigId.anchorMatchDetail());
    }

    public static boolean showChatTab() {
        return isEnabled(ConfigId.anchorChatTab());
    }

    public static boolean showInfoTab() {
        return isEnabled(ConfigId.anchorInfoTab());
    }

    public static boolean showVideoTab() {
        return isEnabled(ConfigId.anchorVideoTab());
    }
}
