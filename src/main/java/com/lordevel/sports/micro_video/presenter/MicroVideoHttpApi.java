/*
 * Wraps each short-video endpoint under one base path, adds form or query fields, and passes the
 * request to the shared request helper with a result class and callback. Every method returns the
 * Disposable so callers can cancel. download alone calls RxHttp directly with the given url and
 * forwards progress, the saved path or an error's code and message to its callback.
 */
package com.lordevel.sports.micro_video.presenter;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.callback.LifecycleDownloadCallback;
import com.lordevel.sports.common.data.bean.MicroVideoResponse;

import java.util.Map;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * Short-video requests: the list, like, play report, favourite, delete, comments and the video
 * download.
 */
public class MicroVideoHttpApi extends BaseHttpApi {
    /**
     * All paths below are relative to this base, so "list" becomes PATH + "list".
     */
    private static final String PATH = StringChartEncrypt.url_qiu + "-news/microvideo/";

    /** params: pageNum, pageSize and the list's filters (authorId, type). */
    public Disposable getVideoList(Map<String, String> params, ApiCallback<MicroVideoResponse> callback) {
        RxHttp rxHttp = getApi(RxHttp.get(PATH + "list"));
        // Every map entry becomes a query parameter unchanged; callers put in pageNum, pageSize
        // and filters.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            rxHttp.add(entry.getKey(), entry.getValue());
        }
        return request(rxHttp, MicroVideoResponse.class, callback);
    }

    public Disposable like(String id, boolean like, LifecycleCallback<String> callback) {
        // A form POST with the id and the wanted like state, so the same call both likes and
        // unlikes.
        return request(getApi(RxHttp.postForm(PATH + "like")).add("id", id).add("like", like), String.class, callback);
    }

    public Disposable reportPlay(String id, LifecycleCallback<String> callback) {
        return request(getApi(RxHttp.postForm(PATH + "play")).add("id", id), String.class, callback);
    }

    public Disposable favorite(String id, boolean favorite, LifecycleCallback<String> callback) {
        // Like like, the boolean says which way to set it.
        return request(getApi(RxHttp.postForm(PATH + "favorite")).add("id", id).add("favorite", favorite),
                String.class, callback);
    }

    public Disposable delete(String id, LifecycleCallback<String> callback) {
        return request(getApi(RxHttp.postForm(PATH + "delete")).add("id", id), String.class, callback);
    }

    public Disposable getComments(String videoId, ApiCallback<CommentPage> callback) {
        // Comments come back parsed as a CommentPage.
        return request(getApi(RxHttp.get(PATH + "comment/list")).add("videoId", videoId), CommentPage.class, callback);
    }

    public Disposable addComment(String videoId, String content, ApiCallback<String> callback) {
        return request(getApi(RxHttp.postForm(PATH + "comment/add")).add("videoId", videoId).add("content", content),
                String.class, callback);
    }

    /** Saves the file at url to destPath; the callback gets the progress, then the path. */
    public Disposable download(String url, String destPath, LifecycleDownloadCallback<String> callback) {
        // The url is used as given and does not go through getApi. The OnError cast gives the
        // lambda an error carrying a code and message for onFailed.
        return onMain(RxHttp.get(url).asDownload(destPath, callback::onProgress))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /** The comments of a video and their total. */
    public static class CommentPage {
        private int total;
        private java.util.List<Comment> list;

        public int getTotal() {
            return total;
        }

        public java.util.List<Comment> getList() {
            return list;
        }
    }

    /**
     * One comment: the author's nickname and the text.
     */
    public static class Comment {
        private String nickName;
        private String content;

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }
    }
}
