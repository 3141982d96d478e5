/*
 * Shows the preset avatars, loading each image from getStrImage into its cell and marking the
 * chosen one.
 */
package com.lordevel.sports.user.ui.account.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.UserIconData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Grid of preset avatars; the picked one carries a selection mark.
 */
public class UserIconListAdapter extends BaseQuickAdapter<UserIconData, BaseViewHolder> {

    public UserIconListAdapter(List<UserIconData> data) {
        super(R.layout.account_user_icon_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserIconData item, int position) {
        ImageView iconView = helper.getView(R.id.account_icon_image);
        ImgLoadUtil.loadImage(helper.itemView.getContext(), item.getStrImage(), iconView);
        // The mark follows only the item's isClick flag, so changing the pick means updating the
        // flags in the data and refreshing the rows; GONE keeps an unpicked cell free of the
        // mark's space.
        helper.getView(R.id.account_icon_mark).setVisibility(item.isClick() ? View.VISIBLE : View.GONE);
    }
}
