/*
 * Keeps the chat as a list of "name: text" strings fed by two LiveEventBus channels. The send
 * button posts the trimmed input on the send key. This fragment also observes that key, so its own
 * post comes back to it and is appended under the user's nickname, the same way as a post from any
 * other sender. Incoming IM messages are appended and then reposted on a danmu key suffixed with
 * the room's liveUUID, so the repost is scoped to this room.
 */
package com.lordevel.sports.main.liveroom.fragment;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.baselib.data.live.ChatMsgBody;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.launcher.entity.LiveRoomParams;
import com.lordevel.sports.main.R;

import java.util.ArrayList;

/**
 * The room's 聊天 tab: the messages IM delivers (also handed to the room as danmu) and the ones sent from the room
 * ("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", posted by the room's input box and this tab's). The IM stand-in sends
 * nothing out, so a sent message shows here only.
 */
public class LiveChatFragment extends LiveRoomFragment {

    private static final String SEND_KEY = "KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent";

    private LiveRoomParams params;
    private final BaseQuickAdapter<String, BaseViewHolder> messages = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.l1_chat_item, new ArrayList<>()) {
        @Override
        protected void convert(BaseViewHolder helper, String item, int position) {
            helper.setText(R.id.jq, item);
        }
    };

    public static LiveChatFragment newInstance(LiveRoomParams params) {
        return withParams(new LiveChatFragment(), params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l1_mobile_chat;
    }

    @Override
    protected void initView() {
        // Cached here because the IM observer in bindEvent needs liveUUID, so initView must run
        // before bindEvent.
        params = getRoomParams();
        setList(R.id.common_rcv_list, new LinearLayoutManager(mContext), messages);
    }

    @Override
    protected void bindEvent() {
        EditText input = findView(R.id.l1_chat_input);
        findView(R.id.l1_chat_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Input that is blank after trimming is dropped, and the box keeps its text.
            if (!TextUtils.isEmpty(text)) {
                LiveEventBus.get(SEND_KEY, String.class).post(text);
                input.setText("");
            }
        });
        // Observing with this fragment as owner ties the subscription to its lifecycle.
        LiveEventBus.get(SEND_KEY, String.class).observe(this, text -> {
            // Falls back to the l1_me string when no user is logged in. Example: nickname N and
            // text hi give "N: hi".
            String me = LoginManager.getUserInfo() == null ? getString(R.string.l1_me) : LoginManager.getUserInfo().getNickName();
            messages.addData(me + ": " + text);
        });
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).observe(this, body -> {
            messages.addData(body.getNickName() + ": " + body.getContent());
            // Example: a liveUUID of 42 gives the key event_danma42.
            LiveEventBus.get("event_danma" + params.getLiveUUID(), ChatMsgBody.class).post(body);
        });
    }

    @Override
    protected void initData() {
    }
}
