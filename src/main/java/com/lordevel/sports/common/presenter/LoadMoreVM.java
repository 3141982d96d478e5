/*
 * Base view model for paged lists. refresh resets pageNum to 1 and loadMore advances it, and each
 * then calls the subclass's load, which must send its request with the callback from
 * getScopeCallback. That callback captures pageNum at the moment it is created and posts results
 * to refreshData for page 1 and to loadMoreData for later pages. It steps pageNum back when a
 * later page fails or comes back empty. isEnableLoadMore gates loadMore; while it is false,
 * loadMore posts a NO_MORE_DATA error and sends no request.
 */
package com.lordevel.sports.common.presenter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.callback.ScopeCallback;
import com.lordevel.sports.common.livedata.LiveDataResult;

import java.util.List;

/**
 * Paged list: refresh() loads page 1 into refreshData, loadMore() loads the next page into
 * loadMoreData. When there is nothing more to load, loadMoreData gets an error with code
 * Integer.MAX_VALUE. Subclasses request the page in load() and pass getScopeCallback() along.
 */
public abstract class LoadMoreVM<T> extends BaseViewModel {
    /**
     * Observers of loadMoreData tell "no more pages" apart from real request failures by this
     * code.
     */
    public static final int NO_MORE_DATA = Integer.MAX_VALUE;

    public MutableLiveData<LiveDataResult<List<T>>> refreshData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<T>>> loadMoreData = new MutableLiveData<>();

    /**
     * 1-based page of the latest request. The callback steps it back after a failed or empty later
     * page, so it stays on the last page that loaded.
     */
    protected int pageNum = 1;
    /** Whether another page may exist; a subclass that pages sets it after each page. */
    protected boolean isEnableLoadMore = false;
    /** The number of items the backend reports in all pages. */
    protected int totalCount;
    /** Whether the next load starts the list anew. */
    protected boolean isReset;

    public LoadMoreVM(@NonNull Application application) {
        super(application);
    }

    protected abstract void load();

    /**
     * The screen whose lifecycle the results are observed in; subclasses that observe their own data override it.
     */
    public void setOwner(LifecycleOwner owner) {
    }

    public void refresh() {
        pageNum = 1;
        load();
    }

    public void loadMore() {
        // When no further page exists, no request is sent and pageNum does not change.
        if (!isEnableLoadMore) {
            postNoMoreData();
            return;
        }
        // pageNum is raised before load, so the callback created inside load captures the new
        // page, for example 3 after 2.
        pageNum++;
        load();
    }

    /**
     * Tag of the results of the current request: the page they belong to.
     */
    public Object getTag() {
        return pageNum;
    }

    /**
     * Callback that posts a page to refreshData (page 1) or loadMoreData (later pages); an empty
     * later page ends loading more.
     */
    protected ScopeCallback<List<T>> getScopeCallback() {
        // This is a snapshot, because pageNum may change before the response arrives. Results are
        // routed and tagged by the page they were requested for, not by the current pageNum.
        final int page = pageNum;
        return new ScopeCallback<List<T>>(this) {
            @Override
            public void onSuccess(List<T> data) {
                int size = data == null ? 0 : data.size();
                // An empty page after the first ends the list. For example, asking for page 4 and
                // getting 0 items sets pageNum back to 3, turns loading more off and posts
                // NO_MORE_DATA. An empty page 1 is posted to refreshData as a normal result.
                if (page > 1 && size == 0) {
                    isEnableLoadMore = false;
                    pageNum = page - 1;
                    postNoMoreData();
                    return;
                }
                LiveDataResult<List<T>> result = new LiveDataResult<>();
                result.setData(data);
                result.setTag(page);
                (page == 1 ? refreshData : loadMoreData).postValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed later page steps pageNum back, so a retry asks for the same page again;
                // a failed page 1 leaves pageNum at 1.
                if (page > 1) {
                    pageNum = page - 1;
                }
                LiveDataResult<List<T>> result = new LiveDataResult<>();
                result.setError(code, msg);
                result.setTag(page);
                (page == 1 ? refreshData : loadMoreData).postValue(result);
            }
        };
    }

    private void postNoMoreData() {
        LiveDataResult<List<T>> result = new LiveDataResult<>();
        result.setError(NO_MORE_DATA, null);
        // The tag is the current pageNum, which at this point is the last page that loaded.
        result.setTag(pageNum);
        loadMoreData.postValue(result);
    }
}
