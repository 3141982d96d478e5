/*
 * Reuses the single-line chat item layout to show the room's title in jq, and makes the whole
 * fragment view open the match room through RouterIntent when tapped.
 */
package com.lordevel.sports.main.liveroom.fragment;

import android.widget.TextView;

import com.lordevel.sports.baselib.constant.RouterIntent;
import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.launcher.entity.LiveRoomParams;
import com.lordevel.sports.main.R;

/**
 * The match the room shows: its title, opening the match's live room when tapped.
 */
public class LiveMatchDetailFragment extends LiveRoomFragment {

    public static LiveMatchDetailFragment newInstance(LiveRoomParams params) {
        return withParams(new LiveMatchDetailFragment(), params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l1_chat_item;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.jq)).setText(getRoomParams().getTitle());
    }

    @Override
    protected void bindEvent() {
        // The String matchId is converted by StringParser.toInt; the 0 and the tab name are passed
        // as they stand.
        requireView().setOnClickListener(v -> RouterIntent.startLiveRoom(requireActivity(),
                StringParser.toInt(getRoomParams().getMatchId()), 0, "直播"));
    }
}
