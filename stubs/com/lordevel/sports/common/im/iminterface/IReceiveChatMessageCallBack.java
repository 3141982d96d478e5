// Stand-in for the IM client's chat-message callback (IM not rebuilt).
package com.lordevel.sports.common.im.iminterface;

import com.lordevel.sports.baselib.data.live.ChatMsgBody;

public interface IReceiveChatMessageCallBack {

    void onReceive(ChatMsgBody chatMsgBody);
}
