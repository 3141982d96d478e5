package com.lordevel.sports.zb.ui.match.score.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lordevel.sports.baselib.api.data.FootBallRankBean;
import com.lordevel.sports.baselib.utils.DefaultV;
import com.lordevel.sports.zb.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One row of a football league table.
 */
public class FootballRankAdapter extends BaseQuickAdapter<FootBallRankBean.ListDTO.StatDTO, BaseViewHolder> {

    public FootballRankAdapter(@Nullable List<FootBallRankBean.ListDTO.StatDTO> data) {
        super(R.layout.lhq, data);
    }

    private void setItemData(BaseViewHolder helper, FootBallRankBean.ListDTO.StatDTO item) {

        // d1t is checked for null, so layouts without it are allowed. It appears only for names
        // longer than 7 characters.
        if (helper.getView(R.id.d1t) != null) {
            // A null team name counts as an empty one.
            helper.setVisible(R.id.d1t, DefaultV.orEmpty(item.getTeamName()).length() > 7);
            if (DefaultV.orEmpty(item.getTeamName()).length() > 7) {
                helper.setBackgroundRes(R.id.d1t, TextUtils.isEmpty(item.getBgColor()) ? R.drawable.xvf : R.drawable.xv3);
            }
        }

        helper.setText(R.id.d90, item.getTeamName()); //队伍名称

        helper.setText(R.id.d9j, item.getTotalNum() + "");

        helper.setText(R.id.d1z, item.getWinNum() + "/" + item.getDrawNum() + "/" + item.getLoseNum()); //胜平负
        helper.setText(R.id.d9f, item.getGoals() + "/" + item.getLoseGoals());//进球/失球
        helper.setText(R.id.xnr, item.getGoalDiffTotal() + "");//净胜球
        helper.setText(R.id.d1l, item.getScore() + "");//积分

        ImageView icon = helper.getView(R.id.jz);
        // The logo loads only when non-null; without one the placeholder replaces the logo a
        // recycled row may still show.
        if (item.getTeamLogo() != null) {
            Glide.with(mContext)
                    .load(item.getTeamLogo())
                    .placeholder(R.drawable.x1c)
                    .into(icon);
        } else {
            Glide.with(mContext).clear(icon);
            icon.setImageResource(R.drawable.x1c);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FootBallRankBean.ListDTO.StatDTO item, int pos) {
        try {
            View lineTop = helper.getView(R.id.d1h);
            // The top line shows for positions 0–5; positions 3–5 are recoloured blue, 0–2 keep the
            // layout's red (set again, as the row may be a recycled blue one).
            lineTop.setVisibility(pos < 6 ? View.VISIBLE : View.INVISIBLE);
            if (pos < 6 && pos >= 3) {
                lineTop.setBackgroundColor(Color.parseColor("#679dff"));
            } else if (pos < 3) {
                lineTop.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ff6060));
            }
            TextView rankTV = helper.getView(R.id.d12);

            // A bgColor that Color.parseColor rejects is shown white, as an empty one is, and the
            // row is still filled.
            if (!TextUtils.isEmpty(item.getBgColor())) {
                try {
                    helper.getView(R.id.d1k).setBackgroundColor(Color.parseColor(item.getBgColor()));
                } catch (IllegalArgumentException e) {
                    helper.getView(R.id.d1k).setBackgroundColor(Color.parseColor("#ffffff"));
                }
            } else {
                helper.getView(R.id.d1k).setBackgroundColor(Color.parseColor("#ffffff"));
            }
            rankTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_959db0));
            rankTV.setText(item.getRank() + "");

            setItemData(helper, item);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
