/*
 * Inherits all of LiveChatFragment's behaviour and layout; only newInstance differs, so withParams
 * creates this subclass with the same room params.
 */
package com.lordevel.sports.main.liveroom.fragment;

import com.lordevel.sports.launcher.entity.LiveRoomParams;

/**
 * The mobile room's chat, in its side panel: the standard room's chat.
 */
public class MobileLiveChatFragment extends LiveChatFragment {

    public static MobileLiveChatFragment newInstance(LiveRoomParams params) {
        return withParams(new MobileLiveChatFragment(), params);
    }
}
