package com.lordevel.sports.main.liveroom.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.common.api.httpapi.LiveHttpApi;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.callback.ScopeCallback;
import com.lordevel.sports.common.data.bean.MicroVideoResponse;
import com.lordevel.sports.launcher.entity.LiveRoomParams;
import com.lordevel.sports.main.R;
import com.lordevel.sports.main.home.adapter.MicroVideoHomeAapter;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The room's 相关视频 tab: the anchor's micro videos in two columns.
 */
public class LiveAboutVideoFragment extends BaseFragment {

    private MicroVideoHomeAapter videos;

    public static LiveAboutVideoFragment newInstance(LiveRoomParams params) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        LiveAboutVideoFragment fragment = new LiveAboutVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l1_two_lists;
    }

    @Override
    protected void initView() {
        videos = new MicroVideoHomeAapter(new ArrayList<>(), requireActivity());
        RecyclerView list = findView(R.id.common_rcv_list);
        list.setLayoutManager(new GridLayoutManager(mContext, 2));
        list.setAdapter(videos);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "20");
        params.put("anchorId", ((LiveRoomParams) requireArguments().getSerializable("params")).getAnchorId());
        new LiveHttpApi().getMicroVideos(params, new JSONArray(), new ScopeCallback<MicroVideoResponse>(null) {
            @Override
            public void onSuccess(MicroVideoResponse data) {
                videos.setNewData(data.getList());
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
            }
        });
    }
}
