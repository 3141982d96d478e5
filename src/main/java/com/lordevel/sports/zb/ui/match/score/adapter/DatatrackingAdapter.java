/*
 * Binds each DataTrackingBean to a row of the shared single-text layout and shows only its name.
 * The list passed to the constructor is the adapter's data from the start.
 */
package com.lordevel.sports.zb.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.baselib.api.data.DataTrackingBean;
import com.lordevel.sports.zb.R;

import java.util.List;

/**
 * Rows of the football data-tracking list: one event name each.
 */
public class DatatrackingAdapter extends BaseQuickAdapter<DataTrackingBean, BaseViewHolder> {

    public DatatrackingAdapter(List<DataTrackingBean> data) {
        super(R.layout.m2_text_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataTrackingBean item, int position) {
        helper.setText(R.id.m2_text, item.getName());
    }
}
