/*
 * Reads the room's live state from BaseLiveActivity's static liveProviders map, keyed by the
 * liveUUID in the room params and held through a WeakReference. A tapped anchor opens through
 * LiveLauncher with only its anchor id set.
 */
package com.lordevel.sports.main.liveroom.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.lordevel.sports.launcher.LiveLauncher;
import com.lordevel.sports.launcher.entity.LiveParams;
import com.lordevel.sports.launcher.entity.LiveRoomParams;
import com.lordevel.sports.main.R;
import com.lordevel.sports.main.liveroom.activity.BaseLiveActivity;
import com.lordevel.sports.main.liveroom.activity.ILiveProvider;

import java.lang.ref.WeakReference;

/**
 * Over a room that is not live: the anchors its detail recommends instead (from the room's ILiveProvider); a tap
 * opens one's room. Hidden while the room is live.
 */
public class LiveOfflineFragment extends LiveRoomFragment {

    /**
     * No data list is passed, so the adapter starts empty until initData fills it.
     */
    private final BaseQuickAdapter<LiveDetailEntityV4.RecommendAnchorBean, BaseViewHolder> anchors =
            new BaseQuickAdapter<LiveDetailEntityV4.RecommendAnchorBean, BaseViewHolder>(R.layout.l1_chat_item) {
                @Override
                protected void convert(BaseViewHolder helper, LiveDetailEntityV4.RecommendAnchorBean item, int position) {
                    helper.setText(R.id.jq, item.getNickname());
                }
            };

    public static LiveOfflineFragment newInstance(LiveRoomParams params) {
        return withParams(new LiveOfflineFragment(), params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l1_two_lists;
    }

    @Override
    protected void initView() {
        setList(R.id.common_rcv_list, new LinearLayoutManager(mContext), anchors);
    }

    @Override
    protected void bindEvent() {
        anchors.setOnItemClickListener((adapter, view, position) ->
                LiveLauncher.launch(requireActivity(), new LiveParams(anchors.getItem(position).getAnchorId())));
    }

    @Override
    protected void initData() {
        WeakReference<ILiveProvider> ref = BaseLiveActivity.liveProviders.get(getRoomParams().getLiveUUID());
        // The referent can be cleared once the room activity is collected, so a null from get is
        // handled like a missing entry.
        ILiveProvider provider = ref == null ? null : ref.get();
        // Example: a provider that reports not living gives VISIBLE, a living provider gives GONE,
        // and no provider also gives GONE.
        boolean offline = provider != null && !provider.isLiving();
        // Visibility is decided only here, so a later change in the room's live state does not
        // update it.
        requireView().setVisibility(offline ? android.view.View.VISIBLE : android.view.View.GONE);
        if (offline) {
            anchors.setNewData(provider.getRecommendAnchors());
        }
    }
}
