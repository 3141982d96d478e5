// Stand-in for the IM client's message hub (IM not rebuilt): the client hands each chat message it receives to
// receive(), which passes it to the callback set by the app, if any, and each private message to receivePrivate(),
// which keeps it as its sender's conversation. Nothing arrives here, as nothing is connected.
package com.lordevel.sports.common.im.iminterface;

import com.lordevel.sports.baselib.data.live.ChatMsgBody;

public class IMMessageReceive {

    private static final IMMessageReceive INSTANCE = new IMMessageReceive();

    private IReceiveChatMessageCallBack callBack;

    public static IMMessageReceive getInstance() {
        return INSTANCE;
    }

    public void setReceiveChatMessageCallBack(IReceiveChatMessageCallBack callBack) {
        this.callBack = callBack;
    }

    public void removeReceiveChatMessageCallBack() {
        callBack = null;
    }

    public void receive(ChatMsgBody body) {
        if (callBack != null) {
            callBack.onReceive(body);
        }
    }

    public void receivePrivate(ChatMsgBody body) {
        IMUtils.getInstance().getImClient().addPrivateMessage(body);
    }
}
