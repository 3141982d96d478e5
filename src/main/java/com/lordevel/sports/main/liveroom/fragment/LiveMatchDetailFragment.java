package com.lordevel.sports.main.liveroom.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.lordevel.sports.baselib.constant.RouterIntent;
import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.launcher.entity.LiveRoomParams;
import com.lordevel.sports.main.R;

/**
 * The match the room shows: its title, opening the match's live room when tapped.
 */
public class LiveMatchDetailFragment extends BaseFragment {

    public static LiveMatchDetailFragment newInstance(LiveRoomParams params) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        LiveMatchDetailFragment fragment = new LiveMatchDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l1_chat_item;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.jq)).setText(((LiveRoomParams) requireArguments().getSerializable("params")).getTitle());
    }

    @Override
    protected void bindEvent() {
        requireView().setOnClickListener(v -> RouterIntent.startLiveRoom(requireActivity(),
                StringParser.toInt(((LiveRoomParams) requireArguments().getSerializable("params")).getMatchId()), 0, "直播"));
    }

    @Override
    protected void initData() {
    }
}
