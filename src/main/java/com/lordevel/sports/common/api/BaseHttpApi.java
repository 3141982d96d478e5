/*
 * Builds and runs RxHttp requests. getApi and getUpApi point a request at the DomainCacheManager
 * domain and attach headers rebuilt on each call. The request helpers run the request on the io
 * scheduler, deliver on the main thread and tie the Disposable to the callback's kind: ApiCallback
 * requests are left to the caller, LifecycleCallback requests are cancelled with their owner, and
 * ScopeCallback requests go to their BaseViewModel's onScopeStart. The Api and Lifecycle error
 * methods share notifyApiError's activity check; the Scope ones do not.
 */
package com.lordevel.sports.common.api;

import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.callback.ScopeCallback;
import com.lordevel.sports.common.manager.LoginManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * Base of the app's HTTP APIs: base URLs, the common request headers, and helpers that run a
 * request and hand its result to an ApiCallback / LifecycleCallback / ScopeCallback.
 */
public class BaseHttpApi {
    /**
     * A relative path on the StringChartEncrypt prefix. The host is added by setDomainIfAbsent
     * when the request is built through getApi.
     */
    public static final String APP_GET_PAY_SWITH_INFO = StringChartEncrypt.url_qiu + "-app/pay/switch";

    /**
     * Read again on every call, so a changed sports.domain property reaches the next request
     * built.
     */
    public static String getBaseUrl() {
        return DomainCacheManager.getInstance().getDomain();
    }

    /** Upload service; served by the same backend. */
    public static String getUpBaseUrl() {
        return getBaseUrl();
    }

    /** Live service; served by the same backend. */
    public static String getLiveBaseUrl() {
        return getBaseUrl();
    }

    public RxHttp getApi(RxHttp rxHttp) {
        return withHeaders(rxHttp, getBaseUrl());
    }

    public RxHttp getUpApi(RxHttp rxHttp) {
        return withHeaders(rxHttp, getUpBaseUrl());
    }

    /**
     * Points the request at domain (unless it names its own) and adds the common headers.
     */
    public static RxHttp withHeaders(RxHttp rxHttp, String domain) {
        rxHttp.setDomainIfAbsent(domain);
        // Values are read now, so a request built before login carries an empty token even if it
        // is sent later.
        for (Map.Entry<String, String> entry : getHeadMap().entrySet()) {
            rxHttp.addHeader(entry.getKey(), entry.getValue());
        }
        return rxHttp;
    }

    /**
     * Headers sent with every request: session token, user id, device, app version and channel.
     */
    public static Map<String, String> getHeadMap() {
        // A fresh map per call with no null values, because every source that may be null passes
        // through nonNull or getUidStr.
        Map<String, String> headers = new HashMap<>();
        headers.put("platform", "android");
        headers.put("token", nonNull(LoginManager.getToken()));
        headers.put("uid", getUidStr());
        headers.put("deviceId", getDeviceId());
        headers.put("version", nonNull(AppUtils.getVersionName()));
        headers.put("channel", getAppChannelValue());
        return headers;
    }

    public static String getAppChannelValue() {
        return nonNull(AppUtils.getChannelCode());
    }

    public static String getDeviceId() {
        return nonNull(AppUtils.getDeviceId());
    }

    /**
     * Id of the logged-in user, null when nobody is logged in.
     */
    public static Long getUid() {
        UserInfo userInfo = LoginManager.getUserInfo();
        return userInfo == null ? null : userInfo.getUid();
    }

    public static String getUidStr() {
        Long uid = getUid();
        // For example, uid 1024 gives "1024". Without a logged-in user the header gets "", not
        // "null".
        return uid == null ? "" : String.valueOf(uid);
    }

    /**
     * Appends key=value to the query of path; a null value leaves the path unchanged.
     */
    public static String fillQuery(String path, String key, Object value) {
        if (value == null) {
            return path;
        }
        // For example, fillQuery("match/list", "page", 2) gives "match/list?page=2". Passing that
        // on with "size", 20 gives "match/list?page=2&size=20".
        return path + (path.contains("?") ? "&" : "?") + key + "=" + value;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    // ---- request helpers ----

    protected <T> Disposable request(RxHttp rxHttp, Class<T> type, ApiCallback<T> callback) {
        // A LifecycleCallback whose static type is ApiCallback lands in this overload. deliver
        // still filters it by activity, but the request is not bound to its owner and runs to the
        // end.
        return onMain(rxHttp.asResponse(type)).subscribe(data -> deliver(callback, data), new BaseHttpApiCallbackErrorHandler(callback));
    }

    protected <T> Disposable requestList(RxHttp rxHttp, Class<T> type, ApiCallback<List<T>> callback) {
        return onMain(rxHttp.asResponseList(type)).subscribe(data -> deliver(callback, data), new BaseHttpApiCallbackErrorDispatcher(callback));
    }

    protected <T> Disposable request(Observable<T> observable, ApiCallback<T> callback) {
        // For a ready-made Observable only threading is added; headers and domain must already be
        // on it.
        return onMain(observable).subscribe(data -> deliver(callback, data), new BaseHttpApiCallbackErrorReporter(callback));
    }

    protected <T> Disposable request(RxHttp rxHttp, Class<T> type, LifecycleCallback<T> callback) {
        // subscribe runs before bind, so bind gets the live Disposable. It can then cancel the
        // request at once if the owner was destroyed in the meantime.
        return bind(onMain(rxHttp.asResponse(type)).subscribe(data -> deliver(callback, data),
                new BaseHttpLifecycleErrorNotifier(callback)), callback);
    }

    protected <T> Disposable requestList(RxHttp rxHttp, Class<T> type, LifecycleCallback<List<T>> callback) {
        return bind(onMain(rxHttp.asResponseList(type)).subscribe(data -> deliver(callback, data),
                new BaseHttpLifecycleErrorDispatcher(callback)), callback);
    }

    protected <T> Disposable request(Observable<T> observable, LifecycleCallback<T> callback) {
        return bind(onMain(observable).subscribe(data -> deliver(callback, data),
                new BaseHttpLifecycleErrorReporter(callback)), callback);
    }

    protected <T> Disposable request(RxHttp rxHttp, Class<T> type, ScopeCallback<T> callback) {
        // Results go straight to onSuccess with no activity check. The only tie to a lifetime is
        // the bind with the ViewModel.
        return bind(onMain(rxHttp.asResponse(type)).subscribe(callback::onSuccess,
                new BaseHttpScopeCallbackErrorHandler(callback)), callback);
    }

    protected <T> Disposable requestList(RxHttp rxHttp, Class<T> type, ScopeCallback<List<T>> callback) {
        return bind(onMain(rxHttp.asResponseList(type)).subscribe(callback::onSuccess,
                new BaseHttpScopeCallbackErrorDispatcher(callback)), callback);
    }

    protected static <T> Observable<T> onMain(Observable<T> observable) {
        // The cold request starts on an io thread when subscribed. Success and error callbacks
        // both run on the main thread, so callbacks may update views.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> void deliver(ApiCallback<T> callback, T data) {
        if (isActive(callback)) {
            callback.onSuccess(data);
        }
    }

    /**
     * False for a LifecycleCallback whose owner is destroyed.
     */
    private static boolean isActive(ApiCallback<?> callback) {
        // Any callback that is not a LifecycleCallback counts as active and always receives its
        // result.
        return !(callback instanceof LifecycleCallback) || ((LifecycleCallback<?>) callback).isActive();
    }

    /**
     * Disposes the request when the callback's owner is destroyed.
     */
    static Disposable bind(Disposable disposable, LifecycleCallback<?> callback) {
        LifecycleOwner owner = callback.getOwner();
        if (owner == null || disposable.isDisposed()) {
            return disposable;
        }
        if (!callback.isActive()) {
            // The owner died before subscribe returned, so ON_DESTROY has already passed and
            // waiting for it would leave the request running.
            disposable.dispose();
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose();
                }
            });
        }
        return disposable;
    }

    /**
     * Disposes the request when the callback's BaseViewModel is cleared.
     */
    static Disposable bind(Disposable disposable, ScopeCallback<?> callback) {
        ViewModel viewModel = callback.getViewModel();
        // A null ViewModel, or one that does not extend BaseViewModel, registers nothing. In that
        // case no code here ever disposes the request.
        if (viewModel instanceof BaseViewModel) {
            ((BaseViewModel) viewModel).onScopeStart(disposable);
        }
        return disposable;
    }

    // ---- error forwarding used by the BaseHttp* error handler classes ----

    public static void notifyApiError(ApiCallback callback, ErrorInfo info) {
        // The activity check shared by every Api and Lifecycle error path before onFailed is
        // called.
        if (isActive(callback)) {
            callback.onFailed(info.getErrorCode(), info.getErrorMsg());
        }
    }

    public static void dispatchApiError(ApiCallback callback, ErrorInfo info) {
        // Behaves exactly like notifyApiError, as do reportApiError and the three lifecycle
        // variants below.
        notifyApiError(callback, info);
    }

    public static void reportApiError(ApiCallback callback, ErrorInfo info) {
        notifyApiError(callback, info);
    }

    public static void notifyLifecycleError(LifecycleCallback callback, ErrorInfo info) {
        notifyApiError(callback, info);
    }

    public static void dispatchLifecycleError(LifecycleCallback callback, ErrorInfo info) {
        notifyApiError(callback, info);
    }

    public static void reportLifecycleError(LifecycleCallback callback, ErrorInfo info) {
        notifyApiError(callback, info);
    }

    public static void notifyScopeError(ScopeCallback callback, ErrorInfo info) {
        // Unlike the paths above, onFailed is called with no activity check at all.
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void dispatchScopeError(ScopeCallback callback, ErrorInfo info) {
        notifyScopeError(callback, info);
    }
}
