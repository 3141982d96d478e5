/*
 * Requests short share links for a target type and id and reports the result to a UI callback.
 * getShareUrl formats the path, sends a GET through the base API wrapper and passes the parsed
 * ShareUrlData to the callback's onSuccess, with errors going to ShareUrlErrorHandler.
 * notifyFailed passes an error's code and message to a callback and lets anything the callback
 * throws propagate without wrapping.
 */
package com.lordevel.sports.zb1.provider;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.callback.OnUICallback;
import com.lordevel.sports.zb1.data.ShareUrlData;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import app.share.ShareUrlErrorHandler;

import rxhttp.RxHttp;

public class ShareUrlProvider extends BaseHttpApi {
    /**
     * The two %s slots take the target type and then the target id. For example, type "news" and
     * id "42" give the base URL plus "-news/shorturl/news/42".
     */
    private static final String shortUrlPattern = StringChartEncrypt.url_qiu + "-news/shorturl/%s/%s";
    private static final String shareConfigUrl = StringChartEncrypt.url_qiu + "-support/cms/config/find/share/system";

    /**
     * Maps the short-link path prefix to a readable label. A new map is built on each call.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> apiMap = new HashMap<>();
        apiMap.put(StringChartEncrypt.url_qiu + "-news/shorturl/", "分享链接获取");
        return apiMap;
    }

    /**
     * Declared to throw Exception so that notifyFailed catches whatever the callback throws.
     */
    private static void dispatchFailed(OnUICallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public Disposable getShareUrl(String targetType, String targetId, OnUICallback<ShareUrlData> callback) {
        String url = String.format(shortUrlPattern, targetType, targetId);
        return getApi(RxHttp.get(url)).asResponse(ShareUrlData.class).subscribe(callback::onSuccess, new ShareUrlErrorHandler(callback));
    }

    public static void notifyFailed(OnUICallback callback, ErrorInfo info) {
        try {
            dispatchFailed(callback, info);
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally, so the caught throwable, checked or not, leaves
            // notifyFailed as it is. The throw keyword only marks that this path does not
            // continue.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so it raises no ClassCastException and the
        // original throwable propagates.
        throw (T) thrown;
    }
}
