package com.lordevel.sports.common.base;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lordevel.sports.baselib.R;
import com.lordevel.sports.baselib.base.recycler.header.CommonRefreshHeader;
import com.lordevel.sports.baselib.utils.SoftInputUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * SystemBarActivity with a pull-to-refresh layout (id xc unless getRefreshLayout() is
 * overridden). setupRefreshLayout() installs the header and routes pull-to-refresh to
 * onRefreshData() and load-more to onLoadMoreData(). While isTouchHideSoftInput() holds, a touch
 * outside the focused input box hides the keyboard.
 */
public abstract class BaseRefreshActivity extends SystemBarActivity {

    protected RefreshLayout getRefreshLayout() {
        return (RefreshLayout) findViewById(R.id.xc);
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
        layout.setRefreshHeader(new CommonRefreshHeader(this));
        layout.setEnableRefresh(isRefreshEnabled());
        layout.setEnableLoadMore(isLoadMoreEnabled());
        layout.setOnRefreshListener(refreshLayout -> onRefreshData());
        layout.setOnLoadMoreListener(refreshLayout -> onLoadMoreData());
    }

    protected boolean isTouchHideSoftInput() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View focus = getCurrentFocus();
        if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchHideSoftInput() && focus instanceof EditText) {
            int[] location = new int[2];
            focus.getLocationInWindow(location);
            if (event.getX() < location[0] || event.getX() > location[0] + focus.getWidth()
                    || event.getY() < location[1] || event.getY() > location[1] + focus.getHeight()) {
                SoftInputUtils.d(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /** Shows the text at the end of the list while loading more. */
    protected void setRefreshFooter(String text) {
        TextView footer = new TextView(this);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setText(text);
        getRefreshLayout().setRefreshFooter(() -> footer);
    }

    protected void onRefreshData() {
    }

    protected void onLoadMoreData() {
    }
}
