/*
 * Fills one account_visitor_item row per VisitorRecord.RecordsBean with the visitor's nickname and
 * the visit time.
 */
package com.lordevel.sports.user.ui.account.adapter;

import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.VisitorRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One row per visit: who visited and when.
 */
public class VisitorRecordAdapter extends BaseQuickAdapter<VisitorRecord.RecordsBean, BaseViewHolder> {

    public VisitorRecordAdapter(List<VisitorRecord.RecordsBean> data) {
        super(R.layout.account_visitor_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorRecord.RecordsBean item) {
        helper.setText(R.id.account_visitor_name, item.getNickName());
        // getCreateTs is shown as given, with no date formatting here.
        helper.setText(R.id.account_visitor_time, item.getCreateTs());
    }
}
