package com.lordevel.sports.main.liveroom.fragment;

import android.os.Bundle;

import com.lordevel.sports.launcher.entity.LiveRoomParams;

/**
 * The mobile room's chat, in its side panel: the standard room's chat.
 */
public class MobileLiveChatFragment extends LiveChatFragment {

    public static MobileLiveChatFragment newInstance(LiveRoomParams params) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        MobileLiveChatFragment fragment = new MobileLiveChatFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
