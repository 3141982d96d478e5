/*
 * Shows a paged list of visitor records under two header values, visit count and award, that the
 * caller passes as intent extras. initData fills the header, requests page 1 and observes
 * recordsData, and a single observer handles every result. Pull-to-refresh resets pageNo to 1 and
 * reloads, while load-more increments pageNo and sets loadingMore. The observer reads pageNo and
 * loadingMore to decide whether to show the empty page, replace the rows or append them.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.widget.placeholder.HomePlaceholderView;
import com.lordevel.sports.common.base.BaseRefreshActivity;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.VisitorRecord;
import com.lordevel.sports.user.ui.account.activity.vm.InviteRecordVM;
import com.lordevel.sports.user.ui.account.adapter.VisitorRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NotificationListActivity extends BaseRefreshActivity {
    private CommonTitleBar titleBar;
    private TextView visitCountView;
    private TextView awardView;
    private HomePlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;

    private RecyclerView recordList;
    private VisitorRecordAdapter recordAdapter;
    private InviteRecordVM viewModel;

    /**
     * pageNo is the page most recently requested, starting at 1; loadingMore tells the observer
     * whether the result should be appended to the list or replace it.
     */
    private int pageNo = 1;
    boolean loadingMore;
    private boolean hasLoaded;

    /**
     * Clearing loadingMore makes the observer drop the old rows before adding new ones. The
     * request uses pageNo as it stands, so callers set it to 1 first, as onRefreshData does.
     */
    private void reloadFirstPage() {
        loadingMore = false;
        viewModel.loadRecords(pageNo, false);
    }

    /**
     * The award extra must be a decimal integer string, because initData parses it and throws on
     * null or non-numeric text.
     */
    public static void start(Context context, String uid, String visit, String award) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationListActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("visit", visit);
        intent.putExtra("award", award);
        context.startActivity(intent);
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        loadNextPage();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // The reset comes before the reload because reloadFirstPage does not set pageNo itself.
        pageNo = 1;
        reloadFirstPage();
    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }
    public void loadNextPage() {
        // The pre-increment moves pageNo before the call, so from page 2 the request asks for page
        // 3. The assignment sets loadingMore and also passes true as the second argument.
        viewModel.loadRecords(++pageNo, loadingMore = true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lom;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String visit = intent.getStringExtra("visit");
        String award = intent.getStringExtra("award");
        visitCountView.setText(visit);
        // parseInt throws NumberFormatException if the award extra is missing or not numeric.
        int integral = Integer.parseInt(award);
        // Integer division drops the remainder, so an award of "250" is shown as "2".
        awardView.setText(integral/100 + "");

        viewModel.loadRecords(pageNo, true);

        viewModel.recordsData.observe(this, new Observer<LiveDataResult<VisitorRecord>>(){
            @Override
            public void onChanged(LiveDataResult<VisitorRecord> liveDataResult) {
                // With no data, this only stops the refresh and load-more states and steps a
                // failed load-more back, so the next one asks for the same page. The list and the
                // page loading state stay as they were.
                if (liveDataResult.getData() == null) {
                    if (loadingMore) {
                        pageNo--;
                    }
                    getRefreshLayout().finishRefresh();
                    getRefreshLayout().finishLoadMore();
                    return;
                }
                // A result with data always ends the full-page loading state and the refresh
                // spinner, whatever page it belongs to.
                hidePageLoading();
                getRefreshLayout().finishRefresh();
                List<VisitorRecord.RecordsBean> list = liveDataResult.getData().getRecords();
                // An empty first page replaces the list with the empty view and returns early. The
                // adapter keeps its old rows and load-more is not finished.
                if (pageNo == 1) {
                    if (list == null || list.size() == 0) {
                        showPageEmpty(AppUtils.getString(R.string.p7));
                        return;
                    }
                    getRefreshLayout().setEnableLoadMore(true);
                }
                else {
                    getRefreshLayout().setEnableLoadMore(true);
                }
                // getPages() is a numeric string, and parseInt throws otherwise. On the last page
                // there is no more data to load.
                if (pageNo >= Integer.parseInt(liveDataResult.getData().getPages())) {
                    getRefreshLayout().finishLoadMoreWithNoMoreData();
                }
                else {
                    getRefreshLayout().finishLoadMore();
                }
                // loadingMore is false for the initial load and for refreshes, so the old rows are
                // cleared before the page is added. On load-more the page is appended.
                if (!loadingMore) {
                    recordAdapter.getData().clear();
                }
                if (list != null) {
                    recordAdapter.addData(list);
                    hasLoaded = true;
                }
            }
        });
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(InviteRecordVM.class);
    }

    @Override
    protected void initView() {
        // Every view is looked up before the adapter is attached and the refresh layout is set up,
        // because later steps use these fields.
        placeholderView = findViewById(R.id.xe);
        refreshLayout = findViewById(R.id.xc);
        titleBar = findViewById(R.id.xw);
        TextView centerTextView = titleBar.getCenterTextView();
        centerTextView.setText(AppUtils.getString(R.string.pa));
        centerTextView.setTextColor(Color.parseColor("#555555"));
        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));

        visitCountView = findViewById(R.id.dms);
        awardView = findViewById(R.id.dm1);
        recordList = findViewById(R.id.dm9);
        recordAdapter = new VisitorRecordAdapter(new ArrayList<>());
        recordList.setAdapter(recordAdapter);
        setupRefreshLayout();

        recordList.setLayoutManager(new LinearLayoutManager(this));
        getRefreshLayout().setEnableLoadMore(true);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar actions 1 and 2 both close the screen, and any other action is
                // ignored.
                if (action == 2 || action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {

    }
}
