/*
 * Binds AnchorVipSeat entries to l4q rows showing an avatar loaded through loadAvatar, a badge
 * image and a nickname. It also sets the left margin of the l0r view by position, so only the last
 * row gets no margin.
 */
package com.lordevel.sports.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lordevel.sports.baselib.data.live.data.entity.AnchorVipSeat;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnchorVipSeatAdapter extends BaseQuickAdapter<AnchorVipSeat, BaseViewHolder> {
    public AnchorVipSeatAdapter(@Nullable List<AnchorVipSeat> data) {
        super(R.layout.l4q, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorVipSeat itemDataSource, int position) {
        ImageView header = helper.getView(R.id.l0h);
        ImageView badge = helper.getView(R.id.l08);
        TextView name = helper.getView(R.id.yd);
        ImgLoadUtil.loadAvatar(mContext, itemDataSource.getHeadImgUrl(), header);
        ImgLoadUtil.loadImage(mContext, itemDataSource.getBadgeUrl(), badge);
        name.setText(itemDataSource.getNickname());
        View view = helper.getView(R.id.l0r);
        // The cast requires l0r's parent to be a LinearLayout. Any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Every row except the last gets a left margin of dp_68, converted to pixels by
        // getDimension and truncated to int. Both branches assign the margin, so a holder moving
        // into or out of the last position is corrected.
        if (position == getItemCount() - 1) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_68);

        }
        view.setLayoutParams(layoutParams);

    }
}
