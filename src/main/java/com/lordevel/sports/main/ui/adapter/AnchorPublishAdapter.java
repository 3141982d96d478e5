/*
 * Shows the media items picked for a post, plus an optional trailing placeholder cell. Item types
 * 1001 and 1002 share layout l3f and type 1003 uses l4d. Taps on lf8 and l03 are registered with
 * addOnClickListener, so they reach the adapter's item-child click listener rather than a row
 * listener. addPlaceholder, removePlaceholder and hasPlaceholder find the placeholder by its type
 * field being 1003.
 */
package com.lordevel.sports.main.ui.adapter;


import com.lordevel.sports.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.lordevel.sports.common.glide.utils.ImageUtils;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.main.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class AnchorPublishAdapter extends BaseMultiItemQuickAdapter<CommunityImageVideoItem, BaseViewHolder> {

    public AnchorPublishAdapter() {
        super(new ArrayList<>());
        addItemType(1002, R.layout.l3f);
        addItemType(1001, R.layout.l3f);
        addItemType(1003, R.layout.l4d);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunityImageVideoItem item, int position) {
        int type = item.getItemType();
        // Both getItemType() and the public type field must match. An item whose two values
        // disagree falls through and gets no binding or click registration.
        if (type == 1002 && item.type == 1002) {
            holder.addOnClickListener(R.id.lf8);
            ImgLoadUtil.loadImage(mContext, item.filePath, holder.getView(R.id.lfh));
        } else if (type == 1001 && item.type == 1001) {
            holder.addOnClickListener(R.id.lf8);
            if (item.getItem().mimeType == null) {
                ImgLoadUtil.loadImage(mContext, item.filePath, holder.getView(R.id.lfh));
            } else if (ImageUtils.isAnimatedImage(item.filePath)) {
                ImgLoadUtil.loadImage(mContext, item.filePath, holder.getView(R.id.lfh));
            } else {
                ImgLoadUtil.loadImage(mContext, item.filePath, holder.getView(R.id.lfh));
            }
        } else if (type == 1003) {
            holder.addOnClickListener(R.id.l03);
        }
    }

    public void addPlaceholder() {
        // Appends to the end without checking for an existing placeholder, so two calls produce
        // two type-1003 items.
        addData(new CommunityImageVideoItem(0L, "", 0L, 0L, 1003));
    }

    public void removePlaceholder() {
        if (getItemCount() > 0) {
            // Only the first type-1003 item is removed. Returning straight after remove(i) keeps
            // the loop from continuing over indices that the removal has shifted.
            for (int i = 0; i < getItemCount(); i++) {
                CommunityImageVideoItem placeholder = getItem(i);
                if (placeholder != null && placeholder.type == 1003) {
                    remove(i);
                    return;
                }
            }
        }
    }

    /**
     * @return 是否存在占位符
     */
    public boolean hasPlaceholder() {
        // Only the last item is checked, so a type-1003 item anywhere else is not reported. An
        // empty list returns false.
        if (getItemCount() > 0) {
            CommunityImageVideoItem placeholder = getItem(getItemCount() - 1);
            if (placeholder != null && placeholder.type == 1003) {
                return true;
            }
        }
        return false;
    }
}
