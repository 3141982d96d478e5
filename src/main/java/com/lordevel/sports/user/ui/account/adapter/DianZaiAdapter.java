/*
 * Binds like records into the shared message-row layout, one row per MesTypeListBeen, with content
 * and creation time shown as given.
 */
package com.lordevel.sports.user.ui.account.adapter;

import android.content.Context;

import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.MesTypeListBeen;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Like (点赞) records: who liked, what was liked and when.
 */
public class DianZaiAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {

    public DianZaiAdapter(Context context, List<MesTypeListBeen> data) {
        super(R.layout.account_message_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MesTypeListBeen item) {
        // The title slot of the shared layout holds the liker's nickname, where system messages
        // put a title.
        helper.setText(R.id.account_message_title, item.getNickName());
        helper.setText(R.id.account_message_content, item.getContent());
        helper.setText(R.id.account_message_time, item.getCreateTs());
    }
}
