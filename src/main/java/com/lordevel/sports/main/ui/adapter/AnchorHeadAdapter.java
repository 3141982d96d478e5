/*
 * Multi-type adapter for the live tab head, where item types 11, 12 and 13 map to the banner,
 * special and hot-matches layouts. Banner and special taps reach their listeners through the outer
 * item click. A hot match group is instead bound to a nested HotMatchAdapter, whose row taps and
 * g7 button taps are forwarded to hotMatchListener with the inner row position.
 */
package com.lordevel.sports.main.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.skin.support.content.res.SkinCompatResources;
import com.lordevel.sports.baselib.data.live.CommonBannerInfo;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorHotMatch;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorSpecial;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.main.R;
import com.lordevel.sports.main.ui.adapter.helper.OnAnchorItemClickListener;

/**
 * The head list of the live tab: banners (type 11), special entries (12) and the hot matches (13), each match with
 * its booking button (g7, a child click).
 */
public class AnchorHeadAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private OnAnchorItemClickListener<CommonBannerInfo> bannerListener;
    private OnAnchorItemClickListener<AnchorSpecial> specialListener;
    private OnAnchorItemClickListener<AnchorHotMatch> hotMatchListener;

    public AnchorHeadAdapter() {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
        addItemType(11, R.layout.l1_head_banner);
        addItemType(12, R.layout.l1_head_special);
        addItemType(13, R.layout.l1_head_hot_matches);
        // Only banners and specials are dispatched here. Taps on the hot-matches row itself go
        // nowhere, since its matches are handled by the nested list.
        setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity item = getItem(position);
            if (item instanceof CommonBannerInfo && bannerListener != null) {
                bannerListener.onItemClick((CommonBannerInfo) item, position);
            } else if (item instanceof AnchorSpecial && specialListener != null) {
                specialListener.onItemClick((AnchorSpecial) item, position);
            }
        });
    }

    public void setOnBannerClickListener(OnAnchorItemClickListener<CommonBannerInfo> listener) {
        bannerListener = listener;
    }

    public void setSpecailListener(OnAnchorItemClickListener<AnchorSpecial> listener) {
        specialListener = listener;
    }

    public void setHotMatchListener(OnAnchorItemClickListener<AnchorHotMatch> listener) {
        hotMatchListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        if (item instanceof CommonBannerInfo) {
            ImgLoadUtil.loadImage(mContext, ((CommonBannerInfo) item).getImgUrl(), helper.getView(R.id.l1_banner));
        } else if (item instanceof AnchorSpecial) {
            helper.setText(R.id.jq, ((AnchorSpecial) item).getTitle());
        } else if (item instanceof AnchorHotMatchGroup) {
            RecyclerView list = helper.getView(R.id.l1_hot_matches);
            // A new nested adapter and layout manager are built each time the row is bound, so the
            // forwarding listeners always act on the current matches.
            HotMatchAdapter matches = new HotMatchAdapter();
            matches.setNewData(((AnchorHotMatchGroup) item).getHotMatchs());
            matches.setOnItemClickListener((adapter, view, i) -> {
                if (hotMatchListener != null) {
                    // i is the position inside the nested list, not in this adapter.
                    hotMatchListener.onItemClick(matches.getItem(i), i);
                }
            });
            matches.setOnItemChildClickListener((adapter, view, i) -> {
                if (hotMatchListener != null) {
                    // Passes on the nested adapter, the tapped view and the inner position. Only
                    // listeners that override onChildClick react.
                    hotMatchListener.onChildClick(adapter, view, i);
                }
            });
            list.setLayoutManager(new LinearLayoutManager(mContext));
            list.setAdapter(matches);
        }
    }

    /**
     * Rows of hot matches: the teams and the booking button, which offers booking while the match has not started
     * (status "1").
     */
    static class HotMatchAdapter extends BaseQuickAdapter<AnchorHotMatch, BaseViewHolder> {

        HotMatchAdapter() {
            super(R.layout.l1_hot_match_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, AnchorHotMatch item, int position) {
            helper.setText(R.id.lff, item.getHostTeamName()).setText(R.id.lf4, item.getGuestTeamName());
            TextView button = helper.getView(R.id.g7);
            boolean appointed = item.isUserIsAppointment();
            // Only status "1" offers the appoint or appointed text; any other status shows watch.
            if ("1".equals(item.getStatus())) {
                button.setText(appointed ? R.string.l1_appointed : R.string.l1_appoint);
            } else {
                button.setText(R.string.l1_watch);
            }
            // Colour and background follow the appointment flag whatever the status. For example,
            // an appointed match with status "2" reads watch in the appointed colours and
            // background.
            button.setTextColor(appointed ? SkinCompatResources.getColor(mContext, R.color.skin_A4D3FF_66FFFFFF) : Color.WHITE);
            button.setBackgroundResource(appointed ? R.drawable.l9_ : R.drawable.l97);
            // Registers g7 as a child view, so its taps reach the item-child click listener set on
            // this adapter in the outer convert.
            helper.addOnClickListener(R.id.g7);
        }
    }
}
