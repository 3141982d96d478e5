/*
 * Binds InfoNews items into the l1_news_item layout through BaseQuickAdapter. Each row shows the
 * item's image, with the l0c mipmap as placeholder, and its title.
 */
package com.lordevel.sports.main.home.adapter;


import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.main.R;
import com.lordevel.sports.zb1.data.InfoNews;

import java.util.List;

/**
 * News rows of the live tab: cover and title.
 */
public class LiveInfoNewAapter extends BaseQuickAdapter<InfoNews, BaseViewHolder> {

    public LiveInfoNewAapter(@Nullable List<InfoNews> data) {
        super(R.layout.l1_news_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        ImgLoadUtil.loadImage(mContext, item.getImgUrl(), helper.getView(R.id.gv), R.mipmap.l0c);
        // The title goes into jq, the same id the anchor and chat item layouts use for their main
        // text.
        helper.setText(R.id.jq, item.getTitle());
    }
}
