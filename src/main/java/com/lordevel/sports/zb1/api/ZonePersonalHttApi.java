/*
 * Builds paged GET requests for a user's zone lists. Each public method adds its own parameters to
 * its path, then passes the request, the page number and an error handler to requestPage.
 * requestPage adds paging, parses ZoneItem lists on the io scheduler and returns the Disposable.
 * handleZoneError and notifyZoneError both forward to notifyLifecycleError.
 */
package com.lordevel.sports.zb1.api;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.zb1.data.ZoneItem;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import app.zone.ZoneLifecycleErrorHandler;
import app.zone.ZoneLifecycleErrorNotifier;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * Requests of a user's personal zone: the user's posts, articles, comments and moments, page by
 * page. The news service's lists fail through ZoneLifecycleErrorHandler, the moments through
 * ZoneLifecycleErrorNotifier; either hands the failure to the callback while its owner is alive.
 */
public class ZonePersonalHttApi extends BaseHttpApi {

    /**
     * Posts, articles and comments come from the news service; moments come from the live service.
     */
    private static final String POST_LIST_PATH = StringChartEncrypt.url_qiu + "-news/zone/post/list";
    private static final String ARTICLE_LIST_PATH = StringChartEncrypt.url_qiu + "-news/zone/article/list";
    private static final String COMMENT_LIST_PATH = StringChartEncrypt.url_qiu + "-news/zone/comment/list";
    private static final String DYNAMIC_LIST_PATH = StringChartEncrypt.url_qiu + "-live/zone/dynamic/list";
    /**
     * Every page asks for 20 items, so pageNum 3 sends pageNum=3 and pageSize=20.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Has the same body as notifyZoneError; both pass the callback and error to
     * notifyLifecycleError.
     */
    public static void handleZoneError(LifecycleCallback callback, ErrorInfo info) {
        notifyLifecycleError(callback, info);
    }

    public static void notifyZoneError(LifecycleCallback callback, ErrorInfo info) {
        notifyLifecycleError(callback, info);
    }

    public Disposable getPostList(String userId, int pageNum, LifecycleCallback<List<ZoneItem>> callback) {
        return requestPage(getApi(RxHttp.get(POST_LIST_PATH)).add("userId", userId), pageNum, callback,
                new ZoneLifecycleErrorHandler(callback));
    }

    /** type -1: articles of every type. */
    public Disposable getArticleList(String userId, int type, int pageNum, LifecycleCallback<List<ZoneItem>> callback) {
        // type is always sent, including -1.
        return requestPage(getApi(RxHttp.get(ARTICLE_LIST_PATH)).add("userId", userId).add("type", type), pageNum,
                callback, new ZoneLifecycleErrorHandler(callback));
    }

    public Disposable getCommentList(String userId, int pageNum, LifecycleCallback<List<ZoneItem>> callback) {
        return requestPage(getApi(RxHttp.get(COMMENT_LIST_PATH)).add("userId", userId), pageNum, callback,
                new ZoneLifecycleErrorHandler(callback));
    }

    /** A null anchorId is left out (the user's own moments). */
    public Disposable getDynamicList(String userId, String anchorId, int pageNum, LifecycleCallback<List<ZoneItem>> callback) {
        return requestPage(getApi(RxHttp.get(DYNAMIC_LIST_PATH)).add("userId", userId).add("anchorId", anchorId), pageNum,
                callback, new ZoneLifecycleErrorNotifier(callback));
    }

    /**
     * Asks for page pageNum; the answer reaches the callback on the main thread, and nothing once
     * its owner is destroyed.
     */
    private Disposable requestPage(RxHttp rxHttp, int pageNum, LifecycleCallback<List<ZoneItem>> callback, OnError onError) {
        // Paging is added last, after each caller's own parameters; the returned Disposable lets
        // the caller cancel the request before its owner ends.
        return rxHttp.add("pageNum", pageNum).add("pageSize", PAGE_SIZE)
                .asResponseList(ZoneItem.class)
                .subscribeOn(Schedulers.io())
                .as(RxLife.<List<ZoneItem>>asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, onError);
    }
}
