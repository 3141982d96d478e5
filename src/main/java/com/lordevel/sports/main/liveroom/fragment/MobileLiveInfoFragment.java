/*
 * Fills the l1_mobile_info layout once in initView from the room params, with no request: the
 * avatar through ImgLoadUtil.loadAvatar, and the name and heat as text.
 */
package com.lordevel.sports.main.liveroom.fragment;

import android.widget.TextView;

import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.launcher.entity.LiveRoomParams;
import com.lordevel.sports.main.R;

/**
 * The mobile room's anchor card: avatar, name and heat.
 */
public class MobileLiveInfoFragment extends LiveRoomFragment {

    public static MobileLiveInfoFragment newInstance(LiveRoomParams params) {
        return withParams(new MobileLiveInfoFragment(), params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l1_mobile_info;
    }

    @Override
    protected void initView() {
        // Values are read once, so a later change in the room shows only when the fragment's view
        // is rebuilt.
        LiveRoomParams params = getRoomParams();
        ImgLoadUtil.loadAvatar(mContext, params.getAnchorHeadUrl(), findView(R.id.lpm));
        ((TextView) findView(R.id.l0e)).setText(params.getAnchorName());
        ((TextView) findView(R.id.ljf)).setText(params.getAnchorHot());
    }

}
