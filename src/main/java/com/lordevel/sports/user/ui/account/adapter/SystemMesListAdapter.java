/*
 * Binds system messages into the same message-row layout the like list uses, one row per
 * MesTypeListBeen.
 */
package com.lordevel.sports.user.ui.account.adapter;

import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.MesTypeListBeen;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * System-message records: title, content and time of each.
 */
public class SystemMesListAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {

    public SystemMesListAdapter(List<MesTypeListBeen> data) {
        super(R.layout.account_message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MesTypeListBeen item) {
        // Unlike DianZaiAdapter, the title slot shows getTitle rather than the nickname; content
        // and time are bound the same way.
        helper.setText(R.id.account_message_title, item.getTitle());
        helper.setText(R.id.account_message_content, item.getContent());
        helper.setText(R.id.account_message_time, item.getCreateTs());
    }
}
