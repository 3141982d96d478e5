/*
 * Binds AnchorRankBean entries to fan-ranking rows whose shown rank starts at 4. Each row shows
 * the nickname, an avatar, a price line and an attention view. An anchor id of "-100" marks a
 * filler row, which hides the price line and the attention view. Taps on the attention view reach
 * the adapter's item-child click listener.
 */
package com.lordevel.sports.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lordevel.sports.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.lordevel.sports.common.utils.DisplayUtil;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.common.widget.AnchorRankAttentionView;
import com.lordevel.sports.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FansBaseRankAdapter extends BaseQuickAdapter<AnchorRankBean, BaseViewHolder> {

    public FansBaseRankAdapter(@Nullable List<AnchorRankBean> data) {
        super(R.layout.ln9, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRankBean item, int position) {

        // equals is called on getAnchorId(), so each item needs a non-null anchor id.
        boolean isPlaceholder = item.getAnchorId().equals("-100");

        helper.setVisibleGone(R.id.ln4, !isPlaceholder);
        TextView textView = helper.getView(R.id.ln9);
        textView.setText(item.getNickname());
        String price = StringUtils.formatNumber(item.getPrice());
        // The shown rank is the list position plus 4. Position 0 shows "4" and position 6 shows
        // "10".
        helper.setText(R.id.ln0, (position + 4) + "")
                .setText(R.id.ln4, "壕气" + " " + StringUtils.formatNumber(price));
        ImageView avatar = helper.getView(R.id.lnj);
        // The avatar is requested at 40 dp square, converted to pixels, with x5b passed as the
        // placeholder drawable.
        ImgLoadUtil.loadImage(mContext, item.getHeadImageUrl(), avatar,
                R.drawable.x5b, DisplayUtil.dp2px(40), DisplayUtil.dp2px(40));

        AnchorRankAttentionView anchorRankAttentionView = helper.getView(R.id.ln3);
        anchorRankAttentionView.setVisibility(!isPlaceholder ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.ln3);

        // An isShow value of "1" passes mode 0 to the attention view. Otherwise fansType "1"
        // passes 1, and any other fansType passes 2. getIsShow() and getFansType() both need to be
        // non-null for these comparisons.
        if (item.getIsShow().equals("1")) {
            anchorRankAttentionView.setAttentionIsBottom(0);
        } else {
            anchorRankAttentionView.setAttentionIsBottom(item.getFansType().equals("1")
                    ? 1
                    : 2);
        }

    }


}
