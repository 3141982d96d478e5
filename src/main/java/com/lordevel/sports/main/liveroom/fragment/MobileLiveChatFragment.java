package com.lordevel.sports.main.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.launcher.entity.LiveRoomParams;
import com.lordevel.sports.main.R;

import java.util.ArrayList;

/**
 * The mobile room's chat: the messages of the room and a box to send one. No IM service is part of this build, so
 * a sent message is shown here only.
 */
public class MobileLiveChatFragment extends BaseFragment {

    private final BaseQuickAdapter<String, BaseViewHolder> messages = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.l1_chat_item, new ArrayList<>()) {
        @Override
        protected void convert(BaseViewHolder helper, String item, int position) {
            helper.setText(R.id.jq, item);
        }
    };

    public static MobileLiveChatFragment newInstance(LiveRoomParams params) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        MobileLiveChatFragment fragment = new MobileLiveChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l1_mobile_chat;
    }

    @Override
    protected void initView() {
        RecyclerView list = findView(R.id.common_rcv_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(messages);
    }

    @Override
    protected void bindEvent() {
        EditText input = findView(R.id.l1_chat_input);
        findView(R.id.l1_chat_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                messages.addData(text);
                input.setText("");
            }
        });
    }

    @Override
    protected void initData() {
    }
}
