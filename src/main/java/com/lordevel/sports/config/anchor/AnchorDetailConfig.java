/*
 * Four static checks, each asking BaseConfig.isEnabled about one fixed config key. Nothing is
 * cached here, so each call reflects the current config.
 */
package com.lordevel.sports.config.anchor;

import com.lordevel.sports.config.BaseConfig;

/**
 * Which parts of the live room the menu config allows (all unless switched off).
 */
public class AnchorDetailConfig {

    public static boolean showMatchDetail() {
        return BaseConfig.isEnabled("anchor_match_detail");
    }

    public static boolean showChatTab() {
        return BaseConfig.isEnabled("anchor_chat_tab");
    }

    public static boolean showInfoTab() {
        return BaseConfig.isEnabled("anchor_info_tab");
    }

    public static boolean showVideoTab() {
        return BaseConfig.isEnabled("anchor_video_tab");
    }
}
