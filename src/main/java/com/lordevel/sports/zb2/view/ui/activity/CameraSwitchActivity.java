/*
 * Shows a paged list of followed users with pull-to-refresh and load-more, driven by
 * MySubscribeVM: refresh and loadMore requests return through its refreshData and loadMoreData
 * LiveData, which replace or extend the adapter's list. A row's follow control calls
 * attentionAction, flips that row's isAttention on success and posts a FollowState event, while
 * FollowState events from anywhere update matching rows. An empty first page reveals an empty
 * layout whose action button either closes the page or opens the expert list, depending on the
 * entry type given to start. bindEvent relies on the views and adapter created in initView and the
 * view model from initVM.
 */
package com.lordevel.sports.zb2.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.base.BaseRefreshActivity;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.data.bean.FollowState;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.OnMultiClickListener;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.skin.SkinUpdateManager;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb1.ui.home.utils.NavigateToDetailUtil;
import com.lordevel.sports.zb2.model.entity.FocusListBean;
import com.lordevel.sports.zb2.model.vm.MySubscribeVM;
import com.lordevel.sports.zb2.view.ui.adapter.SubscribeAdapter;
import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表
 */
public class CameraSwitchActivity extends BaseRefreshActivity {
    private TextView actionButton;
    private MySubscribeVM viewModel;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SubscribeAdapter adapter;
    private FrameLayout emptyLayout;
    /**
     * Reset to the adapter's item count after each page result, then decremented when a followed
     * row is toggled and incremented when an unfollowed one is.
     */
    private int followCount;
    //入口类型，决定缺省页按钮的行为，103 时关闭当前页面
    private int type;
    private CommonTitleBar titleBar;


    /**
     * The entry type travels as the "typeNullData" extra, which getIntentData reads back with a
     * default of 104.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CameraSwitchActivity.class);
        intent.putExtra("typeNullData", type);
        context.startActivity(intent);
    }

    /**
     * Retry on the error page shows the loading page and asks the view model for a fresh first
     * page.
     */
    private void setupPlaceholderRetry() {
        // 缺省页点击重试 重要！！！
        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));
    }

    /**
     * Only the title bar's left button closes the page; other actions are ignored.
     */
    private void onTitleBarAction(View v, int action, String extra) {
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }

    /**
     * On the x32 view, after a vibration, logged-in users toggle the row's follow state and others
     * are sent to login; the x36 view opens that user's home page with the userId as a string. A
     * null row is ignored.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FocusListBean.FocusBean focusBean = (FocusListBean.FocusBean) adapter.getData().get(position);
        if (focusBean == null) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.x32) {
            VibratorManager.INSTANCE.vibrate();
            if (LoginManager.isLogin()) {
                toggleAttention(focusBean, position);
            } else {
                NavigateToDetailUtil.toLogin(this);
            }
        } else if (viewId == R.id.x36) {
            NavigateToDetailUtil.toUserHome(this,focusBean.userId + "",3);
        }
    }

    private void onRetryClick(View v) {
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        viewModel.loadMore();
    }

    /**
     * Load-more is re-enabled first because an empty or failed refresh turns it off.
     */
    @Override
    protected void onRefreshData() {
        getRefreshLayout().setEnableLoadMore(true);
        viewModel.refresh();
    }

    /**
     * Passes the row's current isAttention as follow, so a followed row calls setAttention(true)
     * and ends up unfollowed, and the reverse for an unfollowed row.
     */
    private void toggleAttention(FocusListBean.FocusBean focusBean, int position) {
        if (focusBean.isAttention) {
            setAttention(true, focusBean, position);
        } else {
            setAttention(false, focusBean, position);
        }
    }

    /**
     * Shows a blocking dialog until the request finishes. On failure the server message is
     * toasted, or string a5 when it is empty. On success with follow true, the row's isAttention
     * becomes false, the n0 toast shows, followCount drops by one and a FollowState with follow
     * false is posted for the user.
     */
    private void setAttention(final boolean follow, final FocusListBean.FocusBean focusBean, int position) {
        showDialogLoading();
        viewModel.attentionAction(focusBean.userId, follow, new ApiCallback() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideDialogLoading();
                ToastUtils.show(TextUtils.isEmpty(errorMsg) ? getString(R.string.a5) : errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                hideDialogLoading();
                List<FocusListBean.FocusBean> list = adapter.getData();
                // The index is checked again because a refresh may have replaced the list while
                // the request was in flight.
                if (!list.isEmpty() && position < list.size()) {
                    list.get(position).isAttention = !follow;
                    adapter.notifyItemChanged(position);
                    if (follow) {
                        ToastUtils.show(getString(R.string.n0));
                        --followCount;
                    } else {
                        ++followCount;
                        ToastUtils.show(getString(R.string.nj));
                    }
                    // 告诉外面关注状态变更了
                    FollowState.postFollowChangeEvent(!follow, focusBean.userId + "");
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        // A signal on this key reruns initData, showing the loading page and reloading the first
        // page; the posted string itself is ignored.
        LiveEventBus.get("KEY_REFRESH_SUBSCRIBE_ACTIVITY", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                initData();
            }
        });
        actionButton.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //入口类型为103时关闭当前页面，否则跳转到达人列表
                if (type == 103) {
                    finish();
                } else {
                    MaterialExpertListActivity.start(CameraSwitchActivity.this, 0);
                }
            }
        });
        titleBar.setListener((v, action, extra) -> onTitleBarAction(v, action, extra));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        // Tapping the row itself opens the same user home page as the x36 child view.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FocusListBean.FocusBean subscribeBean = (FocusListBean.FocusBean) adapter.getData().get(position);
                if (subscribeBean == null) {
                    return;
                }
                NavigateToDetailUtil.toUserHome(CameraSwitchActivity.this,subscribeBean.userId + "",3);
            }
        });

        // Every result first stops the loading page and both refresh and load-more indicators,
        // even a null one. Success replaces the list and enables load-more only if the page has
        // items, otherwise showing the empty layout; failure empties the list, disables load-more
        // and shows the error page with string a5.
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<FocusListBean.FocusBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FocusListBean.FocusBean>> liveDataResult) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (liveDataResult == null) {
                    return;
                }
                boolean hasItems = false;
                if (liveDataResult.isSuccess()) {
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(liveDataResult.getData());
                    hasItems = adapter.getData() != null && adapter.getData().size() > 0;
                    getRefreshLayout().setEnableLoadMore(hasItems);
                    if (!hasItems) {
                        showEmptyLayout();
                    }
                } else {
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().setEnableLoadMore(false);
                    showPageError(getString(R.string.a5));
                }
                // followCount is reset to the new list size on every non-null result.
                followCount = adapter.getData().size();
            }
        });

        // Success appends the page to the current list. A failure whose code is Integer.MAX_VALUE
        // marks the end of data: its message is toasted and load-more finishes with no more data;
        // other failures only stop the indicators.
        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<FocusListBean.FocusBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FocusListBean.FocusBean>> liveDataResult) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (liveDataResult == null) {
                    return;
                }
                if (liveDataResult.isSuccess()) {
                    if (adapter.getData() == null) {
                        adapter.setNewData(liveDataResult.getData());
                    } else {
                        adapter.getData().addAll(liveDataResult.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (liveDataResult.getCode() == Integer.MAX_VALUE) {
                        showToastMsgShort(liveDataResult.getMessage());
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
                followCount = adapter.getData().size();
            }
        });

        // Keeps rows in step with follow changes: the first row with a non-zero userId equal to
        // the event's userId parsed as an int, and a differing state, takes the new state and the
        // list redraws. For example an event ("42", follow true) flips a row with userId 42 from
        // false to true. The event setAttention posts already matches the row it changed, so it
        // causes no redraw. Exceptions are logged and swallowed.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                try {
                    if (followState == null || adapter == null) {
                        return;
                    }
                    List<FocusListBean.FocusBean>list = adapter.getData();
                    if(list == null || list.size() ==0)
                    {
                        return;
                    }
                    boolean followChange = false;
                    for (FocusListBean.FocusBean focusBean : list) {
                        if(focusBean != null){
                            if(focusBean.userId != 0){
                                if(focusBean.userId ==StringParser.toInt(followState.getUserId())
                                        && followState.isFollow() != focusBean.isAttention){
                                    focusBean.isAttention = followState.isFollow();
                                    followChange = true;
                                    break;
                                }
                            }
                        }
                    }
                    if(followChange){
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * A missing extra yields 104, and a null intent leaves type at its default 0; both differ from
     * 103, so the empty-layout button then opens the expert list.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        //不同的入口显示不同的缺省内容，默认104
        type = intent.getIntExtra("typeNullData", 104);

    }

    @Override
    public int getLayoutId() {
        return R.layout.lzw;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Also hides the empty layout, so every new page result clears a previously shown empty state.
     */
    @Override
    public void hidePageLoading() {
        super.hidePageLoading();
        if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Also called by the refresh event observer; shows the loading page before requesting the
     * first page.
     */
    @Override
    protected void initData() {
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MySubscribeVM.class);
    }

    /**
     * setupPlaceholderRetry dereferences placeholderView, so it must follow the view lookups. The
     * adapter starts with an empty list, and the title bar gets status bar mode 1 at night and 0
     * by day.
     */
    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.xe);
        refreshLayout = findViewById(R.id.xc);
        recyclerView = findViewById(R.id.xy2);
        //设置刷新头部，可以下拉刷新，不可上拉加载
        setupRefreshLayout();
        setupPlaceholderRetry();
        emptyLayout = findViewById(R.id.xyu);
        actionButton = findViewById(R.id.xy6);
        titleBar = findViewById(R.id.xw);
        adapter = new SubscribeAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        if (SkinUpdateManager.getInstance().isNightMode()) {
            titleBar.setStatusBarMode(1);
        } else {
            titleBar.setStatusBarMode(0);
        }
    }


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * hidePageLoading also hides emptyLayout, so it must run before the layout is made visible,
     * not after.
     */
    private void showEmptyLayout() {
        hidePageLoading();
        emptyLayout.setVisibility(View.VISIBLE);
    }

}
