/*
 * Fills each row with a competition name and two teams side by side, each with a logo, name and
 * description taken from one MatchLibInfoSeasonTeamStatItem. Both logos load through
 * ImgLoadUtil.loadImage with R.mipmap.lyg passed as the image resource, and row backgrounds
 * alternate by position.
 */
package com.lordevel.sports.zb.ui.match.score.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordevel.sports.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.zb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FootballTeamAnalysisAdapter extends BaseQuickAdapter<MatchLibInfoSeasonTeamStatItem, BaseViewHolder> {
    public FootballTeamAnalysisAdapter(List<MatchLibInfoSeasonTeamStatItem> data) {
        super(R.layout.lkg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibInfoSeasonTeamStatItem item, int pos) {
        TextView trophyTV = helper.getView(R.id.l36);//杯赛名称
        ImageView iconIV = helper.getView(R.id.xur); //球队图标
        TextView nameTV = helper.getView(R.id.xug);//球队名称
        TextView rankTV = helper.getView(R.id.d0p);//积分/排名

        ImageView twoIconIV = helper.getView(R.id.xuo); //球队图标
        TextView twoNameTV = helper.getView(R.id.x6p);//球队名称
        TextView twoRankTV = helper.getView(R.id.d0y);//积分/排名

        trophyTV.setText(item.getName());
        ImgLoadUtil.loadImage(mContext, item.getTeamLogo(), iconIV, R.mipmap.lyg);
        nameTV.setText(item.getTeamName());
        rankTV.setText(item.getTeamDesc());

        ImgLoadUtil.loadImage(mContext, item.getSecondTeamLogo(), twoIconIV, R.mipmap.lyg);
        twoNameTV.setText(item.getSecondTeamName());
        twoRankTV.setText(item.getSecondTeamDesc());

        View root = helper.itemView;
        // Even positions (0, 2, …) get white and odd ones 0xFFFBFBFB. Both branches set a colour,
        // so a recycled row never keeps the other row's shade.
        if (pos % 2 == 0) {
            root.setBackgroundColor(Color.WHITE);
        } else {
            root.setBackgroundColor(0XFFFBFBFB);
        }
    }
}
