package com.lordevel.sports.main.liveroom.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.launcher.entity.LiveRoomParams;
import com.lordevel.sports.main.R;

/**
 * The mobile room's anchor card: avatar, name and heat.
 */
public class MobileLiveInfoFragment extends BaseFragment {

    private static final String KEY_PARAMS = "params";

    public static MobileLiveInfoFragment newInstance(LiveRoomParams params) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_PARAMS, params);
        MobileLiveInfoFragment fragment = new MobileLiveInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l1_mobile_info;
    }

    @Override
    protected void initView() {
        LiveRoomParams params = (LiveRoomParams) requireArguments().getSerializable(KEY_PARAMS);
        ImgLoadUtil.loadAvatar(mContext, params.getAnchorHeadUrl(), (ImageView) findView(R.id.lpm));
        ((TextView) findView(R.id.l0e)).setText(params.getAnchorName());
        ((TextView) findView(R.id.ljf)).setText(params.getAnchorHot());
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
