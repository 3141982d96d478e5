// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served). The one-letter members are the names the
// app calls; each is noted with the readable member it does the same as.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout resetNoMoreData();

    boolean autoRefresh();

    boolean autoLoadMore();

    boolean isRefreshing();

    boolean isLoading();

    /** finishRefresh(). */
    RefreshLayout p();

    /** finishLoadMore(). */
    RefreshLayout l();

    /** finishLoadMoreWithNoMoreData(). */
    RefreshLayout o();

    /** resetNoMoreData(). */
    RefreshLayout C();

    /** setEnableLoadMore(enabled). */
    RefreshLayout F(boolean enabled);

    /** setEnableLoadMore(enabled). */
    RefreshLayout P(boolean enabled);

    /** setEnableRefresh(enabled). */
    RefreshLayout R(boolean enabled);

    /** setRefreshHeader(header). */
    RefreshLayout P(RefreshHeader header);

    /** setRefreshFooter(footer). */
    RefreshLayout R(RefreshFooter footer);
}
