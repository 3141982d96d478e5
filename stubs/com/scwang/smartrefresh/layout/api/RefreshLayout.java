// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served). The one-letter members are the names the
// app calls; each is noted with the readable member it does the same as.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    boolean autoRefresh();

    boolean autoLoadMore();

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
