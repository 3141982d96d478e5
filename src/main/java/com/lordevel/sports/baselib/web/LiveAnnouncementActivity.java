/*
 * Loads announcements through CommonApi into a RecyclerView, with a PlaceholderView for loading
 * and error states. The request is given a ListStateCallback holding the activity, the state view
 * and the adapter. This class never sets list data itself.
 */
package com.lordevel.sports.baselib.web;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.baselib.R;
import com.lordevel.sports.baselib.data.AnnouncementInfo;
import com.lordevel.sports.baselib.widget.placeholder.ListStateCallback;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.config.api.CommonApi;

import java.util.ArrayList;

/**
 * The announcements the backend returns (title, text, time), opened from the mine tab's announcements entry.
 */
@Route(path = "/BASE/LiveAnnouncementActivity")
public class LiveAnnouncementActivity extends SystemBarActivity {

    private final CommonApi commonApi = new CommonApi();
    private PlaceholderView stateView;
    private AnnouncementAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.account_user_list_page;
    }

    @Override
    protected void initView() {
        ((CommonTitleBar) findViewById(R.id.xw)).setCenterTitle(getString(R.string.common_announcement_title));
        stateView = findViewById(R.id.account_collection_state);
        RecyclerView list = findViewById(R.id.account_collection_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnnouncementAdapter();
        list.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // A retry after a page error reruns initData, which shows loading again and sends a fresh
        // request.
        stateView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        stateView.showLoading();
        // The last argument passes the rows through unchanged; R.string.p7 is handed to the
        // callback as its text.
        commonApi.getAnnouncementList(new ListStateCallback<>(this, stateView, adapter, getString(R.string.p7), rows -> rows));
    }

    @Override
    protected void processClick(View v) {
    }

    private static class AnnouncementAdapter extends BaseQuickAdapter<AnnouncementInfo, BaseViewHolder> {
        AnnouncementAdapter() {
            // The adapter starts with an empty list, so nothing shows until data arrives.
            super(R.layout.common_announcement_item, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, AnnouncementInfo item) {
            helper.setText(R.id.common_announcement_title, item.getTitle());
            helper.setText(R.id.common_announcement_content, item.getContent());
            // getCreateTs is shown as it comes; no date formatting happens here.
            helper.setText(R.id.common_announcement_time, item.getCreateTs());
        }
    }
}
