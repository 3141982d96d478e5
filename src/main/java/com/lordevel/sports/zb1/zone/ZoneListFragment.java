/*
 * Subclasses supply request and may override bindRow; this class builds the adapter and drives
 * paging. Refresh always asks for page 1. Load-more asks for the page after the last one that
 * brought items. Both go through load, whose single callback decides how to apply the answer.
 * pageNum is the only paging state, and only a successful answer changes it.
 */
package com.lordevel.sports.zb1.zone;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.common.base.BaseRcvFragment;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb1.api.ZonePersonalHttApi;
import com.lordevel.sports.zb1.data.ZoneItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of a user's personal zone: what the backend returns for the user, page by page, with
 * pull-to-refresh and load-more. An empty first page shows the empty state, a failed one the error
 * state with retry; an empty later page means no more data, a failed one leaves the list as it is.
 * A row shows a post's or article's title and its time; the other pages bind their own fields.
 */
public abstract class ZoneListFragment extends BaseRcvFragment {

    /**
     * One API object per fragment, used by every subclass's request.
     */
    protected final ZonePersonalHttApi httpApi = new ZonePersonalHttApi();
    /**
     * The last page that added items; a successful first page sets it back to 1.
     */
    private int pageNum = 1;

    /** Asks the backend for page pageNum of this list. */
    protected abstract void request(int pageNum, LifecycleCallback<List<ZoneItem>> callback);

    /**
     * Default row, used where a subclass does not override it.
     */
    protected void bindRow(BaseViewHolder helper, ZoneItem item) {
        helper.setText(R.id.zone_item_text, item.getTitle());
        helper.setText(R.id.zone_item_time, item.getCreateTs());
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<ZoneItem, BaseViewHolder>(R.layout.zone_list_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ZoneItem item) {
                bindRow(helper, item);
            }
        };
    }

    @Override
    protected void onRefresh() {
        load(1);
    }

    @Override
    protected void loadMoreData() {
        load(pageNum + 1);
    }

    private void load(int page) {
        // getViewLifecycleOwner throws when the fragment has no view, so load must run only while
        // the view exists.
        request(page, new LifecycleCallback<List<ZoneItem>>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(List<ZoneItem> items) {
                // The callback does not know which gesture started it, so every answer ends the
                // refresh indicator.
                refreshLayout.finishRefresh();
                if (page == 1) {
                    pageNum = 1;
                    // A new first page re-enables load-more after an earlier no-more-data state.
                    refreshLayout.resetNoMoreData();
                    quickAdapter.setNewData(items);
                    if (items.isEmpty()) {
                        showPageEmpty(getString(R.string.zone_list_empty));
                    } else {
                        hidePageLoading();
                    }
                } else if (items.isEmpty()) {
                    // An empty later page leaves pageNum unchanged. With 3 pages loaded it stays
                    // at 3, so a later load-more asks for page 4 again.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Advanced only once items arrive, for example from 2 to 3.
                    pageNum = page;
                    refreshLayout.finishLoadMore();
                    quickAdapter.addData(items);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // For the same reason as on success, both indicators are ended here.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Only a failed first page clears the list and shows the error. A failed later
                // page keeps the rows and pageNum, so the next load-more asks for the same page.
                if (page == 1) {
                    quickAdapter.setNewData(new ArrayList<>());
                    showPageError(msg);
                }
            }
        });
    }
}
