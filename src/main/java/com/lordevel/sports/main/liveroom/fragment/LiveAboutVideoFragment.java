/*
 * Sets up a two-column grid on the shared list layout. initData then requests the anchor's micro
 * videos and replaces the grid's data with the result. It asks for page 1 with a size of 20 and
 * never requests more.
 */
package com.lordevel.sports.main.liveroom.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lordevel.sports.common.api.httpapi.LiveHttpApi;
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
public class LiveAboutVideoFragment extends LiveRoomFragment {

    private MicroVideoHomeAapter videos;

    public static LiveAboutVideoFragment newInstance(LiveRoomParams params) {
        return withParams(new LiveAboutVideoFragment(), params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l1_two_lists;
    }

    @Override
    protected void initView() {
        // The adapter is created here, and the callback in initData writes into it, so initData
        // relies on initView having run first.
        videos = new MicroVideoHomeAapter(new ArrayList<>(), requireActivity());
        setList(R.id.common_rcv_list, new GridLayoutManager(mContext, 2), videos);
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "20");
        // The anchor id is sent as it stands, even when the room params carry none.
        params.put("anchorId", getRoomParams().getAnchorId());
        new LiveHttpApi().getMicroVideos(params, new JSONArray(), new ScopeCallback<MicroVideoResponse>(null) {
            @Override
            public void onSuccess(MicroVideoResponse data) {
                // setNewData swaps the whole list, so a repeated load replaces the entries rather
                // than appending to them.
                videos.setNewData(data.getList());
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
            }
        });
    }
}
