/*
 * Pages through one odds history. setRequestParams must run first, because every request reads the
 * stored match, company, index type and same-history flag. refresh and loadMore both go through
 * request, which differs only in the page number and the LiveData it posts to. The base view
 * model's requestPage runs the call, and the callback passed to it records the page.
 */
package com.lordevel.sports.zb.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.zb.data.IndexHistoryItem;

import java.util.List;

import rxhttp.RxHttp;

/**
 * Pages of one company's odds history for a match. refresh() loads page 1 into refreshData,
 * loadMore() the next page into loadMoreData; an empty next page comes as code Integer.MAX_VALUE
 * (no more data).
 */
public class IndexHistoryDetailVM extends BaseViewModel {
    private static final String indexHistoryUrl = StringChartEncrypt.url_qiu + "-match/index/history";
    private static final int PAGE_SIZE = 20;

    public final MutableLiveData<LiveDataResult<List<IndexHistoryItem>>> refreshData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<List<IndexHistoryItem>>> loadMoreData = new MutableLiveData<>();

    private long matchId;
    private String bookId;
    private int indexType;
    private boolean sameHistory;
    /**
     * Changed only by the callback given to requestPage, so loadMore always asks for the page
     * after the last recorded one; after page 3 it asks for page 4.
     */
    private int page = 1;

    public IndexHistoryDetailVM(@NonNull Application application) {
        super(application);
    }

    public void setRequestParams(long matchId, String bookId, int indexType, boolean sameHistory) {
        this.matchId = matchId;
        this.bookId = bookId;
        this.indexType = indexType;
        this.sameHistory = sameHistory;
    }

    public void refresh() {
        request(1, refreshData);
    }

    public void loadMore() {
        request(page + 1, loadMoreData);
    }

    private void request(int pageNo, MutableLiveData<LiveDataResult<List<IndexHistoryItem>>> target) {
        // sameHistory goes as 1 or 0, and each page holds 20 items. The lambda stores pageNo into
        // page, so a refresh sets it back to 1 and the next loadMore asks for page 2.
        requestPage(getRxHttp(RxHttp.get(indexHistoryUrl))
                .add("matchId", matchId).add("bookId", bookId).add("indexType", indexType)
                .add("sameHistory", sameHistory ? 1 : 0).add("pageNo", pageNo).add("pageSize", PAGE_SIZE)
                .asResponseList(IndexHistoryItem.class), pageNo, target, () -> page = pageNo);
    }
}
