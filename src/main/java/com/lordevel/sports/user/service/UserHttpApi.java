/*
 * Wraps the user-side HTTP endpoints as methods that each build one RxHttp request, send it, and
 * pass the parsed result or error to a caller's callback. These cover login and account binding,
 * profile, wallet, recharge, withdrawal, orders, follows, messages, feedback and uploads. Each
 * request method starts from getApi or getUpApi from BaseHttpApi, adds query, form or JSON fields,
 * picks a parser (asResponse, asResponseList or asClass) and subscribes. Methods taking an
 * ApiCallback run on SchedulersUtils.io and deliver on the Android main thread; those taking a
 * LifecycleCallback use RxLife.asOnMain with the callback's owner, so delivery is on the main
 * thread and bound to that owner's lifecycle. The shared state lives in LoginManager: several
 * login methods clear its token before sending, refreshUserInfo writes the returned user back, and
 * many requests read the stored user id at call time.
 */
package com.lordevel.sports.user.service;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import capture.utils.SchedulersUtils;

import com.lordevel.sports.base.user.bean.AttentionResult;
import com.lordevel.sports.baselib.data.ConfigData;
import com.lordevel.sports.baselib.data.UserAnchor;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.data.UserWealth;
import com.lordevel.sports.baselib.data.live.CommonBannerInfo;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.utils.DebugUtils;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.user.data.Amount;
import com.lordevel.sports.user.data.AttentionResponseData;
import com.lordevel.sports.user.data.CatalogListBean;
import com.lordevel.sports.user.data.FileDataBean;
import com.lordevel.sports.user.data.InviteBean;
import com.lordevel.sports.user.data.LiveDetailEntityV2;
import com.lordevel.sports.user.data.MessageInfo;
import com.lordevel.sports.user.data.OrderCloseEntity;
import com.lordevel.sports.user.data.OrderEntity;
import com.lordevel.sports.user.data.PurseData;
import com.lordevel.sports.user.data.RechargeEntity;
import com.lordevel.sports.user.data.RemittanceRecord;
import com.lordevel.sports.user.data.SendReportBean;
import com.lordevel.sports.user.data.ThirdLoginData;
import com.lordevel.sports.user.data.UserMessagerBean;
import com.lordevel.sports.user.data.UserNameAlterData;
import com.lordevel.sports.user.data.UserTk;
import com.lordevel.sports.user.data.VisitorRecord;
import com.lordevel.sports.user.data.WalTabList;
import com.lordevel.sports.user.data.WallRechargeData;
import com.lordevel.sports.user.data.WallSpendData;
import com.lordevel.sports.user.data.WdAccount;
import com.lordevel.sports.user.data.WdAccountReqBody;
import com.lordevel.sports.user.data.WdData;
import com.lordevel.sports.zb1.data.LoginParams;
import com.lordevel.sports.zb1.data.PersonalInfo;
import com.lordevel.sports1.IStringProcessorImpl;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.RxHttp;

// 用户相关的接口调用类
public class UserHttpApi extends BaseHttpApi {

    // user模块请求接口
    private final static String userAnchorPath = IStringProcessorImpl.process("", "");
    /**
     * Endpoint paths. Most are StringChartEncrypt.url_qiu followed by a path from
     * IStringProcessorImpl.process, while the first few carry no such prefix. At the call site
     * each is joined to getBaseUrl, to getLiveBaseUrl or to nothing, so whether a request URL is
     * complete depends on the method that uses it and not on the constant alone.
     */
    private final static String userMessagesPath = IStringProcessorImpl.process("", "");
    private final static String stringListUploadPath = IStringProcessorImpl.process("", "");
    private final static String anchorNoticePath = IStringProcessorImpl.process("", "");
    private final static String liveDetailPath = IStringProcessorImpl.process("", "");
    private final static String attentionListPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String bannerListPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String userProfilePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String loginPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String sendVerifyCodePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    /**
     * These paths end with StringChartEncrypt.tk. The same constant also serves as a parameter key
     * in loginByCode, sendVerifyCode and checkVerifyCode, so changing it affects both URLs and
     * request fields.
     */
    private final static String userInfoFullPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "") + StringChartEncrypt.tk;
    private final static String userInfoLatestPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "") + StringChartEncrypt.tk;
    private final static String authCodePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String channelNumPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String loginByPhonePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String loginByCodePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String checkVerifyCodePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String userTokenPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "") + StringChartEncrypt.tk;
    private final static String bindThirdPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String unusedPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String userWealthPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String userInfoPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String updateUserInfoPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String submitFormPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String catalogListPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String sendReportPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String someTextPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String someMessagePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String someRecordPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String someStatusPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String extraPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String invitePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String visitorRecordPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String feedbackPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String remittancePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String amountPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String rechargePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String walTabsPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("",
            "");
    /**
     * StringChartEncrypt.up is spliced between two processed parts, so this path has three pieces
     * after the url_qiu prefix; getUserAuthInfo is its user.
     */
    private final static String userAuthPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "") + StringChartEncrypt.up
            + IStringProcessorImpl.process("", "");
    private final static String orderEntityPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String orderClosePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String orderDetailPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String wallSpendPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String walletRechargePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String otherPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String debugInfoPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String configListPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String recordPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String thirdLoginPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String loginByThirdPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String stringListPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String appInfoPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    /**
     * The only public path, so code outside this class can read it. getCollectionList sends it
     * without getBaseUrl in front.
     */
    public final static String collectionListPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    /**
     * attentionPath and cancelAttentionPath act as String.format templates, with the attention
     * number as the argument. If a template holds no format specifier, String.format ignores the
     * extra argument and the path is sent unchanged, with no number in it.
     */
    private final static String attentionPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String cancelAttentionPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String pursePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String bindAccountPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String unusedPath2 = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String withdrawPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String wdAccountsPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String updateWdAccountPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String addWdAccountPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String stringListByTypePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String personalInfoPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String personalInfoByPathPrefix = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String unreadMessagesPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String allMessagesPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String unreadCountPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String clearUnreadCountPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String messageListPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String serviceStringPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private final static String booleanFlagPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    /**
     * The only path written as a plain literal. Both cancelAccount overloads post to it.
     */
    private final static String cancelAccountPath = StringChartEncrypt.url_qiu + "-user/account/cancel";

    /**
     * Builds a new map on every call, so a caller can change the result without affecting later
     * calls. Keys are full endpoint paths, mostly the constants above plus two built inline.
     * Values are strings from IStringProcessorImpl.process or from StringChartEncrypt.tx.
     * HashMap.put keeps only the last value for a repeated key, so if two keys resolve to the same
     * string, the later entry wins and the earlier one is lost.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> RIGHT_API_MAP = new HashMap<>();
        RIGHT_API_MAP.put(userProfilePath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(loginPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(sendVerifyCodePath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(userInfoFullPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(userInfoLatestPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(authCodePath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(loginByPhonePath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(loginByCodePath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(checkVerifyCodePath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(userTokenPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(bindThirdPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(StringChartEncrypt.url_qiu + IStringProcessorImpl.process("","") , IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(StringChartEncrypt.url_qiu + IStringProcessorImpl.process("","") , IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(catalogListPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(sendReportPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(userMessagesPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(stringListUploadPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(someTextPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(someMessagePath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(someRecordPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(someStatusPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(extraPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(anchorNoticePath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(invitePath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(visitorRecordPath, IStringProcessorImpl.process("","") );
        // feedbackPath maps to StringChartEncrypt.tx alone and remittancePath to tx with a suffix
        // appended. These are the only two values not taken wholly from
        // IStringProcessorImpl.process.
        RIGHT_API_MAP.put(feedbackPath, StringChartEncrypt.tx );
        RIGHT_API_MAP.put(remittancePath, StringChartEncrypt.tx + IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(amountPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(rechargePath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(orderEntityPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(orderClosePath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(orderDetailPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(wallSpendPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(otherPath, IStringProcessorImpl.process("","") );
        RIGHT_API_MAP.put(configListPath, IStringProcessorImpl.process("","") );
        return RIGHT_API_MAP;
    }

    /**
     * A null reply is skipped, so a missing body never overwrites the user already stored in
     * LoginManager. refreshUserInfo is the only caller in this class.
     */
    private static void saveUserInfo(UserInfo userInfo) {
        if(null != userInfo) {
            LoginManager.saveUserInfo(userInfo);
        }
    }

    // 调试模式下把当前登录用户的信息上报到服务端
    private void sendDebugUserInfo(String nickName, String uid) {
        // Runs only when DebugUtils.isDebug is set; otherwise the method returns without any
        // request. The JSON body carries the app version name, the nickname and the uid. Both
        // outcomes are only written to the Android log, and the Disposable is discarded, so
        // nothing reaches the login caller and the report cannot be cancelled.
        if (DebugUtils.isDebug) {
            Map<String, Object> params = new HashMap<>();
            params.put(IStringProcessorImpl.process("", ""), AppUtils.getVersionName());
            params.put(IStringProcessorImpl.process("", ""), nickName);
            params.put(IStringProcessorImpl.process("", ""), uid);
            Log.d(IStringProcessorImpl.process("", ""),
                    IStringProcessorImpl.process("", ""));
            // The reply is parsed as a list of CommonBannerInfo, but the success handler never
            // reads it; it only logs a fixed message. Failures log the error message from OnError.
            getApi(RxHttp.postJson(getBaseUrl() + debugInfoPath))
                    .addAll(params)
                    .asResponseList(CommonBannerInfo.class)
                    .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> Log.d(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", "")),
                            (OnError) error -> Log.d(IStringProcessorImpl.process("", ""),
                                    IStringProcessorImpl.process("", "") + error.getErrorMsg()));
        }
    }

    /**
     * Password login against getBaseUrl plus loginPath. The account, password, invite code and
     * verification code go in a JSON body along with one fixed field; channel binding, the
     * first-open flag and two headers are added before subscribing. On success, sendDebugUserInfo
     * is started and the user is passed to callback.onSuccess. On failure, the server's error code
     * and message go to onFailed. The returned user is not written to LoginManager by this method.
     */
    public Disposable loginByPassword(String account, String pwd, String code, LoginParams bindType, boolean isFirstOpen,
                                      String inviteCode,
                                      final ApiCallback<UserInfo> callback) {
        // The stored token is set to empty before the request is built and is not restored if the
        // login fails, so after any attempt the previous token is no longer held.
        LoginManager.setToken("");
        // 去掉账号的首个前缀字符
        String phoneNumber = account.startsWith(IStringProcessorImpl.process("", "")) ? account.substring(1) : account;
        // The builder is kept in a variable because fields are added to it conditionally below.
        // RxHttp's add and addHeader change this same builder and return it, so the chained
        // results need not be reassigned.
        RxHttp httpReq = getApi(RxHttp.postJson(getBaseUrl() + loginPath));
        httpReq.add(IStringProcessorImpl.process("", ""), phoneNumber)
                .add(IStringProcessorImpl.process("", ""), pwd)
                .add(IStringProcessorImpl.process("", ""), inviteCode)
                .add(IStringProcessorImpl.process("", ""), code)
                .add(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""));
        // A null bindType is allowed and simply skips this step. Otherwise the channel type and
        // anchor id are sent only when the channel type equals one fixed value; any other type
        // sends neither field.
        if(null != bindType) {
            if(IStringProcessorImpl.process("", "").equals(bindType.getChannelType())) {
                httpReq
                        .add(IStringProcessorImpl.process("", ""), bindType.getChannelType())
                        .add(IStringProcessorImpl.process("", ""), bindType.getAnchorId());
            }
        }

        // The first-open field is sent as 1 only when isFirstOpen is true. When it is false the
        // key is absent, not sent as 0.
        if(isFirstOpen) {
            httpReq.add(IStringProcessorImpl.process("", ""), 1);
        }

        // The device id and channel travel as headers, not body fields. loginByAccount sends only
        // the device id header, and loginByThird puts the device id in the body instead.
        httpReq.addHeader(IStringProcessorImpl.process("", ""), AppUtils.getDeviceId());
        httpReq.addHeader(IStringProcessorImpl.process("", ""), AppUtils.getChannel());
        return httpReq.asResponse(UserInfo.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((userInfo) -> {
                    // A null uid is replaced by a fixed fallback string, because calling toString
                    // on it would throw inside the success handler. The debug report starts before
                    // onSuccess, but it is asynchronous, so the callback does not wait for it.
                    sendDebugUserInfo(userInfo.getNickName(), userInfo.getUid() == null ? IStringProcessorImpl.process("", "") : userInfo.getUid().toString());
                    callback.onSuccess(userInfo);
                }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Uses the same login endpoint as loginByPassword with fewer fields: no invite code, no
     * channel binding and no channel header. loginPath is passed to postJson without getBaseUrl in
     * front. Success also triggers the debug report before onSuccess, and the user is not stored
     * here.
     */
    public Disposable loginByAccount(String account, String password, String code, boolean isFirstOpen,
                                     final ApiCallback<UserInfo> callback) {
        LoginManager.setToken("");
        // Drops exactly one leading character when the account starts with the prefix string. The
        // parameter itself is reassigned, so every later line sends the trimmed value.
        if (account.startsWith(IStringProcessorImpl.process("", ""))) {
            account = account.substring(1);
        }
        RxHttp httpReq = getApi(RxHttp.postJson(loginPath));
        // As in loginByPassword, the flag is sent as 1 only on first open and is otherwise left
        // out.
        if (isFirstOpen) {
            httpReq.add(IStringProcessorImpl.process("", ""), 1);
        }
        httpReq.addHeader(IStringProcessorImpl.process("", ""), AppUtils.getDeviceId());
        return httpReq.add(IStringProcessorImpl.process("", ""), account)
                .add(IStringProcessorImpl.process("", ""), password)
                .add(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .add(IStringProcessorImpl.process("", ""), code)
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((userInfo) -> {
                    sendDebugUserInfo(userInfo.getNickName(), userInfo.getUid() == null ? IStringProcessorImpl.process("", "") : userInfo.getUid().toString());
                    callback.onSuccess(userInfo);
                }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 上传文件
     *
     * @param file      文件
     * @param type      文件类型
     * @param callback
     * @return
     */
    public Disposable uploadFile(File file,String type, final LifecycleCallback<FileDataBean> callback) {
        // The current time in milliseconds, as decimal text, is appended to the upload path as an
        // id, so two uploads started in the same millisecond get the same id. The request goes
        // through getUpApi and getUpBaseUrl instead of the regular base. It is a multipart form
        // carrying the file, the user id from LoginManager and the caller's type string.
        String id = System.currentTimeMillis()+"";
        // RxLife.asOnMain ties the subscription to callback.getOwner(), so the result arrives on
        // the main thread and the request is disposed when that owner's lifecycle ends. Every
        // LifecycleCallback method here uses the same pattern.
        return getUpApi(RxHttp.postForm(getUpBaseUrl()+ IStringProcessorImpl.process("", "")+id))
                .addFile(IStringProcessorImpl.process("", ""),file)
                .add(IStringProcessorImpl.process("", ""),LoginManager.getUserId())
                .add(IStringProcessorImpl.process("", ""),type)
                .asResponse(FileDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 发送报道消息到后台
     * @param bean
     * @param callback
     * @return
     */
    public Disposable sendReport(SendReportBean bean, final LifecycleCallback<String> callback) {
        String temp = "";
        if(TextUtils.isEmpty(temp)){
            // The bean is serialized with Gson and then parsed back into a JSONObject, so the body
            // sent is a JSON object string built from the bean's fields. If either step throws,
            // the stack trace is printed, temp keeps the value it had, and the request is still
            // sent.
            try {
                String json = new Gson().toJson(bean);
                JSONObject jsonObject = new JSONObject(json);
                temp = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // addAll with a string hands the whole JSON text to the JSON body instead of adding fields
        // one by one. The reply is parsed as a String and delivered under the callback owner's
        // lifecycle.
        return  getApi(RxHttp.postJson(getBaseUrl() + sendReportPath))
                .addAll(temp)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }



    /**
     * 获取钱包
     */
    public Disposable getPurse(final ApiCallback<PurseData> callback){
        // Fetches the wallet as PurseData with no request fields. Like every ApiCallback method
        // here, it subscribes on SchedulersUtils.io, observes on the main thread and is not tied
        // to a lifecycle, so the caller has to keep the returned Disposable to cancel it.
        return getApi(RxHttp.get(getBaseUrl() + pursePath)).asResponse(PurseData.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
                    callback.onSuccess(result);
                }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取订单关闭的信息
     */
    public Disposable getOrderClose(String orderId ,final ApiCallback<OrderCloseEntity> callback){
        // GET with the order id as the only query field. The reply is parsed as OrderCloseEntity.
        return getApi(RxHttp.get(getBaseUrl() + orderClosePath))
                .add(IStringProcessorImpl.process("", ""),orderId)
                .asResponse(OrderCloseEntity.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
                    callback.onSuccess(result);
                }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 订单信息
     * @param orderId
     * @param callback
     * @return
     */
    public Disposable getOrderEntity(String orderId ,final ApiCallback<OrderEntity> callback){
        // Takes the same order id as getOrderClose, but sends it in a JSON POST body and parses
        // the reply as OrderEntity.
        return getApi(RxHttp.postJson(getBaseUrl() + orderEntityPath))
                .add(IStringProcessorImpl.process("", ""),orderId)
                .asResponse(OrderEntity.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
                    callback.onSuccess(result);
                }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getOrderDetail(String orderId, final ApiCallback<OrderCloseEntity> callback) {
        // Built with postJsonArray, so the added field goes into a JSON array body instead of a
        // JSON object. The reply reuses the OrderCloseEntity type from getOrderClose.
        return getApi(RxHttp.postJsonArray(getBaseUrl() + orderDetailPath))
                .add(IStringProcessorImpl.process("", ""),orderId)
                .asResponse(OrderCloseEntity.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {callback.onSuccess(result);},
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable submitSomeForm(String talk, String sender,String sendee, final LifecycleCallback<String> callback) {
        // The first argument loses one leading character when it starts with the prefix string,
        // the same rule as the login account. The result is sent under its own key, along with
        // sender and sendee, in a JSON body.
        String anchorId = talk.startsWith(IStringProcessorImpl.process("", "")) ? talk.substring(1) : talk;
        return getApi(RxHttp.postJson(getBaseUrl()+ submitFormPath))
                .add(IStringProcessorImpl.process("", ""),anchorId)
                .add(IStringProcessorImpl.process("", ""),sender)
                .add(IStringProcessorImpl.process("", ""),sendee)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable uploadStringList(List<String> strList, final LifecycleCallback<String> callback){
        // A null list returns null without any request, so callers must accept a null Disposable.
        // The list is sent as the text from List.toString; for example, a list of x and y gives
        // [x, y]. The reply body is taken whole by asClass instead of going through asResponse,
        // and stringListUploadPath is used without a base URL.
        if (strList == null) return null;
        return getApi(RxHttp.postJson(stringListUploadPath))
                .addAll(strList.toString())
                .asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable cancelAttentionString(String attentionNo,final LifecycleCallback<String> callback) {
        // Form POST to the formatted cancel path with no body fields, so the attention number
        // travels only through String.format. The path gets no getBaseUrl in front, and the reply
        // is handled as a String under the owner's lifecycle.
        return getApi(RxHttp.postForm(String.format(cancelAttentionPath, attentionNo)))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getAttentionResult(String attentionNo,final ApiCallback<AttentionResult> callback) {
        // Same follow endpoint as getAttentionResultString. This variant parses AttentionResult
        // and runs on the io and main schedulers instead of a lifecycle owner.
        return getApi(RxHttp.postForm(String.format(attentionPath, attentionNo)))
                .asResponse(AttentionResult.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {callback.onSuccess(result);},
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getAttentionResultString(String attentionNo, final LifecycleCallback<String> callback) {
        // Same request as getAttentionResult, but the reply is parsed as a String and delivered
        // through the callback owner's lifecycle.
        return getApi(RxHttp.postForm(String.format(attentionPath, attentionNo)))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable cancelAttention(String attentionNo,final ApiCallback<AttentionResult> callback) {
        // Mirrors cancelAttentionString on the same formatted cancel path, but parses
        // AttentionResult and uses the io and main schedulers.
        return getApi(RxHttp.postForm(String.format(cancelAttentionPath, attentionNo)))
                .asResponse(AttentionResult.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {callback.onSuccess(result);},
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 保存主播公告
     * @param notice 公告内容
     * @return
     */
    public Disposable saveAnchorNotice(String notice, final LifecycleCallback<String> callback) {
        // Sent as a GET against getLiveBaseUrl, so the notice text travels as a query parameter in
        // the URL, and a longer notice makes a longer URL.
        return getApi(RxHttp.get(getLiveBaseUrl() + anchorNoticePath))
                .add(IStringProcessorImpl.process("", ""),notice)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable someExistenceStatus(int attentionNo,final LifecycleCallback<String> callback) {
        // Uses someStatusPath with no base URL and asClass, so the callback receives the whole
        // response body as text instead of the value produced by the asResponse parser used
        // elsewhere. The int argument is sent as one query field.
        return getApi(RxHttp.get(someStatusPath))
                .add(IStringProcessorImpl.process("", ""),attentionNo)
                .asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getSomeMessage(long anchorId,final LifecycleCallback<String> callback) {
        // Same shape as someExistenceStatus: no base URL, one long query field, and the whole body
        // returned by asClass.
        return getApi(RxHttp.get(someMessagePath))
                .add(IStringProcessorImpl.process("", ""),anchorId)
                .asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getSomeRecord(int type, long uid,final LifecycleCallback<String> callback) {
        // Unlike its two neighbours, it parses with asResponse, while still using someRecordPath
        // without a base URL. type and uid go as two query fields.
        return getApi(RxHttp.get(someRecordPath))
                .add(IStringProcessorImpl.process("", ""),type)
                .add(IStringProcessorImpl.process("", ""),uid)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getWalTabs(final ApiCallback<List<WalTabList>> callback) {
        // No request fields. asResponseList turns the reply into a list of WalTabList items for
        // the callback.
        return getApi(RxHttp.get(getBaseUrl() + walTabsPath))
                .asResponseList(WalTabList.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     *钱包流水
     */
    public Disposable getWallSpend(Map<String, String> params,final ApiCallback<WallSpendData> callback) {
        // The caller's params are added first, then the uid string from BaseHttpApi.getUidStr
        // under a fixed key, so the uid comes from the base class and not from the map. The reply
        // is parsed as WallSpendData.
        return getApi(RxHttp.get(getBaseUrl() + wallSpendPath))
                .addAll(params)
                .add(IStringProcessorImpl.process("", ""),BaseHttpApi.getUidStr())
                .asResponse(WallSpendData.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getWallRecharge(Map<String, String> params,final ApiCallback<WallRechargeData> callback) {
        // Same shape as getWallSpend, including the uid appended after the caller's params, but it
        // calls walletRechargePath and parses WallRechargeData.
        return getApi(RxHttp.get(getBaseUrl() + walletRechargePath))
                .addAll(params)
                .add(IStringProcessorImpl.process("", ""),BaseHttpApi.getUidStr())
                .asResponse(WallRechargeData.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable clearUnreadCount(final ApiCallback<String> callback) {
        // GET with no fields. The String reply is passed straight through; getUnreadCount reads
        // the count that this call resets.
        return getApi(RxHttp.get(getBaseUrl() + clearUnreadCountPath)).asResponse(String.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
                    callback.onSuccess(result);
                }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable updateUserInfo(Map<String, String> params, final LifecycleCallback<String> callback) {
        // fillQuery combines updateUserInfoPath with a fixed key and the LoginManager user id,
        // then the caller's params are added. Since the update is a GET, every field in params
        // ends up in the query string.
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(updateUserInfoPath, IStringProcessorImpl.process("", ""), LoginManager.getUserId())))
                .addAll(params)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getSomeText(long attentionNo,final LifecycleCallback<String> callback) {
        // Raw-body request like getSomeMessage: no base URL, one long query field, and asClass
        // returning the full text.
        return getApi(RxHttp.get(someTextPath))
                .add(IStringProcessorImpl.process("", ""),attentionNo)
                .asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getUserNameAlter(final LifecycleCallback<UserNameAlterData> callback) {
        // Reads userInfoPath for the uid from getUid but parses it as UserNameAlterData.
        // refreshUserInfo, getUserInfo and getUserInfoById call the same path and parse UserInfo
        // instead.
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(userInfoPath, IStringProcessorImpl.process("", ""), getUid())))
                .asResponse(UserNameAlterData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 刷新当前登录用户的信息并保存，登录失效时退出登录
     */
    public void refreshUserInfo() {
        // Runs only when LoginManager already holds a user; otherwise nothing happens. No
        // subscribeOn or observeOn is applied and the Disposable is dropped, so the handlers do
        // not switch to the main thread and the call cannot be cancelled.
        if(null != LoginManager.getUserInfo()) {
            getApi(RxHttp.get(getBaseUrl() + fillQuery(userInfoPath, IStringProcessorImpl.process("", ""), getUid())))
                    .asResponse(UserInfo.class)
                    .subscribe((userInfo) -> {
                        // A successful reply replaces the stored user through saveUserInfo, which
                        // ignores a null user.
                        saveUserInfo(userInfo);
                    }, (OnError) error -> {
                        // Only error codes 112003 and 401 log the user out. Any other failure, for
                        // example code 500 or a network error, leaves the session and the stored
                        // user unchanged.
                        if (error.getErrorCode() == 112003 || error.getErrorCode() == 401) {
                            LoginManager.logout();
                        }
                    });
        }
    }

    /**
     * 查询用户基本信息
     */
    public Disposable getUserInfo(final ApiCallback<UserInfo> callback) {
        // Same request as refreshUserInfo, but the result goes to the callback and is not saved to
        // LoginManager, and an expired session does not trigger logout here.
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(userInfoPath, IStringProcessorImpl.process("", ""), getUid())))
                .asResponse(UserInfo.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    callback.onSuccess(userInfo);
                }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 通过用户的id查询用户信息
     * @param userId
     * @param callback
     * @return
     */
    public Disposable getUserInfoById(long userId, final LifecycleCallback<UserInfo> callback) {
        // Any user id can be passed; it takes the place the other user-info calls give to
        // getUid(). The result is not stored in LoginManager.
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(userInfoPath, IStringProcessorImpl.process("", ""), userId)))
                .asResponse(UserInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取用户的财富信息
     */
    public Disposable getUserWealth(final LifecycleCallback<UserWealth> callback) {
        // No request fields; the reply is parsed as UserWealth and delivered under the callback
        // owner's lifecycle.
        return getApi(RxHttp.get(getBaseUrl() + userWealthPath))
                .asResponse(UserWealth.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getUserProfile(final ApiCallback<UserInfo> callback){
        // The current uid from getUid is sent as a query field. The result is parsed as UserInfo
        // and not stored. getUserProfileString calls the same endpoint but hands over the String
        // parse.
        return getApi(RxHttp.get(getBaseUrl() + userProfilePath))
                .add(IStringProcessorImpl.process("", ""),getUid())
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {callback.onSuccess(result);},
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getUserProfileString(final LifecycleCallback<String> callback){
        // Same endpoint and uid field as getUserProfile, parsed as a String and bound to the
        // callback owner instead of the io and main schedulers.
        return getApi(RxHttp.get(getBaseUrl() + userProfilePath))
                .add(IStringProcessorImpl.process("", ""),getUid())
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 查询邀请的相关信息
     * @param callback
     * @return
     */
    public Disposable getInviteInfo(final ApiCallback<InviteBean> callback){
        // The user id is read from LoginManager before the request is built, so a login change
        // after this line does not affect the request already being sent.
        long uid = LoginManager.getUserId();
        return getApi(RxHttp.get(getBaseUrl() + invitePath))
                .add(IStringProcessorImpl.process("", ""),uid)
                .asResponse(InviteBean.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取广告信息
     * @param params
     * @param callback
     * @return
     */
    public Disposable getBannerList(final Map<String, String> params, final ApiCallback<List<CommonBannerInfo>> callback) {
        // The caller's map is sent as query parameters as it stands; nothing is added or checked
        // here. The reply becomes a list of CommonBannerInfo.
        return getApi(RxHttp.get(getBaseUrl() + bannerListPath))
                .addAll(params)
                .asResponseList(CommonBannerInfo.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {callback.onSuccess(result);},
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 提交反馈信息
     * @param content
     * @param contact
     * @param type
     * @param callback
     * @return
     */
    public Disposable submitFeedback(String content, String contact, int type, final LifecycleCallback<String> callback) {
        // JSON body with the LoginManager user id, the content, the contact and the numeric type.
        // Content and contact are sent as given, with no length or empty check in this method.
        long uid = LoginManager.getUserId();
        return getApi(RxHttp.postJson(getBaseUrl() + feedbackPath))
                .add(IStringProcessorImpl.process("", ""),uid)
                .add(IStringProcessorImpl.process("", ""),content)
                .add(IStringProcessorImpl.process("", ""),contact)
                .add(IStringProcessorImpl.process("", ""),type)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> callback.onSuccess(s),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 查询用户关注的列表信息
     * @param params
     * @param callback
     * @return
     */
    public Disposable getAttentionList(final Map<String, String> params,final ApiCallback<AttentionResponseData> callback) {
        // The caller's params become query fields; the reply is parsed as AttentionResponseData on
        // the io and main schedulers.
        return getApi(RxHttp.get(getBaseUrl() + attentionListPath))
                .addAll(params)
                .asResponse(AttentionResponseData.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {callback.onSuccess(result);},
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 订单发起充值请求，金额乘以100后提交
     * @param payChannelId
     * @param rechargeAmount
     * @param rechargeAmountStr
     * @param callback
     * @return
     */
    public Disposable createRecharge(String payChannelId, int rechargeAmount, String rechargeAmountStr, String payType, final ApiCallback<RechargeEntity> callback){
        // The int amount is multiplied by 100 before sending, while rechargeAmountStr is sent as
        // given; for example, 50 becomes 5000. The product is an int, so any amount above
        // 21,474,836 wraps around when multiplied. The user id from LoginManager, the pay type and
        // one fixed field complete the JSON body.
        return getApi(RxHttp.postJson(getBaseUrl() + rechargePath))
                .add(IStringProcessorImpl.process("", ""),payChannelId)
                .add(IStringProcessorImpl.process("", ""),rechargeAmount*100)
                .add(IStringProcessorImpl.process("", ""),rechargeAmountStr)
                .add(IStringProcessorImpl.process("", ""),LoginManager.getUserId())
                .add(IStringProcessorImpl.process("", ""),payType)
                .add(IStringProcessorImpl.process("", ""),IStringProcessorImpl.process("", ""))
                .asResponse(RechargeEntity.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {callback.onSuccess(result);},
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取汇款记录
     * @param status
     * @param size
     * @param callback
     * @return
     */
    public Disposable getRemittanceRecord(int status, int size, final LifecycleCallback<RemittanceRecord> callback){
        long uid = LoginManager.getUserId();
        // JSON POST with the LoginManager user id, the status and the size, read at call time. The
        // reply is parsed as RemittanceRecord and delivered under the owner's lifecycle.
        return getApi(RxHttp.postJson(getBaseUrl() + remittancePath))
                .add(IStringProcessorImpl.process("", ""),uid)
                .add(IStringProcessorImpl.process("", ""),status)
                .add(IStringProcessorImpl.process("", ""),size)
                .asResponse(RemittanceRecord.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取充值金额
     */
    public Disposable getAmount(final ApiCallback<Amount> callback){
        // No fields; Amount is parsed and passed to callback.onSuccess by method reference.
        return getApi(RxHttp.get(getBaseUrl() + amountPath))
                .asResponse(Amount.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getUserInfoFull(final LifecycleCallback<UserInfo> callback){
        // Calls the tk-suffixed userInfoFullPath with no fields. The returned UserInfo goes to the
        // callback only and is not saved to LoginManager.
        return getApi(RxHttp.get(getBaseUrl() + userInfoFullPath))
                .asResponse(UserInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 查询目录列表
     * @param callback
     * @return
     */
    public Disposable getCatalogList(final LifecycleCallback<CatalogListBean> callback){
        // No fields; the reply is parsed as CatalogListBean under the owner's lifecycle.
        return getApi(RxHttp.get(getBaseUrl() + catalogListPath))
                .asResponse(CatalogListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getUserMessages(int page, final LifecycleCallback<UserMessagerBean> callback) {
        // The caller gives only the page number; the page size is fixed at 15 and cannot be
        // changed through this method. userMessagesPath is used without a base URL.
        return getApi(RxHttp.get(userMessagesPath))
                .add(IStringProcessorImpl.process("", ""), page)
                .add(IStringProcessorImpl.process("", ""), 15)
                .asResponse(UserMessagerBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 根据标识选择两个消息接口中的一个
    public Disposable getMessageByFlag(final Map<String, String> params,boolean unreadOnly, final ApiCallback<MessageInfo> callback) {
        // True selects unreadMessagesPath and false selects allMessagesPath. Both use the same
        // params and both parse as MessageInfo, so callers handle the two replies alike.
        String url = getBaseUrl() + (unreadOnly ? unreadMessagesPath : allMessagesPath);
        return getApi(RxHttp.get(url))
                .addAll(params)
                .asResponse(MessageInfo.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getVisitorRecord(int pageNo, int pageSize, final ApiCallback<VisitorRecord> callback){
        long userId = LoginManager.getUserId();
        // The LoginManager user id is sent together with pageNo and pageSize; the reply is parsed
        // as VisitorRecord.
        return getApi(RxHttp.get(getBaseUrl() + visitorRecordPath))
                .add(IStringProcessorImpl.process("", ""),userId)
                .add(IStringProcessorImpl.process("", ""),pageNo)
                .add(IStringProcessorImpl.process("", ""),pageSize)
                .asResponse(VisitorRecord.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 上报App信息，结果写入日志
     */
    @SuppressLint("CheckResult")
    public void uploadAppInfo() {
        // The Disposable is discarded, which is why the CheckResult lint warning is suppressed,
        // and neither handler reaches any caller. A fixed number 3 and the version name go in the
        // JSON body, and the channel goes in a header.
        getApi(RxHttp.postJson(getBaseUrl() + appInfoPath))
                .add(IStringProcessorImpl.process("", ""), 3)
                .add(IStringProcessorImpl.process("", ""), AppUtils.getVersionName())
                .addHeader(IStringProcessorImpl.process("", ""), AppUtils.getChannel())
                .asResponse(String.class)
                .subscribe(
                        (result) -> {Logan.write(result + IStringProcessorImpl.process("", "") + result);},
                        (OnError) error -> Logan.write(IStringProcessorImpl.process("", "") + error.getErrorMsg()
                                + IStringProcessorImpl.process("", "") + error.getErrorCode()));
    }

    public Disposable getStringList(final LifecycleCallback<List<String>> callback){
        // No fields; asResponseList yields a list of strings for the lifecycle-bound callback.
        return getApi(RxHttp.get(getBaseUrl() + stringListPath))
                .asResponseList(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    public Disposable withdrawCash(int amount, String account, String accountName, String channelTypeId, String payPwd, final ApiCallback<WdData> callback) {
        // The amount is sent as the int given, with no scaling, whereas createRecharge multiplies
        // its amount by 100 before sending. The pay password travels in the JSON body next to the
        // channel type, account name and account.
        return getApi(RxHttp.postJson(getBaseUrl() + withdrawPath))
                .add(IStringProcessorImpl.process("", ""), channelTypeId)
                .add(IStringProcessorImpl.process("", ""), accountName)
                .add(IStringProcessorImpl.process("", ""), amount)
                .add(IStringProcessorImpl.process("", ""), account)
                .add(IStringProcessorImpl.process("", ""), payPwd)
                .asResponse(WdData.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((wdData) -> {callback.onSuccess(wdData);},
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getCollectionList(String userId, int type,int page,final ApiCallback<String> callback){
        // Uses the public collectionListPath without a base URL. The user id is a string here,
        // sent with type and page, and the reply is handed over as a String.
        return getApi(RxHttp.get(collectionListPath))
                .add(IStringProcessorImpl.process("", ""),userId)
                .add(IStringProcessorImpl.process("", ""),type)
                .add(IStringProcessorImpl.process("", ""),page)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 通过用户的ID获取用户基本信息
     */
    public Disposable getPersonalInfo(long id, final ApiCallback<PersonalInfo> callback){
        // The id is appended by string concatenation, so id 42 gives personalInfoPath followed by
        // 42. The path therefore has to end exactly where an id belongs.
        return getApi(RxHttp.get(getBaseUrl() + personalInfoPath + id))
                .asResponse(PersonalInfo.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getPersonalInfoByPath(String path, final ApiCallback<PersonalInfo> callback){
        // The caller's path string is appended to the prefix with no base URL and no encoding
        // here, so the caller controls everything after the prefix.
        return getApi(RxHttp.get(personalInfoByPathPrefix + path))
                .asResponse(PersonalInfo.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable addWdAccount(WdAccountReqBody param, final ApiCallback<String> callback){
        // The body comes from serializing the request object with Gson and passing the JSON text
        // to addAll, so the field names follow WdAccountReqBody's Gson mapping.
        String reqBody = new Gson().toJson(param);
        return getApi(RxHttp.postJson(getBaseUrl() + addWdAccountPath))
                .addAll(reqBody)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable updateWdAccount(WdAccountReqBody param, final ApiCallback<String> callback){
        // Builds the body exactly as addWdAccount does; only the endpoint differs.
        String reqBody = new Gson().toJson(param);
        return getApi(RxHttp.postJson(getBaseUrl() + updateWdAccountPath))
                .addAll(reqBody)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getWdAccounts(int mine, final ApiCallback<List<WdAccount>> callback) {
        // The int argument is sent as one query field, and the reply becomes a list of WdAccount.
        return getApi(RxHttp.get(getBaseUrl() + wdAccountsPath))
                .add(IStringProcessorImpl.process("", ""), mine)
                .asResponseList(WdAccount.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {callback.onSuccess(result);},
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getUnreadCount(final ApiCallback<Integer> callback) {
        // No fields; the count is parsed as an Integer and passed to the callback.
        return getApi(RxHttp.get(getBaseUrl() + unreadCountPath))
                .asResponse(Integer.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {callback.onSuccess(result);},
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getLiveDetail(String uid,Long fuid, final LifecycleCallback<LiveDetailEntityV2> callback) {
        // The query map is built before the request. uid is always included, fuid only when it is
        // non-null, and Long values become text by concatenation, so 7L is sent as 7.
        Map<String,String> params = new HashMap<>();
        params.put(IStringProcessorImpl.process("", ""), uid);
        if(null != fuid){
            params.put(IStringProcessorImpl.process("", ""), fuid+"");
        }
        // The logged-in uid is added only when LoginManager reports a login and that user's uid is
        // non-null, so a logged-out viewer sends no such field at all.
        if(LoginManager.isLogin()){
            Long loginUid = LoginManager.getUserInfo().getUid();
            if (null != loginUid) {
                params.put(IStringProcessorImpl.process("", ""), loginUid+"");
            }
        }

        // Uses getLiveBaseUrl, like saveAnchorNotice, and not the regular base URL.
        return getApi(RxHttp.get(getLiveBaseUrl() + liveDetailPath))
                .addAll(params)
                .asResponse(LiveDetailEntityV2.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getBooleanFlag(final ApiCallback<Boolean> callback){
        // Form POST with no fields; the reply is parsed as a Boolean.
        return getApi(RxHttp.postForm(getBaseUrl() + booleanFlagPath))
                .asResponse(Boolean.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));

    }

    public Disposable loginByPhone(final String phone, final String captcha, final String zd, final ApiCallback<UserInfo> callback) {
        // GET login with the trimmed phone, the captcha and zd as query fields. Unlike the JSON
        // logins, it leaves the stored token alone and sends no debug report on success.
        String phoneNumber = phone.startsWith(IStringProcessorImpl.process("", "")) ? phone.substring(1) : phone;
        return getApi(RxHttp.get(getBaseUrl() + loginByPhonePath))
                .add(IStringProcessorImpl.process("", ""), phoneNumber)
                .add(IStringProcessorImpl.process("", ""), captcha)
                .add(IStringProcessorImpl.process("", ""), zd)
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    callback.onSuccess(result);
                }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable loginByCode(final String phone, final String code, final String region, final String token,
                                  final ApiCallback<UserInfo> callback) {
        // The phone loses one leading prefix character. The form POST sends the token under the
        // StringChartEncrypt.tk key and one fixed field last. The stored token is not cleared
        // first, and success goes straight to the callback.
        String phoneNumber = phone.startsWith(IStringProcessorImpl.process("", "")) ? phone.substring(1) : phone;
        return getApi(RxHttp.postForm(getBaseUrl() + loginByCodePath))
                .add(IStringProcessorImpl.process("", ""), phoneNumber)
                .add(IStringProcessorImpl.process("", ""), code)
                .add(IStringProcessorImpl.process("", ""), region)
                .add(StringChartEncrypt.tk, token)
                .add(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    callback.onSuccess(result);
                }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable bindThirdAccount(final String account, final String areaCode,final String openId, final String code, final ApiCallback<UserInfo> callback) {
        // Clears the stored token before binding, as the password login does. A null openId is
        // sent as empty text under StringChartEncrypt.rtk, so that key is always present in the
        // body.
        LoginManager.setToken("");
        String phoneNumber = account.startsWith(IStringProcessorImpl.process("", "")) ? account.substring(1) : account;
        return getApi(RxHttp.postJson(getBaseUrl() + bindThirdPath))
                .add(IStringProcessorImpl.process("", ""), phoneNumber)
                .add(IStringProcessorImpl.process("", ""), areaCode)
                .add(StringChartEncrypt.rtk, openId == null ? "" : openId)
                .add(IStringProcessorImpl.process("", ""), code)
                .add(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    callback.onSuccess(result);
                }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getUserAnchor(final LifecycleCallback<UserAnchor> callback) {
        // The current uid from getUid is the only query field; the reply is parsed as UserAnchor.
        return getApi(RxHttp.get(getBaseUrl() + userAnchorPath))
                .add(IStringProcessorImpl.process("", ""), getUid())
                .asResponse(UserAnchor.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable bindAccount(String key, String key1, final  ApiCallback<String> callback){
        // key1 is added before key, each under its own fixed name, so swapping the two arguments
        // at a call site sends them under the wrong names.
        return getApi(RxHttp.postJson(getBaseUrl() + bindAccountPath))
                .add(IStringProcessorImpl.process("", ""), key1)
                .add(IStringProcessorImpl.process("", ""), key)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result)-> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取授权码
     */
    public Disposable getAuthCode(String phone, String areaCode, final String type, final  ApiCallback<String> callback){
        // The phone, after dropping the prefix character, is parsed as a long, and type is parsed
        // as an int, before anything is sent. Non-numeric input throws NumberFormatException on
        // the calling thread, so no request goes out and the callback is never called. Leading
        // zeros are lost in the long; for example, 0123 becomes 123.
        long phoneNumber = Long.parseLong(phone.startsWith(IStringProcessorImpl.process("", "")) ? phone.substring(1) : phone);
        int codeType = Integer.parseInt(type);
        return getApi(RxHttp.postJson(getBaseUrl() + authCodePath))
                .add(IStringProcessorImpl.process("", ""), phoneNumber)
                .add(IStringProcessorImpl.process("", ""), codeType)
                .add(IStringProcessorImpl.process("", ""), areaCode)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result)-> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable uploadChannelNum(String channelNum, String uid,final ApiCallback<String> callback) {
        // GET with the channel number and the caller-supplied uid string; the uid is not read from
        // LoginManager here.
        return getApi(RxHttp.get(getBaseUrl() + channelNumPath))
                .add(IStringProcessorImpl.process("", ""), channelNum)
                .add(IStringProcessorImpl.process("", ""), uid)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result)-> {callback.onSuccess(result);},
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 查询用户登录的凭证
     */
    public Disposable getUserToken(final String phoneNumber, final String phoneCode, final String areaCode, final ApiCallback<UserTk> callback) {
        // Clears the stored token, strips one prefix character from the phone, and posts the
        // phone, code and area code as JSON. The reply is parsed as UserTk.
        LoginManager.setToken("");
        String phone = phoneNumber.startsWith(IStringProcessorImpl.process("", "")) ? phoneNumber.substring(1) : phoneNumber;
        return getApi(RxHttp.postJson(getBaseUrl() + userTokenPath))
                .add(IStringProcessorImpl.process("", ""), phone)
                .add(IStringProcessorImpl.process("", ""), phoneCode)
                .add(IStringProcessorImpl.process("", ""), areaCode)
                .asResponse(UserTk.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    callback.onSuccess(result);
                }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable sendVerifyCode(final String phoneNumber,final String oldLoginPassword,final String areaCode, final LifecycleCallback<String> callback) {
        // areaCode is sent under the StringChartEncrypt.tk key, and oldLoginPassword is sent as a
        // query field, because this is a GET.
        return getApi(RxHttp.get(getBaseUrl() + sendVerifyCodePath))
                .add(IStringProcessorImpl.process("", ""),phoneNumber)
                .add(IStringProcessorImpl.process("", ""),oldLoginPassword)
                .add(StringChartEncrypt.tk,areaCode)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 验证验证码
     */
    public Disposable checkVerifyCode(final String phoneNumber,final String password,final String token,final String code,final LifecycleCallback<String> callback) {
        // The token goes under the StringChartEncrypt.tk key, and the channel from AppUtils is
        // added as the last query field of this GET.
        return getApi(RxHttp.get(getBaseUrl() + checkVerifyCodePath))
                .add(IStringProcessorImpl.process("", ""),phoneNumber)
                .add(IStringProcessorImpl.process("", ""),password)
                .add(StringChartEncrypt.tk,token)
                .add(IStringProcessorImpl.process("", ""),code)
                .add(IStringProcessorImpl.process("", ""), AppUtils.getChannel())
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getUserInfoLatest(final LifecycleCallback<UserInfo> callback) {
        // Calls the tk-suffixed userInfoLatestPath with no fields. The UserInfo is passed to the
        // callback and not stored.
        return getApi(RxHttp.get(getBaseUrl() + userInfoLatestPath))
                .asResponse(UserInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getThirdLoginData(String code, String openId,final String thirdType, final ApiCallback<ThirdLoginData> callback) {
        // thirdType is used twice: it is formatted into the path and sent as a query field. If the
        // path holds no format specifier, only the field carries it.
        return getApi(RxHttp.get(getBaseUrl() + String.format(thirdLoginPath, thirdType)))
                .add(IStringProcessorImpl.process("", ""), code)
                .add(IStringProcessorImpl.process("", ""), openId)
                .add(IStringProcessorImpl.process("", ""), thirdType)
                .asResponse(ThirdLoginData.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result)-> {callback.onSuccess(result);},
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 三方登录的接口
     * @param nickName
     * @param headImg
     * @param code
     * @param thirdLoginData 三方账号信息，可为null
     * @return
     */
    public Disposable loginByThird(String nickName, String headImg, String code, ThirdLoginData thirdLoginData, final ApiCallback<UserInfo> callback) {
        // Clears the stored token first, so it is empty from here on, whether the third-party
        // login succeeds or fails.
        LoginManager.setToken("");
        String thirdNickName ="";
        String thirdHeadImg ="";
        String openId = "";
        String thirdType = "";
        // When thirdLoginData is null, the four third-party fields keep their empty starting
        // values and are still sent. Otherwise each one takes its value from thirdLoginData.
        if(null != thirdLoginData) {
            thirdNickName = thirdLoginData.getNickName();
            thirdHeadImg = thirdLoginData.getHeadImg();
            openId = thirdLoginData.getOpenId();
            thirdType = thirdLoginData.getThirdType();
        }
        // The caller's headImg and nickName and the third-party name and image are separate
        // fields, so both sets are sent. The device id goes in the JSON body here, not in a
        // header.
        return getApi(RxHttp.postJson(getBaseUrl() + loginByThirdPath))
                .add(IStringProcessorImpl.process("", ""), headImg)
                .add(IStringProcessorImpl.process("", ""), nickName)
                .add(IStringProcessorImpl.process("", ""), code)
                .add(IStringProcessorImpl.process("", ""), thirdNickName)
                .add(IStringProcessorImpl.process("", ""), thirdHeadImg)
                .add(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .add(IStringProcessorImpl.process("", ""), openId)
                .add(IStringProcessorImpl.process("", ""), thirdType)
                .add(IStringProcessorImpl.process("", ""), AppUtils.getDeviceId())
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((userInfo) -> {
                    // As in the other JSON logins, a null uid uses the fallback string, and the
                    // debug report starts before onSuccess.
                    sendDebugUserInfo(userInfo.getNickName(), userInfo.getUid() == null ? IStringProcessorImpl.process("", "") : userInfo.getUid().toString());
                    callback.onSuccess(userInfo);
                }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getUserAuthInfo(final LifecycleCallback<String> callback) {
        // Sends the uid string from getUidStr to the three-part userAuthPath; the reply is handled
        // as a String under the owner's lifecycle.
        return getApi(RxHttp.get(getBaseUrl() + userAuthPath))
                .add(IStringProcessorImpl.process("", ""), getUidStr())
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 注销账号（带短信验证码或不带）
     */
    public Disposable cancelAccount(final LifecycleCallback<UserInfo> callback) {
        // Both overloads delegate to BaseHttpApi.request with the same endpoint and the uid from
        // getUidStr. This one adds no code, expects UserInfo and takes a LifecycleCallback.
        return request(getApi(RxHttp.postJson(getBaseUrl() + cancelAccountPath)).add("uid", getUidStr()), UserInfo.class, callback);
    }

    public Disposable cancelAccount(String smsCode, final ApiCallback<String> callback) {
        // Adds the SMS code under code and expects a String. The endpoint is the same, so the two
        // cases differ on the wire only by this extra field.
        return request(getApi(RxHttp.postJson(getBaseUrl() + cancelAccountPath)).add("uid", getUidStr()).add("code", smsCode),
                String.class, callback);
    }

    public Disposable getPaySwitchInfo(final ApiCallback<Boolean> callback) {
        // The path constant comes from BaseHttpApi instead of this class. It is a form POST with
        // no fields, and the reply is parsed as a Boolean.
        return getApi(RxHttp.postForm(getBaseUrl() + BaseHttpApi.APP_GET_PAY_SWITH_INFO))
                .asResponse(Boolean.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getServiceString(final ApiCallback<String> callback) {
        // asClass hands over the full response body as text, with no envelope parsing, on the io
        // and main schedulers.
        return getApi(RxHttp.get(getBaseUrl() + serviceStringPath))
                .asClass(String.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));

    }

    public Disposable getStringListByType(int mine, final ApiCallback<List<String>> callback) {
        // The int argument is sent as one query field, and the reply is parsed as a list of
        // strings.
        return getApi(RxHttp.get(getBaseUrl() + stringListByTypePath))
                .add(IStringProcessorImpl.process("", ""), mine)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 结果和错误都不做处理
    public Disposable submitRecord(String referralCode, String payPwd, String rePayPwd) {
        // The caller gets only the Disposable, which it can use to cancel the call. payPwd and
        // rePayPwd are sent exactly as given; this method does not compare them.
        return getApi(RxHttp.postJson(getBaseUrl() + recordPath))
                .add(IStringProcessorImpl.process("", ""), referralCode)
                .add(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .add(IStringProcessorImpl.process("", ""), payPwd)
                .add(IStringProcessorImpl.process("", ""), rePayPwd)
                .asResponse(String.class)
                .subscribe((result) -> {},
                        (OnError) error -> {});
    }

    public Disposable getConfigList(int status, final ApiCallback<List<ConfigData>> callback) {
        RxHttp httpReq = getApi(RxHttp.get(getBaseUrl() + configListPath));
        // A status of 0 sends no status field at all; any other value, negatives included, is
        // sent.
        if(status != 0) {
            httpReq.add(IStringProcessorImpl.process("", ""),status);
        }
        // This field is always sent as 1. So status 2 sends both fields, and status 0 sends only
        // this one.
        httpReq.add(IStringProcessorImpl.process("", ""),1);
        return httpReq.asResponseList(ConfigData.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result)->{callback.onSuccess(result);},
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getMessageList(Map<String, String> params, final ApiCallback<MessageInfo> callback) {
        // Works like getMessageByFlag but calls a third message path. The params are passed
        // through and the reply is parsed as MessageInfo.
        return getApi(RxHttp.get(getBaseUrl() + messageListPath))
                .addAll(params)
                .asResponse(MessageInfo.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }
}
