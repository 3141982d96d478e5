/*
 * Pages through the experts the user follows. refresh asks for page 1 into refreshData, and
 * loadMore asks for the next page into loadMoreData; both go through load and requestPage. page
 * holds the last page number that requestPage recorded through the lambda that load gives it.
 */
package com.lordevel.sports.zb2.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.user.service.UserHttpApi;
import com.lordevel.sports.zb2.model.entity.FocusListBean;

import java.util.List;

import rxhttp.RxHttp;

/**
 * The experts the user follows, page by page, and following or unfollowing one of them. An empty
 * next page comes back as the error Integer.MAX_VALUE ("no more data").
 */
public class MySubscribeVM extends BaseViewModel {

    private static final String FOCUS_LIST_URL = StringChartEncrypt.url_qiu + "-prophecy/expert/attention/list";
    private static final int PAGE_SIZE = 20;

    public MutableLiveData<LiveDataResult<List<FocusListBean.FocusBean>>> refreshData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<FocusListBean.FocusBean>>> loadMoreData = new MutableLiveData<>();

    private final UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Starts at 1, so loadMore before any refresh asks for page 2. Once pages 1 and 2 are recorded
     * it holds 2, and loadMore asks for page 3. Two loadMore calls made before the first one is
     * recorded both ask for the same page.
     */
    private int page = 1;

    public MySubscribeVM(@NonNull Application application) {
        super(application);
    }

    public void refresh() {
        load(1, refreshData);
    }

    public void loadMore() {
        load(page + 1, loadMoreData);
    }

    private void load(int pageNo, MutableLiveData<LiveDataResult<List<FocusListBean.FocusBean>>> target) {
        // The lambda, not load itself, moves page. Even refresh resets it to 1 only when
        // requestPage runs the lambda.
        requestPage(getRxHttp(RxHttp.get(FOCUS_LIST_URL))
                .add("page", pageNo)
                .add("pageSize", PAGE_SIZE)
                .asResponseList(FocusListBean.FocusBean.class), pageNo, target, () -> page = pageNo);
    }

    /** followed true unfollows the user, false follows them. */
    public void attentionAction(int userId, boolean followed, ApiCallback callback) {
        if (followed) {
            onScopeStart(userHttpApi.cancelAttention(String.valueOf(userId), callback));
        } else {
            onScopeStart(userHttpApi.getAttentionResult(String.valueOf(userId), callback));
        }
    }
}
