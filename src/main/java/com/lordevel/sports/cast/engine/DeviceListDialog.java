/*
 * A dialog fragment that only puts the l1_no_device text into the jq view of the l1_chat_item
 * layout. It loads no data and registers no listeners.
 */
package com.lordevel.sports.cast.engine;

import android.widget.TextView;

import com.lordevel.sports.baselib.R;
import com.lordevel.sports.common.base.BaseDialogFragment;

/**
 * The TVs a room's stream can be cast to. DlnaManager finds none here, so it says so.
 */
public class DeviceListDialog extends BaseDialogFragment {

    /**
     * Returns this, so the call can be chained onto the constructor.
     */
    public DeviceListDialog setArgs(String url, String roomId) {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l1_chat_item;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.jq)).setText(R.string.l1_no_device);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindListeners() {
    }
}
