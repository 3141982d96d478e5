/*
 * Shows the room notice from the room params in the single-line item layout, and sets the
 * fragment's own visibility from it once, in initView.
 */
package com.lordevel.sports.main.liveroom.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lordevel.sports.launcher.entity.LiveRoomParams;
import com.lordevel.sports.main.R;

/**
 * The room's notice under the player; hidden when the room has none.
 */
public class LivePromotionFragment extends LiveRoomFragment {

    public static LivePromotionFragment newInstance(LiveRoomParams params) {
        return withParams(new LivePromotionFragment(), params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l1_chat_item;
    }

    @Override
    protected void initView() {
        String notice = getRoomParams().getRoomNotice();
        ((TextView) findView(R.id.jq)).setText(notice);
        // Both null and zero-length notices hide it, while a notice made only of spaces is still
        // shown.
        requireView().setVisibility(TextUtils.isEmpty(notice) ? View.GONE : View.VISIBLE);
    }
}
