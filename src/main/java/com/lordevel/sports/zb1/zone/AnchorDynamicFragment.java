/*
 * Reads its AnchorZoneParams from the fragment arguments and asks the moments endpoint for one
 * page at a time, leaving paging to ZoneListFragment. Its rows swap the base row's title for the
 * moment's text. They also add a picture strip, built in code from the image URLs.
 */
package com.lordevel.sports.zb1.zone;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb1.data.AnchorZoneParams;
import com.lordevel.sports.zb1.data.ZoneItem;

import java.util.List;

/**
 * A user's moments (params: AnchorZoneParams): the 动态 tab of a user's home page and the mine
 * tab's moments page. A row shows a moment's text, its pictures and its time.
 */
@Route(path = "/LIVEzone/AnchorDynamicFragment")
public class AnchorDynamicFragment extends ZoneListFragment {

    /**
     * Read in getIntentData, which must run before request uses it. The "params" argument must be
     * present as an AnchorZoneParams.
     */
    private AnchorZoneParams params;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        params = (AnchorZoneParams) requireArguments().getSerializable("params");
    }

    @Override
    protected void request(int pageNum, LifecycleCallback<List<ZoneItem>> callback) {
        httpApi.getDynamicList(params.getUserId(), params.getAnchorId(), pageNum, callback);
    }

    @Override
    protected void bindRow(BaseViewHolder helper, ZoneItem item) {
        helper.setText(R.id.zone_item_text, item.getContent());
        helper.setText(R.id.zone_item_time, item.getCreateTs());
        LinearLayout pictures = helper.getView(R.id.zone_item_pictures);
        // Rows are recycled, so pictures left from the row's previous moment are cleared before
        // new ones are added.
        pictures.removeAllViews();
        List<String> images = item.getImages();
        // The strip is shown only when there is at least one image; a null or empty list hides it.
        helper.setGone(R.id.zone_item_pictures, images != null && !images.isEmpty());
        // An empty list passes this check, and the loop below adds nothing.
        if (images == null) {
            return;
        }
        // Each picture is a square of this size, cropped to fill it.
        int size = getResources().getDimensionPixelSize(R.dimen.zone_picture_size);
        for (String url : images) {
            ImageView picture = new ImageView(mContext);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pictures.addView(picture, new LinearLayout.LayoutParams(size, size));
            ImgLoadUtil.loadImage(mContext, url, picture);
        }
    }
}
