/*
 * Shows the history list for one match, index type and company, using an IndexHistoryStrategy
 * chosen from the index type in the Intent's IndexParams to supply the title, title view, column
 * titles and adapter. initVM reads the params and the cached company list, and initView and
 * bindEvent need it to have run first, because they dereference params, strategy and
 * selectedCompany. Each request sends the match id, the selected company's book id, the index type
 * and the title-bar toggle's selected state through setRequestParams, then calls refresh or
 * loadMore on IndexHistoryDetailVM. Results come back on refreshData, which replaces the list and
 * fills the head summary, and on loadMoreData, which appends to the list.
 */
package com.lordevel.sports.zb.ui.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.utils.DefaultV;
import com.lordevel.sports.baselib.widget.placeholder.HomePlaceholderView;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseRefreshActivity;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.data.CompanyWheel;
import com.lordevel.sports.zb.data.IndexHistoryData;
import com.lordevel.sports.zb.data.IndexHistoryItem;
import com.lordevel.sports.zb.data.IndexParams;
import com.lordevel.sports.zb.ui.detail.vm.IndexHistoryDetailVM;
import com.lordevel.sports.zb.ui.detail.widget.IndexHistoryHeadView;
import com.lordevel.sports.zb.ui.match.dialog.IndexCompanySelectDialog;
import com.lordevel.sports.zb.ui.match.score.adapter.DXIndexHistoryStrategy;
import com.lordevel.sports.zb.ui.match.score.adapter.EURIndexHistoryStrategy;
import com.lordevel.sports.zb.ui.match.score.adapter.IndexHistoryStrategy;
import com.lordevel.sports.zb.ui.match.score.adapter.JQIndexHistoryStrategy;
import com.lordevel.sports.zb.ui.match.score.adapter.RQIndexHistoryStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationSettingsActivity extends BaseRefreshActivity {

    /**
     * Carries company lists from start() to the new screen, keyed by IndexParams.getKey(), so they
     * never go into the Intent; the entry is removed when the screen finishes, and kept for the
     * new instance when a configuration change recreates it. Two open screens with the same key
     * share one entry, and closing either removes it for both.
     */
    private static Map<String, List<CompanyWheel>> companyCache = new HashMap<>();
    private HomePlaceholderView placeholderView;
    private CommonTitleBar titleBar;
    private FrameLayout titleContainer;
    private IndexHistoryHeadView headView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Not null after initVM, because a missing or wrongly typed "params" extra falls back to a new
     * IndexParams.
     */
    private IndexParams params;
    /**
     * Not null after initVM, since listOrEmpty turns a missing cache entry into an empty list;
     * when it is empty, tapping the company name opens no dialog.
     */
    private List<CompanyWheel> companies;
    private IndexHistoryStrategy strategy;

    /**
     * Starts from the book name and id carried in params and is replaced only by selectCompany;
     * its book id is what every request sends.
     */
    private CompanyWheel selectedCompany;
    /**
     * The title bar's right custom view; its selected state is seeded from params.isSameHistory()
     * and read again on each request, so the choice lives in the view rather than in a field.
     */
    private View sameHistoryToggle;
    private IndexHistoryDetailVM viewModel;

    /**
     * Supplied by the strategy for the match type, and shared by both observers: refreshData
     * replaces its list and loadMoreData appends to it.
     */
    private BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.le9;
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        // Sends the current parameters again instead of relying on the last refresh, so the next
        // page follows the company and toggle state that are selected now.
        viewModel.setRequestParams(
                params.getMatchId(),
                selectedCompany.getBookId(),
                params.getIndexType(),
                sameHistoryToggle.isSelected());
        viewModel.loadMore();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        requestData();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The error placeholder's retry also calls initData, so a retry goes back to full-page
        // loading instead of the dialog loader.
        showPageLoading();

        requestData();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(IndexHistoryDetailVM.class);

        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("params");
            if (serializable != null && serializable instanceof IndexParams) {
                params = (IndexParams) serializable;
            }
        }
        if (params == null) {
            params = new IndexParams();
        }
        // Reads the list that start() stored under this key; the entry is shared, not copied, so
        // it is the same list object start() was given.
        companies = DefaultV.listOrEmpty(companyCache.get(params.getKey()));
        selectedCompany = new CompanyWheel(params.getBookName(), params.getBookId());
        // Must come after the params fallback, since the strategy is picked from
        // params.getIndexType().
        strategy = createStrategy();
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.xw);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        TextView tvTips = findView(R.id.xwy);
        if (tvTips != null) {
            tvTips.setText(StringChartEncrypt.ch_p_tips);
        }

        sameHistoryToggle = titleBar.getRightCustomView();
        // Restores the toggle from params before any request reads it, so the first load already
        // uses the right flag.
        sameHistoryToggle.setSelected(params.isSameHistory());

        titleBar.setCenterTitle(strategy.getTitle() + "-" + getIntent().getStringExtra("allHalfTitle"));
        placeholderView = findViewById(R.id.xe);
        titleContainer = findViewById(R.id.xwp);
        // The strategy builds a header row for the match type and adds it to the container; this
        // runs once, so the row does not follow later company or toggle changes.
        titleContainer.addView(strategy.getTitleView(this, titleContainer, params.getMatchType()));

        headView = findViewById(R.id.xdo);
        headView.setTypeName(DefaultV.orEmpty(strategy.getName()) + StringChartEncrypt.ch_p);
        headView.setCompanyName(selectedCompany.getBookName());

        refreshLayout = findViewById(R.id.xc);
        setupRefreshLayout();
        refreshLayout.setEnableRefresh(true);
        // Load more stays off until a refresh returns at least one item; the refreshData observer
        // turns it on.
        refreshLayout.setEnableLoadMore(false);
        setRefreshFooter(AppUtils.getString(R.string.t2));

        recyclerView = findViewById(R.id.a7);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = strategy.getAdapter(params.getMatchType());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        sameHistoryToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is flipped before requestData, because requestData reads
                // isSelected() to build the request.
                v.setSelected(!v.isSelected());
                showDialogLoading();
                requestData();
            }
        });

        headView.setCompanyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field, so a company list that start() left empty makes
                // showCompanyDialog return at once.
                showCompanyDialog(companies);
            }
        });

        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<IndexHistoryItem>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IndexHistoryItem>> listLiveDataResult) {
                // Loaders and refresh states are cleared before the null check, so even a null
                // result stops every spinner; resetNoMoreData also clears a no-more-data state
                // left by an earlier load more.
                hidePageLoading();
                hideDialogLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                getRefreshLayout().resetNoMoreData();
                if (listLiveDataResult == null) {
                    return;
                }
                // Stays null when the call failed, the list is empty, or the first item is null;
                // the fallback below then fills the head from an empty IndexHistoryData.
                IndexHistoryData data = null;
                if (listLiveDataResult.isSuccess()) {
                    List<IndexHistoryItem> historyItems = DefaultV.listOrEmpty(listLiveDataResult.getData());
                    if (!historyItems.isEmpty()) {
                        // Only the first item's getIndexHistory() feeds the head summary; the
                        // other items only fill the list.
                        IndexHistoryItem historyItem = historyItems.get(0);
                        if (historyItem != null) {
                            data = historyItem.getIndexHistory();
                        }
                    } else {
                        showPageEmpty(AppUtils.getString(R.string.ko));
                    }
                    adapter.setNewData(historyItems);
                    // For example, three items turn load more on; an empty success shows the empty
                    // page with load more off.
                    getRefreshLayout().setEnableLoadMore(!historyItems.isEmpty());
                } else {
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().setEnableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.ko));
                }
                if (data == null) {
                    data = new IndexHistoryData();
                }

                // The head reads indexes 0 to 2, so every strategy must return at least three
                // column titles, even for an empty IndexHistoryData.
                String[] columnTitles = strategy.getColumnTitles(data);
                headView.setTitles(
                        columnTitles[0],
                        columnTitles[1],
                        columnTitles[2]
                );
                // The same data object supplies both the rates and the values, so the head always
                // shows one item's figures.
                headView.setRates(
                        data.getWRate(),
                        data.getDrawRate(),
                        data.getLoseRate()
                );
                headView.setValues(
                        data.getValue0(),
                        data.getValuex(),
                        data.getValue1()
                );
            }
        });

        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<IndexHistoryItem>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IndexHistoryItem>> listLiveDataResult) {
                hidePageLoading();
                hideDialogLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();

                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccess()) {
                    // With no list in the adapter, the page becomes the list as it is; otherwise
                    // it is appended and the whole list redrawn instead of only the inserted
                    // range.
                    if (adapter.getData() == null) {
                        adapter.setNewData(listLiveDataResult.getData());
                    } else {
                        adapter.getData().addAll(DefaultV.listOrEmpty(listLiveDataResult.getData()));
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Only a failure whose code equals Integer.MAX_VALUE ends with no more data; any other
                    // failure leaves the list and footer unchanged.
                    if (listLiveDataResult.getCode() == Integer.MAX_VALUE) {
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    private IndexHistoryStrategy createStrategy() {
        // Each case group maps four index-type codes to one strategy; any code not listed gets
        // RQIndexHistoryStrategy.
        switch (params.getIndexType()) {
            // 欧赔
            case 2:
            case 128:
            case 12:
            case 133:
                return new EURIndexHistoryStrategy();

            // 大小
            case 3:
            case 122:
            case 14:
            case 134:
                return new DXIndexHistoryStrategy();

            // 进球数
            case 9:
            case 130:
            case 26:
            case 135:
                return new JQIndexHistoryStrategy();

            // 让球
            default:
                return new RQIndexHistoryStrategy();
        }
    }

    private void selectCompany(CompanyWheel wheel) {
        // A null pick is ignored, leaving the current company and list untouched.
        if (wheel == null) {
            return;
        }
        selectedCompany = wheel;
        // The head shows the new name at once, before the request returns, and the refresh uses
        // the dialog loader so the current list stays visible.
        headView.setCompanyName(wheel.getBookName());
        showDialogLoading();
        requestData();
    }

    /**
     * Shared by the first load, pull to refresh, the toggle and the company pick; it always calls
     * refresh, so the result replaces the list instead of appending to it.
     */
    private void requestData() {
        viewModel.setRequestParams(
                params.getMatchId(),
                selectedCompany.getBookId(),
                params.getIndexType(),
                sameHistoryToggle.isSelected());
        viewModel.refresh();
    }

    private void showCompanyDialog(List<CompanyWheel> companies) {
        if (companies == null || companies.isEmpty()) {
            return;
        }
        IndexCompanySelectDialog dialog = new IndexCompanySelectDialog()
                .setCompanyList(companies)
                .setOnCompanySelectListener(new IndexCompanySelectDialog.OnCompanySelectListener() {
                    @Override
                    public void onCompanySelected(CompanyWheel company) {
                        selectCompany(company);
                    }
                });
        if (selectedCompany != null) {
            dialog.setSelectedCompany(selectedCompany);
        }
        // The dialog calls selectCompany only through the listener set above, so closing it
        // without a pick triggers no request.
        dialog.show(getSupportFragmentManager());
    }

    public static void start(Context context, IndexParams param, List<CompanyWheel> companies, String allHalfTitle) {
        // Companies are cached only when the key is non-empty; otherwise the new screen reads no
        // entry and the company dialog never opens. A second start() with the same key overwrites
        // the entry.
        if (param != null && !TextUtils.isEmpty(param.getKey())){
            companyCache.put(param.getKey(), companies);
        }
        Intent intent = new Intent(context, NotificationSettingsActivity.class);
        // IndexParams travels as a Serializable extra, which initVM reads back under the same
        // "params" key.
        intent.putExtra("params", param);
        intent.putExtra("allHalfTitle", allHalfTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same key check as in start(), so only entries that start() could have stored are
        // removed, and only when the screen finishes: a recreated instance still reads its entry.
        if (isFinishing() && params != null && !TextUtils.isEmpty(params.getKey())){
            companyCache.remove(params.getKey());
        }
    }
}
