/*
 * Adds an optional pull-to-refresh layout to SystemBarActivity; nothing is wired until the
 * subclass calls setupRefreshLayout itself.
 */
package com.lordevel.sports.common.base;

import android.view.Gravity;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lordevel.sports.baselib.R;
import com.lordevel.sports.baselib.base.recycler.header.CommonRefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * SystemBarActivity with a pull-to-refresh layout (id xc unless getRefreshLayout() is
 * overridden). setupRefreshLayout() installs the header and routes pull-to-refresh to
 * onRefreshData() and load-more to onLoadMoreData().
 */
public abstract class BaseRefreshActivity extends SystemBarActivity {

    /** The height of the status bar in pixels. */
    protected int getStatusHeight() {
        return ImmersionBar.getStatusBarHeight(this);
    }

    protected RefreshLayout getRefreshLayout() {
        // Returns null when the layout has no view with this id; setupRefreshLayout then does
        // nothing.
        return findViewById(R.id.xc);
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        // Load-more is off unless overridden, so onLoadMoreData is not reached by default.
        return false;
    }

    protected void setupRefreshLayout() {
        RefreshLayout layout = getRefreshLayout();
        if (layout == null) {
            return;
        }
        layout.setRefreshHeader(new CommonRefreshHeader(this));
        layout.setEnableRefresh(isRefreshEnabled());
        layout.setEnableLoadMore(isLoadMoreEnabled());
        layout.setOnRefreshListener(refreshLayout -> onRefreshData());
        layout.setOnLoadMoreListener(refreshLayout -> onLoadMoreData());
    }

    /** Shows the text at the end of the list while loading more. */
    protected void setRefreshFooter(String text) {
        TextView footer = new TextView(this);
        footer.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, 24 above and below, not scaled for screen density.
        footer.setPadding(0, 24, 0, 24);
        footer.setText(text);
        // getRefreshLayout must not return null here, unlike in setupRefreshLayout, which checks
        // for it.
        getRefreshLayout().setRefreshFooter(() -> footer);
    }

    protected void onRefreshData() {
    }

    protected void onLoadMoreData() {
    }
}
