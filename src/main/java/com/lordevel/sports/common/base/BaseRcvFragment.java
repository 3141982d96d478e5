/*
 * Turns BaseRefreshFragment into a refreshable list page. Subclasses supply the adapter and the
 * refresh request, and may add paging and click handling. The first load and every retry both run
 * showPageLoading, then onRefresh.
 */
package com.lordevel.sports.common.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordevel.sports.baselib.R;
import com.lordevel.sports.baselib.base.recycler.header.CommonRefreshHeader;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import android.view.View;

/**
 * List fragment: a SmartRefreshLayout holding a RecyclerView, under a PlaceholderView (id xe).
 * initView finds the views, installs createRefreshHeader() and createAdapter() and routes
 * refresh to onRefresh(), load-more to loadMoreData(), item clicks to onListItemClick /
 * onListItemChildClick; bindEvent makes the error page's retry reload; initData shows the
 * loading page and calls onRefresh().
 */
public abstract class BaseRcvFragment extends BaseRefreshFragment {

    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected BaseQuickAdapter quickAdapter;

    @Override
    protected int getLayoutId() {
        // The layout must contain common_rcv_refresh, common_rcv_list and xe, because initView and
        // getPlaceholderView look up views by these ids.
        return R.layout.common_rcv_fragment;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.common_rcv_refresh);
        recyclerView = findView(R.id.common_rcv_list);
        // A vertical linear list by default; a subclass can set another manager after calling
        // super.initView.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RefreshHeader header = createRefreshHeader();
        // Overriding createRefreshHeader to return null keeps the layout's own header.
        if (header != null) {
            refreshLayout.setRefreshHeader(header);
        }
        refreshLayout.setOnRefreshListener(layout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> loadMoreData());
        // createAdapter must return an adapter, because the next lines use it without a null
        // check.
        quickAdapter = createAdapter();
        quickAdapter.setOnItemClickListener((adapter, view, position) -> onListItemClick(adapter, view, position));
        quickAdapter.setOnItemChildClickListener((adapter, view, position) -> onListItemChildClick(adapter, view, position));
        recyclerView.setAdapter(quickAdapter);
    }

    @Override
    protected void bindEvent() {
        PlaceholderView placeholderView = getPlaceholderView();
        if (placeholderView != null) {
            // A retry repeats initData's steps: the loading page first, then onRefresh.
            placeholderView.setPageErrorRetryListener(v -> {
                showPageLoading();
                onRefresh();
            });
        }
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefresh();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Looked up on each call rather than stored, so it returns null before the view exists.
        return findView(R.id.xe);
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    protected RefreshHeader createRefreshHeader() {
        return new CommonRefreshHeader(getActivity());
    }

    protected abstract BaseQuickAdapter createAdapter();

    protected abstract void onRefresh();

    /**
     * Empty by default, so a load-more gesture starts no request unless this is overridden.
     */
    protected void loadMoreData() {
    }

    protected void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
