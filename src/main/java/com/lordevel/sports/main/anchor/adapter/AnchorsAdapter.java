/*
 * Binds AnchorInfo rows into the l1_anchor_item layout through BaseQuickAdapter. Each row gets an
 * id derived from its anchor, so a RecyclerView with stable ids keeps views matched to anchors
 * across refreshes.
 */
package com.lordevel.sports.main.anchor.adapter;


import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.anchor.AnchorInfo;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.main.R;

import java.util.List;

/**
 * Anchor cards of the live tab's anchor rows: room cover, title and nickname. An anchor keeps its id as the
 * row's stable id.
 */
public class AnchorsAdapter extends BaseQuickAdapter<AnchorInfo, BaseViewHolder> {

    public AnchorsAdapter(@Nullable List<AnchorInfo> data) {
        super(R.layout.l1_anchor_item, data);
    }

    @Override
    public long getItemId(int position) {
        // Adapter positions count header views, so the header count is subtracted to index the
        // data. Example: with one header, position 3 reads data item 2. A header position falls
        // outside the data, and getItem yields null.
        AnchorInfo item = getItem(position - getHeaderLayoutCount());
        // Rows with no item or no anchor id fall back to their position.
        return item == null || item.getAnchorId() == null ? position : item.getAnchorId().hashCode();
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo item, int position) {
        ImgLoadUtil.loadImage(mContext, item.getRoomImg(), helper.getView(R.id.gv), R.mipmap.l0c);
        helper.setText(R.id.jq, item.getTitle()).setText(R.id.lsy, item.getNickName());
    }
}
