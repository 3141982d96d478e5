// Stand-in for the app's IM client over the RongYun SDK (not served, not rebuilt): it connects to nothing. A login
// with a token counts as connected, one without fails as offline; each change of state is reported to the
// observer of the user's online status. It holds the user's conversations: the last private message from each
// sender, newest first (none until a private message came in through IMMessageReceive.receivePrivate).
package com.lordevel.sports.common.im;

import com.lordevel.sports.baselib.data.live.ChatMsgBody;
import com.lordevel.sports.common.im.iminterface.IIMUserOnlineStatus;
import com.lordevel.sports.common.im.iminterface.ILoginCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ThirdImClient {

    public static final int RongYunIM = 1;
    public static final int LOGIN_SUCCESS = 1;

    /** RongYun's connection states as the app reads them. */
    public static final int STATUS_NETWORK_UNAVAILABLE = -1;
    public static final int STATUS_CONNECTED = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_DISCONNECTED = 2;

    private boolean connected;
    private IIMUserOnlineStatus onlineStatus;
    private final Map<String, ChatMsgBody> conversations = new LinkedHashMap<>();

    public abstract int getType();

    public void login(String userId, String token, ILoginCallback callback) {
        report(STATUS_CONNECTING);
        if (token == null || token.isEmpty()) {
            report(STATUS_NETWORK_UNAVAILABLE);
            callback.onFail(STATUS_NETWORK_UNAVAILABLE);
            return;
        }
        connected = true;
        report(STATUS_CONNECTED);
        callback.onSuccess(userId, token);
    }

    public void logout() {
        if (connected) {
            connected = false;
            report(STATUS_DISCONNECTED);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /** The SDK keeps the session; nothing is kept here. */
    public void saveIMLoginInfo(String userId, String token) {
    }

    public void observeUserOnlineStatus(IIMUserOnlineStatus status) {
        onlineStatus = status;
    }

    public void unObserveUserOnlineStatus() {
        onlineStatus = null;
    }

    /** No chat room is joined here. */
    public void unObserveChatRoomOnlineStatus() {
    }

    public synchronized List<ChatMsgBody> getConversationList() {
        List<ChatMsgBody> list = new ArrayList<>(conversations.values());
        Collections.reverse(list);
        return list;
    }

    public synchronized void addPrivateMessage(ChatMsgBody body) {
        conversations.remove(body.getUserId());
        conversations.put(body.getUserId(), body);
    }

    private void report(int status) {
        if (onlineStatus != null) {
            onlineStatus.onStatusChanged(status);
        }
    }
}
