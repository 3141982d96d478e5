/*
 * Shows two ranking lists for the room's anchor, contributions on top and fans below. Each list is
 * filled through fill from its own LiveHttpApi request. The anchor id comes from the room params
 * attached by newInstance through withParams.
 */
package com.lordevel.sports.main.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lordevel.sports.common.api.httpapi.LiveHttpApi;
import com.lordevel.sports.launcher.entity.LiveRoomParams;
import com.lordevel.sports.main.R;
import com.lordevel.sports.main.liveroom.fragment.LiveRoomFragment;
import com.lordevel.sports.main.ui.adapter.AnchorRankAdapter;
import com.lordevel.sports.main.ui.adapter.FansBaseRankAdapter;

import java.util.ArrayList;

/**
 * The room's 排行榜 tab: the users who gave the anchor most, then the anchor's fans from 4th place on.
 */
public class AnchorRankFragment extends LiveRoomFragment {

    private final AnchorRankAdapter contributions = new AnchorRankAdapter(new ArrayList<>());
    private final FansBaseRankAdapter fans = new FansBaseRankAdapter(new ArrayList<>());

    public static AnchorRankFragment newInstance(LiveRoomParams params) {
        return withParams(new AnchorRankFragment(), params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l1_two_lists;
    }

    @Override
    protected void initView() {
        setList(R.id.l1_list_top, new LinearLayoutManager(mContext), contributions);
        setList(R.id.common_rcv_list, new LinearLayoutManager(mContext), fans);
    }

    @Override
    protected void initData() {
        // getRoomParams must return the params set by newInstance, so this fragment has to be
        // created through that method.
        String anchorId = getRoomParams().getAnchorId();
        LiveHttpApi api = new LiveHttpApi();
        // Both requests start together, and each fills its own adapter regardless of the other's
        // result.
        api.getContributionRank(anchorId, fill(contributions));
        api.getFansRank(anchorId, fill(fans));
    }
}
