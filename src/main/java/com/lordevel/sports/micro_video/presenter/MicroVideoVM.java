/*
 * Loads the short-video list page by page from the video API and runs the actions on a single
 * video: follow, like, favourite, play report, delete and download. refresh asks for the start
 * page taken from the params and publishes it to refreshData. loadMore asks for the page after the
 * last one that loaded and publishes it to loadMoreData. Only a successful answer moves pageNum
 * forward, and the loadingMore flag keeps a second loadMore from starting while one is still
 * pending. Every request is handed to onScopeStart.
 */
package com.lordevel.sports.micro_video.presenter;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.callback.LifecycleDownloadCallback;
import com.lordevel.sports.common.data.bean.MicroVideo;
import com.lordevel.sports.common.data.bean.MicroVideoResponse;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.user.service.UserHttpApi;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The short-video page's data: the list (first page into refreshData, later pages into
 * loadMoreData, paged by the start params) and the actions on one video.
 */
public class MicroVideoVM extends BaseViewModel {
    public final MutableLiveData<LiveDataResult<List<MicroVideo>>> refreshData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<List<MicroVideo>>> loadMoreData = new MutableLiveData<>();

    private final MicroVideoHttpApi httpApi = new MicroVideoHttpApi();
    private final UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Private copy of the start params; every request builds its query from this map.
     */
    private Map<String, String> params = new HashMap<>();
    private RecyclerView recyclerView;
    /**
     * Last page that loaded successfully, or the start page after setParams. For example, with
     * start pageNum "3" it is 3, the next loadMore asks for 4, and a success sets it to 4.
     */
    private int pageNum;
    /**
     * Set by loadMore and cleared by either callback, whichever request finishes, so an answer to
     * a refresh also clears it.
     */
    private boolean loadingMore;

    public MicroVideoVM(@NonNull Application application) {
        super(application);
    }

    public void setParams(Map<String, String> params) {
        // The map is copied, so later changes to the caller's map do not reach this ViewModel.
        // Math.max keeps the page at 1 or more whatever toInt returns.
        this.params = new HashMap<>(params);
        pageNum = Math.max(1, StringParser.toInt(params.get("pageNum")));
    }

    /** The pager the list is shown in: its fling is stopped when the list is loaded anew. */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void refresh() {
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
        // A refresh always starts again from the params' page, not from pageNum; a successful
        // refresh then resets pageNum to it.
        requestPage(Math.max(1, StringParser.toInt(params.get("pageNum"))), refreshData);
    }

    /** The next page, unless the params turn paging off or a page is on its way. */
    public void loadMore() {
        // Only the exact string "false" turns paging off; a missing key or any other value leaves
        // it on.
        if ("false".equals(params.get("isEnableLoadMore")) || loadingMore) {
            return;
        }
        loadingMore = true;
        requestPage(pageNum + 1, loadMoreData);
    }

    private void requestPage(int page, MutableLiveData<LiveDataResult<List<MicroVideo>>> target) {
        Map<String, String> query = new HashMap<>(params);
        // position is removed so it is never sent with the query, and pageNum is overwritten with
        // the page being asked for.
        query.remove("position");
        query.put("pageNum", String.valueOf(page));
        onScopeStart(httpApi.getVideoList(query, new ApiCallback<MicroVideoResponse>() {
            @Override
            public void onSuccess(MicroVideoResponse data) {
                loadingMore = false;
                // On failure pageNum stays as it was, so the next loadMore asks for the same page
                // again.
                pageNum = page;
                LiveDataResult<List<MicroVideo>> result = new LiveDataResult<>();
                // A null response is delivered as a result with null data, not as an error.
                result.setData(data == null ? null : data.getList());
                target.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                loadingMore = false;
                LiveDataResult<List<MicroVideo>> result = new LiveDataResult<>();
                result.setError(code, msg);
                target.setValue(result);
            }
        }));
    }

    /** follow is the current state: a followed author is unfollowed, others followed. */
    public void follow(boolean follow, String userId, LifecycleCallback<String> callback) {
        // follow true calls cancelAttentionString and false calls getAttentionResultString; the
        // same callback receives the answer either way.
        onScopeStart(follow ? userHttpApi.cancelAttentionString(userId, callback)
                : userHttpApi.getAttentionResultString(userId, callback));
    }

    /** isLike is the current state: a liked video is unliked, others liked. */
    public void like(String id, boolean isLike, LifecycleCallback<String> callback) {
        // The opposite of the current state is sent, so the server is told the state wanted after
        // the tap.
        onScopeStart(httpApi.like(id, !isLike, callback));
    }

    public void reportPlay(String id, LifecycleCallback<String> callback) {
        onScopeStart(httpApi.reportPlay(id, callback));
    }

    /** collect is the current state: a favourite is dropped, others added. */
    public void favorite(boolean collect, String id, LifecycleCallback<String> callback) {
        onScopeStart(httpApi.favorite(id, !collect, callback));
    }

    public void deleteVideo(String id, LifecycleCallback<String> callback) {
        onScopeStart(httpApi.delete(id, callback));
    }

    /** Saves the video into the app's movies folder. */
    public void download(Context context, String url, LifecycleDownloadCallback<String> callback) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // The name is the part after the last '/'. For example ".../v/clip.mp4" gives "clip.mp4";
        // a URL ending in '/' gives an empty name, which falls back to "video.mp4". A query string
        // stays in the name.
        String name = url.substring(url.lastIndexOf('/') + 1);
        onScopeStart(httpApi.download(url, new File(dir, name.isEmpty() ? "video.mp4" : name).getPath(), callback));
    }
}
