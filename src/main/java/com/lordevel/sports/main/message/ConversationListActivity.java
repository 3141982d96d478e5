/*
 * Lists the conversations the IM client returns, one row per entry showing its nickname and
 * content. When there are none, it shows the empty placeholder with the no-conversation string
 * instead. The list is read once in initData; nothing here refreshes it later.
 */
package com.lordevel.sports.main.message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.baselib.data.live.ChatMsgBody;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.im.iminterface.IMUtils;
import com.lordevel.sports.main.R;

import java.util.List;

/**
 * The user's conversations as the IM client holds them: each sender with the last message, or the
 * empty state.
 */
@Route(path = "/LIVE/ConversationListActivity")
public class ConversationListActivity extends SystemBarActivity {
    private PlaceholderView placeholderView;
    private RecyclerView conversationList;

    @Override
    public int getLayoutId() {
        return R.layout.v1_conversation_list;
    }

    @Override
    protected void initView() {
        // Placeholder that the base class's page states reach through getPlaceholderView.
        placeholderView = findViewById(R.id.xe);
        conversationList = findViewById(R.id.v1_conversations);
        conversationList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // Read synchronously from the IM client. The list must not be null, since isEmpty is
        // called on it.
        List<ChatMsgBody> conversations = IMUtils.getInstance().getImClient().getConversationList();
        if (conversations.isEmpty()) {
            // Returns before any adapter is set, so the list stays empty under the placeholder.
            showPageEmpty(getString(R.string.v1_no_conversation));
            return;
        }
        hidePageLoading();
        // The adapter is built over the returned list itself. Each row binds the name and the
        // message text from one ChatMsgBody.
        conversationList.setAdapter(new BaseQuickAdapter<ChatMsgBody, BaseViewHolder>(R.layout.v1_conversation_item,
                conversations) {
            @Override
            protected void convert(BaseViewHolder helper, ChatMsgBody item) {
                helper.setText(R.id.v1_name, item.getNickName());
                helper.setText(R.id.v1_message, item.getContent());
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
