package com.lordevel.sports.main.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.launcher.entity.LiveRoomParams;
import com.lordevel.sports.main.R;

/**
 * The room's notice under the player; hidden when the room has none.
 */
public class LivePromotionFragment extends BaseFragment {

    public static LivePromotionFragment newInstance(LiveRoomParams params) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        LivePromotionFragment fragment = new LivePromotionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l1_chat_item;
    }

    @Override
    protected void initView() {
        String notice = ((LiveRoomParams) requireArguments().getSerializable("params")).getRoomNotice();
        ((TextView) findView(R.id.jq)).setText(notice);
        requireView().setVisibility(TextUtils.isEmpty(notice) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
