/*
 * Binds MicroVideo items into the same l1_anchor_item layout that AnchorsAdapter uses. It fills
 * only the cover and the title and never sets the nickname view.
 */
package com.lordevel.sports.main.home.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.common.data.bean.MicroVideo;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.main.R;

import java.util.List;

/**
 * Micro-video cells of the live tab: cover and title, loaded for the activity.
 */
public class MicroVideoHomeAapter extends BaseQuickAdapter<MicroVideo, BaseViewHolder> {

    /**
     * Images load against this activity rather than the adapter's mContext, so the caller must
     * pass a running activity, as LiveAboutVideoFragment does with requireActivity.
     */
    private final Activity activity;

    public MicroVideoHomeAapter(@Nullable List<MicroVideo> data, Activity activity) {
        super(R.layout.l1_anchor_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MicroVideo item, int position) {
        ImgLoadUtil.loadImage(activity, item.getCoverPicture(), helper.getView(R.id.gv), R.mipmap.l0c);
        helper.setText(R.id.jq, item.getTitle());
    }
}
