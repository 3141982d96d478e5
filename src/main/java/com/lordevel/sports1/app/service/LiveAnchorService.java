/*
 * Runs the anchor-side IM connection as a background service: at start it registers event-bus
 * observers, takes the shared IM client and logs in with a token fetched for either the logged-in
 * uid or the device id. Login results reach mILoginCallback and are turned into Handler messages,
 * whose callback either announces success on the event bus or schedules a retry. Logout, new-login
 * and relogin events all end in reloginRyIM, either directly or through the shared runnable, which
 * re-reads the user from LoginManager and repeats the token flow. Incoming chat messages are
 * signature-checked off the main thread, and only those that pass are reposted on the event bus.
 */
package com.lordevel.sports1.app.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.data.live.ChatMsgBody;
import com.lordevel.sports.baselib.entity.LogoutEvent;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.common.api.ResourceConfigApi;
import com.lordevel.sports.common.api.SignKeyData;
import com.lordevel.sports.common.api.SignKeyHelper;
import com.lordevel.sports.common.callback.OnUICallback;
import com.lordevel.sports.common.im.GrayImHelper;
import com.lordevel.sports.common.im.ImHttpApi;
import com.lordevel.sports.common.im.RSAUtils;
import com.lordevel.sports.common.im.ThirdImClient;
import com.lordevel.sports.common.im.iminterface.ILoginCallback;
import com.lordevel.sports.common.im.iminterface.IMMessageReceive;
import com.lordevel.sports.common.im.iminterface.IMUtils;
import com.lordevel.sports.common.im.iminterface.IReceiveChatMessageCallBack;
import com.lordevel.sports.common.im.ry.RyImClient;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.service.BaseService;
import com.lordevel.sports.rxjava.RxJavaUtils;
import com.lordevel.sports.rxjava.task.RxAsyncTask;
import com.lordevel.sports1.app.imp.IIMUserOnlineStatusRyStatus;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 主播端 im服务
 */
public class LiveAnchorService extends BaseService {

    /**
     * Reads a static flag that initService sets to true and onDestroy sets to false, so it is
     * shared by every instance of the service.
     */
    public static boolean isRunning() {
        return running;
    }

    private static boolean running;

    public static final String SERVERNAME = "LiveAnchorService";

    /**
     * Built from SERVERNAME and handed to BaseService through getChannelId.
     */
    public static final String CHANNEL_ID = "com.lordevel.sports." + SERVERNAME;

    protected ImHttpApi imHttpApi = new ImHttpApi();

    /**
     * The user the current IM login was made for; userLoginSuccessBusObserver compares its uid to
     * ignore repeated login events, and logout clears it.
     */
    private UserInfo mUserInfo;

    public static final String TAG = LiveAnchorService.class.getSimpleName();
    /**
     * Fetched once in initService; the token request and the status observers skip their work
     * while it is null.
     */
    private ThirdImClient mThirdImClient;

    /**
     * Both are built in the instance initializer at the end of the class, so they exist before
     * initService runs; runnable is posted 3000 ms after a logout or a user change.
     */
    private Handler mHandler;
    private Runnable runnable;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service only runs in started mode and cannot be bound.
        return null;
    }

    @Override
    public void initService() {
        running = true;
        addLiveEventBusObserve();

        // The client must be set before loginIM, because observeUserOnlineStatus and getIMToken do
        // nothing with a null client.
        mThirdImClient = IMUtils.getInstance().getImClient();

        mUserInfo = LoginManager.getUserInfo();
        loginIM(mUserInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        running = false;
        // Passing null cancels every pending message and runnable, so no delayed relogin or rejoin
        // fires after destruction.
        mHandler.removeCallbacksAndMessages(null);
        deleteLiveEventBusObserve();

        // Undoes the online-status observation that loginIM registers through
        // observeUserOnlineStatus.
        if (Objects.nonNull(mThirdImClient)) {
            mThirdImClient.unObserveUserOnlineStatus();
            mThirdImClient.unObserveChatRoomOnlineStatus();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getServerName() {
        return SERVERNAME;
    }

    /**
     * observeForever is not tied to a lifecycle, so each observer added here must be removed in
     * deleteLiveEventBusObserve, which onDestroy calls.
     */
    private void addLiveEventBusObserve() {
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observeForever(userExitBeanBusObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observeForever(userLoginSuccessBusObserver);
        LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class).observeForever(reloginBusObserver);
        LiveEventBus.get("KEY_IMReceiveGrayMessageObserver", Boolean.class).observeForever(iMReceiveGrayMessageObserver);
    }

    private void deleteLiveEventBusObserve() {
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).removeObserver(userExitBeanBusObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).removeObserver(userLoginSuccessBusObserver);
        LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class).removeObserver(reloginBusObserver);
        LiveEventBus.get("KEY_IMReceiveGrayMessageObserver", Boolean.class).removeObserver(iMReceiveGrayMessageObserver);
        // Also detaches the chat callback that a successful login installs.
        IMMessageReceive.getInstance().removeReceiveChatMessageCallBack();
    }

    /**
     * On logout the user is forgotten, the IM session ends and chat delivery stops; 3000 ms later
     * runnable logs in again with whatever LoginManager then returns.
     */
    private Observer<LogoutEvent> userExitBeanBusObserver = logoutEvent -> {
        Logan.debug(TAG, "LogoutEvent 退出");
        mUserInfo = null;

        if (Objects.nonNull(mThirdImClient)) {
            mThirdImClient.logout();
        }
        IMMessageReceive.getInstance().removeReceiveChatMessageCallBack();
        if (null != mHandler) {
            if (null != runnable) {
                mHandler.postDelayed(runnable, 3000);
            }
        }
    };

    private Observer<UserInfo> userLoginSuccessBusObserver = userInfo -> {
        Logan.debug(TAG, "userLoginSuccessBusObserver 登陆");

        // A login event for the same uid is ignored; e.g. with uid 42 stored, an event for 42 does
        // nothing, while one for 43 is stored, logs out and relogs in after 3000 ms. A null user
        // also takes the else branch and is stored.
        if (Objects.nonNull(mUserInfo) && Objects.nonNull(userInfo) && mUserInfo.getUid().equals(userInfo.getUid())) {
            Logan.debug(TAG, "userLoginSuccessBusObserver 重复用户信息");
        } else {
            mUserInfo = userInfo;
            if (Objects.nonNull(mThirdImClient)) {
                mThirdImClient.logout();
            }
            if (null != mHandler) {
                if (null != runnable) {
                    mHandler.postDelayed(runnable, 3000);
                }
            }
        }
    };

    private Observer<UserInfo> reloginBusObserver = userInfo -> {
        // Only acts when the client reports the RongYunIM type; any exception during logout or
        // relogin is printed and swallowed.
        if (Objects.nonNull(mThirdImClient) && ThirdImClient.RongYunIM == mThirdImClient.getType()) {
            try {
                mThirdImClient.logout();
                reloginRyIM();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Observer<Boolean> iMReceiveGrayMessageObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isRejoinChatRoom) {
            // In gray mode a rejoin happens only if RongYun is connected; otherwise a full relogin
            // runs and the rejoin flag stays set, so onSuccess can rejoin after the new login.
            // Outside gray mode the rejoin is always attempted and the flag cleared.
            if ("1".equals(GrayImHelper.getInstance().getGrayFlag())) {//灰度
                // 如果当前 IM 已经连接，则 rejoinRoom
                if (RyImClient.getInstance().isConnected()) {
                    rejoinChatRoom(isRejoinChatRoom);
                    GrayImHelper.getInstance().setRejoinChatRoom(false);
                }else {
                    reloginRyIM();
                }
            } else {
                rejoinChatRoom(isRejoinChatRoom);
                GrayImHelper.getInstance().setRejoinChatRoom(false);
            }
        }
    };


    /**
     * Registers the online-status observer on every call, then asks for a token with type 1 for a
     * logged-in uid or type 0 for a device-id guest.
     */
    private void loginIM(UserInfo userInfo) {
        try {
            observeUserOnlineStatus();

            String imId = AppUtils.getDeviceId();
            // The uid must be non-null and positive; e.g. a missing uid or uid 0 keeps the device
            // id and sends type 0.
            if (Objects.nonNull(userInfo)
                    && Objects.nonNull(userInfo.getUid())
                    && userInfo.getUid() > 0) {
                imId = String.valueOf(userInfo.getUid());
                getIMToken(imId, 1);
            } else {
                getIMToken(imId, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures go through sendHandlerMessage with LOGIN_FAIL_RY and the error code in arg1, so
     * handleRyLoginFail runs on the Handler's looper thread.
     */
    private ILoginCallback mILoginCallback = new ILoginCallback() {
        @Override
        public void onFail(int errorCode) {
            Logan.debug(TAG, "IM login fail code:" + errorCode);
            sendHandlerMessage(LOGIN_FAIL_RY, errorCode);
        }

        @Override
        public void onSuccess(String userId, String rytoken) {
            Logan.debug(TAG, "IM login success");
            // The chat callback is installed only after a successful login; logout and reloginRyIM
            // remove it again.
            IMMessageReceive.getInstance().setReceiveChatMessageCallBack(mIReceiveChatMessageCallBack);
            mThirdImClient.saveIMLoginInfo(userId, rytoken);
            // The success broadcast, cancelling a queued relogin and the pending rejoin all happen
            // only in gray mode; otherwise success just installs the callback and saves the login
            // info.
            if ("1".equals(GrayImHelper.getInstance().getGrayFlag())) {
                sendHandlerMessage(LOGIN_SUCCESS, 0);
                if (null != mHandler) {
                    if (null != runnable) {
                        try {
                            // Cancelling runnable keeps a relogin queued 3000 ms earlier from
                            // tearing down this fresh session.
                            mHandler.removeCallbacks(runnable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (GrayImHelper.getInstance().isRejoinChatRoom()) {
                    rejoinChatRoom(GrayImHelper.getInstance().isRejoinChatRoom());
                    GrayImHelper.getInstance().setRejoinChatRoom(false);
                }
            }
        }
    };

    private void getIMToken(String userId, int type) {
        Logan.debug(TAG, "getRongYunToken uid:" + userId + " isLogin:" + type);
        if (Objects.nonNull(mThirdImClient)) {
            // Logs out any existing session before requesting a new token, so every login attempt
            // starts from a disconnected client.
            mThirdImClient.logout();
        }
        imHttpApi.requestImToken(userId, type, new OnUICallback<String>() {
            @Override
            public void onUIFailed(int code, String msg) {
                Logan.debug(TAG, "getRongYunToken onFailed errCode:" + code);

                if (Objects.nonNull(mThirdImClient)) {
                    Logan.debug(TAG, "getRongYunToken isConnected:" + mThirdImClient.isConnected());
                }
            }

            @Override
            public void onUISuccess(String rytoken) {
                if (Objects.nonNull(mThirdImClient)) {
                    Logan.debug(TAG, "getRongYunToken onSuccess Login 融云 游客登陆");
                    // The token is used with a null user id, and the outcome arrives in
                    // mILoginCallback.
                    mThirdImClient.login(null, rytoken, mILoginCallback);
                }
            }
        });
    }

    /**
     * The chat callback is removed first so no message is delivered between the old and the new
     * session; the user is then re-read instead of reusing mUserInfo.
     */
    private void reloginRyIM() {
        IMMessageReceive.getInstance().removeReceiveChatMessageCallBack();
        mUserInfo = LoginManager.getUserInfo();
        loginIM(mUserInfo);
    }

    /**
     * Public because observeUserOnlineStatus hands this service to the status observer. Most
     * statuses are forwarded to KEY_IMStatusChangeObserver; cases 4 and 5 are only logged.
     */
    public void handleRongYunStatus(int status) {
        Logan.debug(TAG, "handleRongYunStatus 融云网络变化：status：" + status);
        switch (status) {
            case ThirdImClient.STATUS_NETWORK_UNAVAILABLE:
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                Logan.debug(TAG, "Network is unavailable.");
                break;
            case ThirdImClient.STATUS_CONNECTED:
                Logan.debug(TAG, "连接成功");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case ThirdImClient.STATUS_CONNECTING:
                Logan.debug(TAG, "连接中");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case ThirdImClient.STATUS_DISCONNECTED:
                Logan.debug(TAG, "当前用户主动断开链接");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case 3:
                Logan.debug(TAG, "Login on the other device, and be kicked offline.");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case 4:
                Logan.debug(TAG, "Token incorrect.");
                break;
            case 5:
                Logan.debug(TAG, "Server invalid.");
                break;
            case 6:
                Logan.debug(TAG, "User blocked by admin");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
        }
    }

    /**
     * With no client it only warns, and loginIM still goes on to the token request, which checks
     * the client again.
     */
    private void observeUserOnlineStatus() {
        if (mThirdImClient == null) {
            Logan.warn(TAG, "mThirdImClient == null");
            return;
        }
        mThirdImClient.observeUserOnlineStatus(new IIMUserOnlineStatusRyStatus(mThirdImClient, this));
    }

    /**
     * These what codes are dispatched by the Handler callback built in the instance initializer.
     */
    private static final int JOIN_ROOM_FAIL = 3;
    private static final int LOGIN_SUCCESS = 1;
    private static final int LOGIN_FAIL_RY = 21;
    private static final int LOGIN_FAIL_MQTT = 22;


    private static final int RELOGIN_IM_RY = 41;
    private static final int RELOGIN_IM_MQTT = 42;

    /**
     * Verification runs in doInThread off the main thread; only a true result posts the message to
     * KEY_IMReceiveChatMessageObserver on the UI thread.
     */
    private static IReceiveChatMessageCallBack mIReceiveChatMessageCallBack = chatMsgBody -> {
        Logan.debug(TAG, "chatMsgBody:" + chatMsgBody);
        RxJavaUtils.executeAsync(new RxAsyncTask<ChatMsgBody, Boolean>(chatMsgBody) {
            @Override
            public Boolean doInThread(ChatMsgBody body) {
                boolean result = verifyChatMsg(body);
                if (Objects.nonNull(chatMsgBody)) {
                    Logan.debug(TAG, "验签结果result=" + result + "//content=" + chatMsgBody.toString());
                }
                return result;
            }

            @Override
            public void doInUIThread(Boolean aBoolean) {
                if (aBoolean) {
                    LiveEventBus.get("KEY_IMReceiveChatMessageObserver").post(chatMsgBody);
                }
            }
        });
    };

    /**
     * Accepts without checking a null message, a history message, type 2, or any message when
     * signing data is absent or disabled; everything else must pass the expiry and RSA signature
     * checks.
     */
    static boolean verifyChatMsg(ChatMsgBody chatMsgBody) {
        if (Objects.isNull(chatMsgBody)) {
            return true;
        }
        if (chatMsgBody.isHistoryMsg()) {//默认历史消息
            return true;
        }
        if (chatMsgBody.getMsgType() == 2) {
            return true;
        }
        SignKeyData signKeyData = SignKeyHelper.getInstance().getSignKeyData();
        if (Objects.isNull(signKeyData) || !signKeyData.isEnabled()) {
            return true;
        }
        String microSign = signKeyData.getSignKey();

        //是否已过期
        long time = StringParser.parseNumber(chatMsgBody.getPushTime());
        // A message expires once pushTime plus validTime plus a 10 * 1000 grace falls below the
        // current time; e.g. pushTime 1000 and validTime 5000 reject from current time 16001.
        if ((time + signKeyData.getValidTime() + 10 * 1000) < ResourceConfigApi.getCurrentTime()) {
            Logan.debug(TAG, " 消息是否已失效");
            return false;
        }

        Map<String, String> params = new HashMap<>();
        // The signed fields depend on the type: types 0, 1 and 10 sign content, userId and
        // nickname, other types sign content and type; pushTime is always added.
        if (chatMsgBody.getMsgType() == 0 || chatMsgBody.getMsgType() == 1 || chatMsgBody.getMsgType() == 10) {

            if (!TextUtils.isEmpty(chatMsgBody.getContent())) {
                params.put("content", chatMsgBody.getContent());
            }
            if (!TextUtils.isEmpty(chatMsgBody.getUserId())) {
                params.put("userId", chatMsgBody.getUserId());
            }
            if (!TextUtils.isEmpty(chatMsgBody.getUserId())) {
                params.put("nickname", chatMsgBody.getNickName());
            }
        } else {
            if (!TextUtils.isEmpty(chatMsgBody.getContent())) {
                params.put("content", chatMsgBody.getContent());
            }
            if (!TextUtils.isEmpty(chatMsgBody.getUserId())) {
                params.put("type", String.valueOf(chatMsgBody.getMsgType()));
            }
        }
        params.put("pushTime", chatMsgBody.getPushTime());
        // The params map becomes the signed string, which is checked against the message's sign
        // using the key from SignKeyData.
        StringBuilder builder = RSAUtils.buildSignContent(params);

        boolean result = RSAUtils.verify(builder, chatMsgBody.getSign(), microSign);
        // For type 1 a valid signature is still rejected unless the content equals "进入直播间"; other
        // types return the signature result as is.
        if (result && chatMsgBody.getMsgType() == 1) {//过滤进入直播间
            if ("进入直播间".equals(chatMsgBody.getContent())) {
                return true;
            } else {
                return false;
            }
        } else {
            return result;
        }
    }


    /**
     * Does nothing if the Handler is null; the message is handled on the Handler's looper thread.
     */
    private void sendHandlerMessage(int what, int arg1) {
        if (null != mHandler) {
            Message message = new Message();
            message.what = what;
            message.arg1 = arg1;
            mHandler.sendMessage(message);
        }
    }

    /**
     * delayMillis is in milliseconds, as Handler.sendMessageDelayed expects.
     */
    private void sendMessageDelayed(int what, int arg1, long delayMillis) {
        if (null != mHandler) {
            Message message = new Message();
            message.what = what;
            message.arg1 = arg1;
            mHandler.sendMessageDelayed(message, delayMillis);
        }
    }


    private void handleRyLoginFail(int errorCode) {
        Logan.debug(TAG, "handleRyLoginFail code:" + errorCode);

        // Codes 2 and 4 trigger an immediate relogin; any other code queues RELOGIN_IM_RY 30
        // seconds later, but only while RongYun is not connected.
        if (2 == errorCode//当前用户主动断开链接
                || 4 == errorCode//Token incorrect.
        ) {
            Logan.debug(TAG, "handleRyLoginFail 服务端返回的token错误, code" + errorCode);
            reloginRyIM();
        } else {
            // 连接失败，半分钟后再次连接
            if (!RyImClient.getInstance().isConnected()) {
                sendMessageDelayed(RELOGIN_IM_RY, 0, 30 * 1000);
            }
        }
    }

    /**
     * Codes 2 and 4 are only logged; other codes queue RELOGIN_IM_MQTT 30 seconds later.
     */
    private void handleMqttLoginFail(int errorCode) {
        Logan.debug(TAG, "handleMqttLoginFail code:" + errorCode);

        if (2 == errorCode//当前用户主动断开链接
                || 4 == errorCode//Token incorrect.
        ) {
            Logan.debug(TAG, "handleMqttLoginFail 服务端返回的token错误, code" + errorCode);
        } else {

            //失败 半分钟后再次连接
            sendMessageDelayed(RELOGIN_IM_MQTT, 0, 30 * 1000);

        }

    }

    /**
     * Posts after one second and re-checks the gray flag at that moment, so if the flag changes
     * within that second nothing is posted.
     */
    private void rejoinChatRoom(boolean isRejoinChatRoom) {
        if (isRejoinChatRoom) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("1".equals(GrayImHelper.getInstance().getGrayFlag())) {
                        LiveEventBus.get("KEY_IMRejoinChatRoomObserver").post(true);
                    }
                }
            }, 1 * 1000);
        }
    }

    {
        // Uses the looper of the thread that creates the service; returning false lets
        // Handler.handleMessage run as well, which a plain Handler leaves empty.
        mHandler = new Handler(msg -> {

            switch (msg.what) {
                case LOGIN_SUCCESS:
                    LiveEventBus.get("KEY_IMLoginCompleteObserver").post(ThirdImClient.LOGIN_SUCCESS);
                    break;
                case LOGIN_FAIL_RY:
                    handleRyLoginFail(msg.arg1);
                    break;
                case LOGIN_FAIL_MQTT:
                    handleMqttLoginFail(msg.arg1);
                    break;
                case RELOGIN_IM_RY:
                    reloginRyIM();
                    break;
            }

            return false;
        });
        // Removing queued RELOGIN_IM_RY messages first keeps a 30-second retry from starting a
        // second relogin right after this one.
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mHandler.removeMessages(RELOGIN_IM_RY);
                    reloginRyIM();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }


}
