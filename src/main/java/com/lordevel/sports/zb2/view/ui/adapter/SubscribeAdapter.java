/*
 * Binds followed-expert records to z2_subscribe_item rows, reading each FocusBean's public fields
 * directly.
 */
package com.lordevel.sports.zb2.view.ui.adapter;

import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb2.model.entity.FocusListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Followed experts: avatar (x36) and nickname, and the follow button (x32), selected while followed.
 */
public class SubscribeAdapter extends BaseQuickAdapter<FocusListBean.FocusBean, BaseViewHolder> {

    public SubscribeAdapter(List<FocusListBean.FocusBean> data) {
        super(R.layout.z2_subscribe_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusListBean.FocusBean item) {
        ImgLoadUtil.loadAvatar(mContext, item.headUrl, helper.getView(R.id.x36));
        helper.setText(R.id.z2_subscribe_name, item.nickname);
        // The label and the selected state both come from isAttention, so after the follow state
        // changes the item must be rebound for both to update together.
        helper.setText(R.id.x32, mContext.getString(item.isAttention ? R.string.z2_followed : R.string.z2_follow));
        helper.getView(R.id.x32).setSelected(item.isAttention);
        // Taps on x32 and x36 go to the adapter's item-child click listener, not the row listener,
        // so the page must set that listener to handle them.
        helper.addOnClickListener(R.id.x32).addOnClickListener(R.id.x36);
    }
}
