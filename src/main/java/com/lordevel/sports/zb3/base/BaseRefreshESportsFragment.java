/*
 * Base for esports list fragments that share a SmartRefreshLayout supplied by the subclass.
 * initRefreshLayout is not called here, so a subclass calls it to wire pull-down to loadData, then
 * calls finishRefresh when loading ends. The other helpers toggle load-more, show an empty page
 * and build a vertical divider.
 */
package com.lordevel.sports.zb3.base;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.common.base.BaseRefreshFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Esports list page: BaseRefreshFragment whose pull-to-refresh reloads through loadData(). Its bindEvent step runs
 * initListeners, then observeViewModels.
 */
public abstract class BaseRefreshESportsFragment extends BaseRefreshFragment {

    protected abstract SmartRefreshLayout getRefreshLayout();

    protected abstract void loadData();

    protected void initListeners() {
    }

    protected void observeViewModels() {
    }

    @Override
    protected void bindEvent() {
        // Listeners are set up before view models are observed, so handlers exist before the first
        // delivery.
        initListeners();
        observeViewModels();
    }

    protected void initRefreshLayout() {
        getRefreshLayout().setOnRefreshListener(refreshLayout -> loadData());
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        getRefreshLayout().setEnableLoadMore(enabled);
    }

    protected void finishRefresh() {
        getRefreshLayout().finishRefresh();
    }

    public void showPageEmpty() {
        showPageEmpty(null);
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getHostContext(), DividerItemDecoration.VERTICAL);
    }

    protected Context getHostContext() {
        // Returns the base fragment's mContext, which getItemDecoration uses to build the divider.
        return mContext;
    }
}
