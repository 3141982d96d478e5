/*
 * Binds AnchorContribution items to contribution-ranking rows. Each row shows an avatar, a
 * position marker, and either the anchor's details or a filler overlay. Positions 0 to 2 use fixed
 * badge and avatar-ring drawables, and later positions show a formatted one-based rank. An item
 * whose user id equals the marker string "没有用户,占位置用的" is treated as filler: it shows the l25
 * overlay, skips the detail fields and gets no click handler. Taps on real rows go to the listener
 * stored through setOnClickListener.
 */
package com.lordevel.sports.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lordevel.sports.baselib.data.live.data.AnchorContribution;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.utils.OnMultiClickListener;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnchorRankAdapter extends BaseQuickAdapter<AnchorContribution, BaseViewHolder> {

    private List<AnchorContribution> anchors;
    private OnClickListener clickListener;

    /**
     * The data list may be null. BaseQuickAdapter then starts with an empty list.
     */
    public AnchorRankAdapter(@Nullable List<AnchorContribution> data) {
        super(R.layout.lnl, data);
        anchors = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnchorContribution anchor, int position) {
        if (anchor == null) {
            return;
        }
        ImageView head = helper.getView(R.id.lpm);

        ImgLoadUtil.loadImage(mContext, anchor.getHeadImgUrl(), head,R.mipmap.l06);
        TextView indexTxt = helper.getView(R.id.l7o);
        // The text is cleared first because the top three rows show only a background image, and a
        // recycled holder would otherwise keep an earlier row's number.
        indexTxt.setText("");
        if (position == 0) {
            indexTxt.setBackgroundResource(R.drawable.xne);
            head.setBackgroundResource(R.drawable.xiv);
        } else if (position == 1) {
            indexTxt.setBackgroundResource(R.drawable.x69);
            head.setBackgroundResource(R.drawable.xit);
        } else if (position == 2) {
            indexTxt.setBackgroundResource(R.drawable.xuu);
            head.setBackgroundResource(R.drawable.xid);
        } else {
            indexTxt.setBackgroundResource(R.color.transparent);
            // Later rows get a transparent badge, no avatar ring, and the one-based rank passed as
            // a string to StringUtils.formatRank. For example, position 4 passes "5".
            indexTxt.setText(StringUtils.formatRank(String.valueOf(position + 1)));
            head.setBackground(null);
        }

        // The marker comparison calls equals on getUserId(), so each item needs a non-null user
        // id.
        if (anchor.getUserId().equals("没有用户,占位置用的")) {
            helper.getView(R.id.l25).setVisibility(View.VISIBLE);
            // The listener of an anchor this recycled row showed before is dropped, so a tap on
            // the filler reports nothing.
            helper.getView(R.id.l0w).setOnClickListener(null);
            return;
        } else {
            helper.getView(R.id.l25).setVisibility(View.GONE);

            // The contribution value goes through StringUtils.formatNumber before display, and the
            // nickname is shown as given.
            helper.setText(R.id.ljf, StringUtils.formatNumber(anchor.getAnchorContribution())).
                    setText(R.id.l2y, anchor.getNickname());
            ImageView nobleImg = helper.getView(R.id.l2s);
            // TextUtils.isEmpty treats null and "" alike, so a missing noble or wealth icon URL
            // hides its view instead of loading nothing into a visible one.
            if (!TextUtils.isEmpty(anchor.getNobleImg())) {
                helper.getView(R.id.l2s).setVisibility(View.VISIBLE);
                ImgLoadUtil.loadImage(mContext, anchor.getNobleImg(), nobleImg);
            } else {
                helper.getView(R.id.l2s).setVisibility(View.GONE);
            }
            ImageView richImg = helper.getView(R.id.l21);
            if (!TextUtils.isEmpty(anchor.getWealthImg())) {
                helper.getView(R.id.l21).setVisibility(View.VISIBLE);
                ImgLoadUtil.loadImage(mContext, anchor.getWealthImg(), richImg);
            } else {
                helper.getView(R.id.l21).setVisibility(View.GONE);
            }
            // Rank type 1 and rank type 2 get their own l2p backgrounds. Any other value,
            // including 0, falls back to x3p.
            if (anchor.getRankType() == 1) {
                helper.getView(R.id.l2p).setBackgroundResource(R.drawable.xur);
            } else if (anchor.getRankType() == 2) {
                helper.getView(R.id.l2p).setBackgroundResource(R.drawable.xug);
            } else {
                helper.getView(R.id.l2p).setBackgroundResource(R.drawable.x3p);
            }
        }
        // A new listener is made on each bind and captures this row's anchor. This replaces any
        // listener the recycled holder carried for an earlier anchor.
        helper.getView(R.id.l0w).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (clickListener != null) {
                    // The marker is checked again at tap time, so a filler item never reaches the
                    // listener even if one is set.
                    if (anchor.getUserId().equals("没有用户,占位置用的")) return;
                    clickListener.onAnchorClick(anchor);
                }

            }
        });
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void onAnchorClick(AnchorContribution anchor);
    }

}
