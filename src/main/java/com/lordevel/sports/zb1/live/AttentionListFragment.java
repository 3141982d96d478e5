/*
 * Shows the anchors a user follows in a two-column grid and opens a tapped anchor's live room.
 * initData reads userId and listType from the arguments and asks AttentionListVM for the list; the
 * answer arrives through anchorLiveData into onAnchorsResult, which fills the adapter and sets one
 * shared state text. That text shows loading, empty or error, and it is clickable only in the
 * error state, where a tap reruns initData.
 */
package com.lordevel.sports.zb1.live;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.anchor.AnchorInfo;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.launcher.LiveLauncher;
import com.lordevel.sports.launcher.entity.LiveParams;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb1.live.vm.AttentionListVM;

import java.util.ArrayList;
import java.util.List;

/**
 * The 关注 tab of LiveIndexFragment: the anchors the user follows, in the same grid as the
 * category tabs. Arguments: "userId" and "listType".
 */
@Route(path = "/live/AttentionListFragment")
public class AttentionListFragment extends BaseFragment {

    private AttentionListVM viewModel;
    private AnchorLiveAdapter adapter;
    private TextView stateView;

    @Override
    protected int getLayoutId() {
        return R.layout.h7_attention_list;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findView(R.id.h7_attention_list);
        stateView = findView(R.id.h7_attention_state);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new AnchorLiveAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openLive(adapter.getItem(position)));
        stateView.setOnClickListener(v -> initData());
    }

    @Override
    protected void bindEvent() {
        viewModel = getViewModel(AttentionListVM.class);
        // Observed with the fragment as owner, so results are delivered only while it is at least
        // started.
        viewModel.anchorLiveData.observe(this, this::onAnchorsResult);
    }

    @Override
    protected void initData() {
        stateView.setText(R.string.h7_loading);
        stateView.setVisibility(View.VISIBLE);
        // Cleared before the request so a tap on the loading text cannot start a second request;
        // onAnchorsResult sets it again only on error.
        stateView.setClickable(false);
        // Missing arguments fall back to an empty userId and listType 2.
        String userId = getArguments() == null ? "" : getArguments().getString("userId", "");
        int listType = getArguments() == null ? 2 : getArguments().getInt("listType", 2);
        viewModel.requestAnchors(userId, listType);
    }

    @Override
    protected void processClick(View v) {
    }

    private void onAnchorsResult(LiveDataResult<List<AnchorInfo>> result) {
        if (result.isSuccess()) {
            // A null list is treated as empty, so it shows the empty text.
            List<AnchorInfo> anchors = result.getData() == null ? new ArrayList<>() : result.getData();
            adapter.setNewData(anchors);
            if (anchors.isEmpty()) {
                stateView.setText(R.string.a1);
                stateView.setVisibility(View.VISIBLE);
            } else {
                stateView.setVisibility(View.GONE);
            }
        } else {
            // On error the grid is emptied, so stale anchors never sit under the error text.
            adapter.setNewData(new ArrayList<>());
            // The error text doubles as the retry button.
            stateView.setText(R.string.a5);
            stateView.setVisibility(View.VISIBLE);
            stateView.setClickable(true);
        }
    }

    private void openLive(AnchorInfo anchorInfo) {
        if (anchorInfo == null) {
            return;
        }
        LiveParams liveParams = new LiveParams();
        liveParams.setAnchorId(anchorInfo.getAnchorId());
        liveParams.setMatchType(anchorInfo.getLiveType());
        liveParams.setIsGreenLive(anchorInfo.getIsGreenLive());
        // Reorders an existing live activity to the front instead of starting another on top.
        liveParams.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The live screen's result comes back to this fragment under this request code.
        liveParams.setRequestCode(10003);
        LiveLauncher.startLiveForResult(this, liveParams);
    }
}
