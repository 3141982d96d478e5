package com.lordevel.sports.common.base;

import com.lordevel.sports.baselib.R;
import com.lordevel.sports.baselib.base.recycler.header.CommonRefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * SystemBarActivity with a pull-to-refresh layout (id xc unless getRefreshLayout() is
 * overridden). setupRefreshLayout() installs the header/footer and routes pull-to-refresh to
 * onRefreshData() and load-more to onLoadMoreData().
 */
public abstract class BaseRefreshActivity extends SystemBarActivity {

    protected RefreshLayout getRefreshLayout() {
        return (RefreshLayout) findViewById(R.id.xc);
    }

    protected RefreshHeader createRefreshHeader() {
        return new CommonRefreshHeader(this);
    }

    protected RefreshFooter createRefreshFooter() {
        return null;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected void setupRefreshLayout() {
        RefreshLayout layout = getRefreshLayout();
        if (layout == null) {
            return;
        }
        RefreshHeader header = createRefreshHeader();
        if (header != null) {
            layout.setRefreshHeader(header);
        }
        RefreshFooter footer = createRefreshFooter();
        if (footer != null) {
            layout.setRefreshFooter(footer);
        }
        layout.setEnableRefresh(isRefreshEnabled());
        layout.setEnableLoadMore(isLoadMoreEnabled());
        layout.setOnRefreshListener(refreshLayout -> onRefreshData());
        layout.setOnLoadMoreListener(refreshLayout -> onLoadMoreData());
    }

    public void setRefreshEnable(boolean enable) {
        RefreshLayout layout = getRefreshLayout();
        if (layout != null) {
            layout.setEnableRefresh(enable);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        RefreshLayout layout = getRefreshLayout();
        if (layout != null) {
            layout.setEnableLoadMore(enable);
        }
    }

    protected void onRefreshData() {
    }

    protected void onLoadMoreData() {
    }
}
