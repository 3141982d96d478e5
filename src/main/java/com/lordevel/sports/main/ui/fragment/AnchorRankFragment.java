package com.lordevel.sports.main.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.baselib.data.live.data.AnchorContribution;
import com.lordevel.sports.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.lordevel.sports.common.api.httpapi.LiveHttpApi;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.launcher.entity.LiveRoomParams;
import com.lordevel.sports.main.R;
import com.lordevel.sports.main.ui.adapter.AnchorRankAdapter;
import com.lordevel.sports.main.ui.adapter.FansBaseRankAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's 排行榜 tab: the users who gave the anchor most, then the anchor's fans from 4th place on.
 */
public class AnchorRankFragment extends BaseFragment {

    private final AnchorRankAdapter contributions = new AnchorRankAdapter(new ArrayList<>());
    private final FansBaseRankAdapter fans = new FansBaseRankAdapter(new ArrayList<>());

    public static AnchorRankFragment newInstance(LiveRoomParams params) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        AnchorRankFragment fragment = new AnchorRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l1_two_lists;
    }

    @Override
    protected void initView() {
        RecyclerView top = findView(R.id.l1_list_top);
        top.setLayoutManager(new LinearLayoutManager(mContext));
        top.setAdapter(contributions);
        RecyclerView list = findView(R.id.common_rcv_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(fans);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        String anchorId = ((LiveRoomParams) requireArguments().getSerializable("params")).getAnchorId();
        LiveHttpApi api = new LiveHttpApi();
        api.getContributionRank(anchorId, new LifecycleCallback<List<AnchorContribution>>(this) {
            @Override
            public void onSuccess(List<AnchorContribution> data) {
                contributions.setNewData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
            }
        });
        api.getFansRank(anchorId, new LifecycleCallback<List<AnchorRankBean>>(this) {
            @Override
            public void onSuccess(List<AnchorRankBean> data) {
                fans.setNewData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
            }
        });
    }
}
