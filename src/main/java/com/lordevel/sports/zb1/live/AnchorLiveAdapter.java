/*
 * Binds each anchor entry to a grid cell by choosing a cover image, loading it with a placeholder,
 * and filling in the title, nickname and a formatted hot count. Which cover is used depends on a
 * stored preference and on whether the item's league is the current one.
 */
package com.lordevel.sports.zb1.live;


import androidx.annotation.Nullable;

import com.lordevel.sports.anchor.AnchorInfo;
import com.lordevel.sports.baselib.repository.UserResourceRepository;
import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.utils.NumberFormat;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.zb1.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnchorLiveAdapter extends BaseQuickAdapter<AnchorInfo, BaseViewHolder> {

    /**
     * Read once, when the adapter is constructed, so a later change to the stored flag does not
     * reach an adapter that already exists.
     */
    private boolean coverEnabled = SpUtil.getBoolean("showLiveCover", false);

    public AnchorLiveAdapter(@Nullable List<AnchorInfo> data) {
        super(R.layout.ld2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo item, int layoutPosition) {
        // The room image is the default; the screenshot replaces it only when covers are enabled
        // and the league is not current, so enabled with another league gives the screenshot and
        // the current league keeps the room image.
        String cover = item.getRoomImg();

        boolean isCurrentLeague = UserResourceRepository.isCurrentLeague(item.getLeagueId());
        if (coverEnabled && !isCurrentLeague) {
            cover = item.getScreenShotUrl();
        }
        ImgLoadUtil.loadImage(mContext, cover, helper.getView(R.id.gv),
                R.mipmap.l0c);
        helper.setText(R.id.jq, item.getTitle());
        helper.setText(R.id.lsy, item.getNickName());
        // The hot value arrives as a string and is parsed to a number before it is formatted for
        // display.
        helper.setText(R.id.lyo, NumberFormat.formatCount(StringParser.parseNumber(item.getAnchorHot())));
    }

}
