/*
 * Shows e-sports matches for one game type, or for several games when created with the all flag,
 * in a mode picked by the creation arguments. List types 1 and 3 get a seven-day date header and a
 * calendar dialog, type 4 is the followed-matches list with its own empty view, and any other type
 * shows today's matches. Requests go through requestMatches to MatchListVM, whose result reaches
 * showMatches, which refills two adapters (one per layout style) from the same list in the same
 * order. Follow clicks go through CommonMatchVM and update matchItems in place. Event-bus messages
 * drive timed refreshes, filter changes, layout switching, live score pushes, followed-list
 * reloads and a follow deferred until after login.
 */
package com.lordevel.sports.zb3.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.baselib.data.MatchEnum;
import com.lordevel.sports.baselib.data.MatchItem;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.data.event.MatchAttentionEvent;
import com.lordevel.sports.baselib.utils.TimeUtils;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.livedata.LiveDataObserver;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.ErrorUtil;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.common.utils.TimeUtil;
import com.lordevel.sports.common.vm.CommonMatchVM;
import com.lordevel.sports.common.widget.FilterHeaderView;
import com.lordevel.sports.common.widget.calendar.CalendarDialog;
import com.lordevel.sports.common.widget.xpopup.XPopup;
import com.lordevel.sports.manager.MatchListManager;
import com.lordevel.sports.manager.MatchNoticeManager;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.utils.ViewUtil;
import com.lordevel.sports.zb3.R;
import com.lordevel.sports.zb3.base.BaseRefreshESportsFragment;
import com.lordevel.sports.zb3.manager.MatchFilterManager;
import com.lordevel.sports.zb3.model.MatchPush;
import com.lordevel.sports.zb3.model.MatchPushEvent;
import com.lordevel.sports.zb3.ui.activity.CategoryListActivity;
import com.lordevel.sports.zb3.ui.activity.MyFeedbackListActivity;
import com.lordevel.sports.zb3.ui.activity.PerPsActivity;
import com.lordevel.sports.zb3.ui.activity.WActivity;
import com.lordevel.sports.zb3.ui.adapter.MatchListRcvAdapter;
import com.lordevel.sports.match.vm.MatchListVM;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 电竞比赛列表
 */
public class MatchListESportsFragment extends BaseRefreshESportsFragment {

    // 比赛类型
    private int matchType = MatchEnum.DOTA.code;

    /**
     * Loads the match lists; its matchItems LiveData is the only path by which loaded data reaches
     * showMatches.
     */
    private MatchListVM matchListVm;
    /**
     * Sends follow and unfollow requests; the matchId of each result comes back through followData
     * or unfollowData.
     */
    private CommonMatchVM commonMatchVm;
    /**
     * Only in list type 4 is the empty-state layout inflated into this container.
     */
    private FrameLayout contentContainer;
    private FilterHeaderView filterHeader;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    private PlaceholderView placeholderView;

    // 条件查询 日期
    private String selectedDate;

    // 未登录点关注，记录关注item
    private MatchItem pendingItem = null;

    // 列表类型：1、3 显示日期筛选，4 为关注列表
    private int matchListType = 0;
    /**
     * Default layout adapter; collectionAdapter below is the alternate layout. Both are filled
     * from matchItems in the same order, so a row index is valid in both.
     */
    private MatchListRcvAdapter adapter;
    private MatchListRcvAdapter collectionAdapter;
    /**
     * List most recently passed to showMatches; null until the first successful load or collection
     * reload.
     */
    private List<MatchItem> matchItems;
    /**
     * Set only in list type 4 when the container exists; showMatches touches it only in that type.
     */
    private FrameLayout emptyView;

    // 赛事标签筛选
    private int leagueId = -1;

    // favorite：显示全部类型
    private boolean showAll = false;

    /**
     * Packs the creation arguments read back by getIntentData, with the all-games flag off.
     */
    public static MatchListESportsFragment newInstance(int matchType, int matchListType, int leagueId) {
        Bundle args = new Bundle();
        args.putInt("matchType", matchType);
        args.putInt("matchListType", matchListType);
        args.putInt("leagueId", leagueId);
        args.putBoolean("isAll", false);
        MatchListESportsFragment fragment = new MatchListESportsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance but lets the caller set the all-games flag used for the combined
     * followed list.
     */
    public static MatchListESportsFragment newInstanceWithAll(int matchType, int matchListType, int leagueId, boolean isAll) {
        Bundle args = new Bundle();
        args.putInt("matchType", matchType);
        args.putInt("matchListType", matchListType);
        args.putInt("leagueId", leagueId);
        args.putBoolean("isAll", isAll);
        MatchListESportsFragment fragment = new MatchListESportsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        // Without arguments the field defaults stay: DOTA type, list type 0, league -1, all flag
        // off. A bundle missing matchType or matchListType gives 0 for them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchType = bundle.getInt("matchType");
            matchListType = bundle.getInt("matchListType");
            leagueId = bundle.getInt("leagueId", -1);
            showAll = bundle.getBoolean("isAll", false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l69;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return smartRefresh;
    }

    @Override
    protected void initData() {
        // First load shows the full-page loader; the matchItems observer hides it on success.
        showPageLoading();
        loadData();
    }

    @Override
    protected void initVM() {
        matchListVm = getViewModel(MatchListVM.class);
        commonMatchVm = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        contentContainer = findView(R.id.l6r);
        smartRefresh = findView(R.id.l68);
        recyclerView = findView(R.id.l6g);
        placeholderView = findView(R.id.l6o);
        filterHeader = findView(R.id.yy);
        // The header is initialised before its date list is set.
        filterHeader.init();

        // 列表类型 1、3 显示日期筛选头部
        if (matchListType == 1 || matchListType == 3) {
            filterHeader.setVisibility(View.VISIBLE);
        }
        // 默认日期处理
        if (TextUtils.isEmpty(selectedDate)) {
            // The date is formatted as yyyy-MM-dd, the same form onDateBeanClick and
            // onCalendarDateSelected store, so requestMatches sends it unchanged.
            selectedDate = TimeUtil.getNowTime("yyyy-MM-dd");
        }

        // ===== 初始化日期列表 =====
        List<FilterHeaderView.MatchDateBean> dateList = createDateBeans(7);
        // For list types other than 1 and 3, createDateBeans returns an empty list, and the header
        // stays hidden unless the step above showed it.
        filterHeader.setDateList(dateList, selectedDate);

        initRefreshLayout();

        // RecyclerView
        initRecyclerView();

        // Lists arrive whole from each request, so there is no paging.
        setLoadMoreEnabled(false);

        // 日期选择事件（仅列表类型 1、3）
        initDateFilter();

        // favorite
        if (contentContainer != null && matchListType == 4) {
            // Inflated into the container before the empty view is looked up; showMatches relies
            // on emptyView being set in type 4.
            LayoutInflater.from(getContext()).inflate(R.layout.luu, contentContainer);
            emptyView = findView(R.id.lw5);

            TextView txtBtn = findView(R.id.lw0);
            txtBtn.setOnClickListener(this::postAttentionEvent);
        }
    }

    @Override
    protected void initListeners() {
        // A retry from the error page reloads with the page loader shown.
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
    }

    @Override
    protected void observeViewModels() {
        // On error, the error page appears only when the observer's extra is Boolean false;
        // otherwise refresh and dialog loaders end and the current list stays.
        matchListVm.matchItems.observe(this, new LiveDataObserver<List<MatchItem>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                hideDialogLoading();
                if (getExtra() instanceof Boolean) {
                    if ((boolean) getExtra() == false) {
                        showPageError(ErrorUtil.getErrorMsg(msg));
                    }
                }
            }

            @Override
            public void onSuccess(List<MatchItem> matches) {
                finishRefresh();
                hidePageLoading();
                hideDialogLoading();
                showMatches(matches);
            }
        });

        commonMatchVm.followData.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, @Nullable String message) {
                showToastMsgShort(message);
            }

            @Override
            public void onSuccess(String matchId) {
                // A follow success marks the row as followed (1) and redraws it.
                updateFollowState(matchId, true);
            }
        });
        commonMatchVm.unfollowData.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, @Nullable String message) {
                showToastMsgShort(message);
            }

            @Override
            public void onSuccess(String matchId) {
                // The dialog loader shown here is hidden again by reloadCollection or by the next
                // list result or error.
                showDialogLoading();
                updateFollowState(matchId, false);
            }
        });
    }

    @Override
    protected void loadData() {
        // Every plain reload requests without a progress indicator; only the timer passes true.
        requestMatches(false);
    }

    @Override
    protected void loadOnResume() {
        // The list is refetched each time the base class reports a resume.
        loadData();
    }

    /**
     * Keys with matchType appended are heard only by fragments of that game type.
     */
    @Override
    protected void observeEvent() {
        //      定时器消息30s，只刷新当前页，刷新数据
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observe(this, this::onTimerTick);
        //      筛选变化
        LiveEventBus.get("MATCH_FILTER_CHANGE" + matchType, Boolean.class).observe(this, this::onFilterChanged);
        //      排版切换
        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).observe(this, this::switchAdapter);
        //   计分推送
        LiveEventBus.get("MATCH_PUSH_SCORE", MatchPush.class).observe(this, this::applyPushScore);
        //      关注数量变化
        LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + matchType, Boolean.class).observe(this, this::reloadCollection);
        // The all-games list (made with the LOL type) also hears the other games' changes.
        if (showAll) {
            // Together with the key for its own matchType, the all-games fragment reloads when any
            // of the four games' followed counts change.
            for (MatchEnum game : new MatchEnum[]{MatchEnum.DOTA, MatchEnum.CS, MatchEnum.KOG}) {
                LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + game.code, Boolean.class).observe(this, this::reloadCollection);
            }
        }
        //      登录成功 => retryPendingFollow()
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, this::onLoginSuccess);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 通知当前是否为关注列表
        LiveEventBus.get("MATCH_TAB_COLLECTION", Boolean.class).post(matchListType == 4);
    }

    // 赛事日历弹窗
    public void showCalendarDialog(boolean isNextDate) {
        CalendarDialog dialog = new CalendarDialog(getHostContext());
        long now = System.currentTimeMillis();
        // 30 days × 24 × 60 × 60 gives 2,592,000 as an int; × 1000L makes a long 2,592,000,000,
        // which is above the int maximum, so the L suffix is needed before the final × 3 gives
        // 7,776,000,000 ms.
        long threeMonths = 30 * 24 * 60 * 60 * 1000L * 3; // 三个月时间戳
        dialog.setOnDateSelectListener(this::onCalendarDateSelected);
        // Type 1 opens the range forward from now and type 3 opens it backward, matching the
        // direction of createDateBeans.
        if (isNextDate) {
            dialog.setDateRange(now, now + threeMonths);
        } else {
            dialog.setDateRange(now - threeMonths, now);
        }
        new XPopup.Builder(getHostContext()).dismissOnTouchOutside(true).asCustom(dialog).show();
    }

    // 请求赛事
    private void requestMatches(boolean showProgress) {
        // Type 4 ignores the date. Types 1 and 3 use the selected date, and every other type
        // always asks for today's date. The date sent is then posted on MATCH_LIST_SELECT_DATE.
        if (matchListType == 4) {
            if (showAll) {
                // The all-games load always passes true, whatever showProgress is.
                matchListVm.loadAllGames(true);
            } else {
                matchListVm.loadMatches(matchType, showProgress, false);
            }
        } else {
            if (matchListType == 1 || matchListType == 3) {
                if (TextUtils.isEmpty(selectedDate)) {
                    selectedDate = TimeUtil.getNowTime("yyyy-MM-dd");
                }
                matchListVm.loadMatchesForDate(selectedDate, matchType, matchListType, showProgress, leagueId);
                LiveEventBus.get("MATCH_LIST_SELECT_DATE", String.class).post(selectedDate);
            } else {
                String nowDate = TimeUtil.getNowTime("yyyy-MM-dd");
                matchListVm.loadMatchesForDate(nowDate, matchType, matchListType, showProgress, leagueId);
                LiveEventBus.get("MATCH_LIST_SELECT_DATE", String.class).post(nowDate);
            }
        }
    }

    // 请求完数据后显示
    private void showMatches(List<MatchItem> matches) {
        // matches is assumed non-null because isEmpty is called on it. Empty results show the
        // empty view in type 4 and the empty page otherwise.
        matchItems = matches;
        if (matchListType == 4) {
            if (matchItems.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            if (matchItems.isEmpty()) {
                showPageEmpty();
            }
        }

        // 添加数据
        adapter.getData().clear();
        adapter.addData(matchItems);
        collectionAdapter.getData().clear();
        collectionAdapter.addData(matchItems);
    }

    // 初始化日期選擇，UI，EventBinding 选择tab日期
    private void initDateFilter() {
        // Returns early when the fragment is detached or the list type is not 1 or 3, so the
        // header gets no click listeners in those cases.
        if (getContext() == null) {
            return;
        }
        if (matchListType != 1 && matchListType != 3) {
            return;
        }

        // 日期选择字符串
        filterHeader.setOnDateItemClickListener(this::onDateBeanClick);
        // 日历弹窗
        filterHeader.setSelectDateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                // Vibrates, then opens the calendar forward for type 1 and backward for type 3.
                showCalendarDialog(matchListType == 1);
            }
        });
    }

    // 关注设置或取消
    private void toggleFollow(MatchItem item) {
        // A hasFollow of 0 means not followed and sends a follow; any other value sends an
        // unfollow.
        if (item.getHasFollow() == 0) {
            commonMatchVm.follow(item.getMatchType(), item.getMatchId());
        } else {
            commonMatchVm.unfollow(item.getMatchType(), item.getMatchId());
        }
    }

    // 更新关注态，UI+数据
    private void updateFollowState(String matchId, boolean follow) {
        // Only the first row whose id matches is updated.
        int targetIndex = -1;
        for (int i = 0, size = matchItems.size(); i < size; i++) {
            MatchItem item = matchItems.get(i);
            if (!TextUtils.isEmpty(matchId) && matchId.equals(item.getMatchId())) {
                targetIndex = i;
                item.setHasFollow(follow ? 1 : 0);
                break;
            }
        }
        // Indices in matchItems equal adapter positions, because showMatches fills both adapters
        // from this same list in the same order. An empty matchId, or one not listed here, matches
        // no row and no row is redrawn.
        if (targetIndex >= 0) {
            adapter.notifyItemChanged(targetIndex);
            collectionAdapter.notifyItemChanged(targetIndex);
        }
        // 通知主页
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
    }

    private void postAttentionEvent(View v) {
        // The empty view's button posts the attention event with the value -2.
        LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class).post(new MatchAttentionEvent(-2));
    }

    // 打开比赛详情，按比赛类型跳转不同详情
    private void openMatchDetail(String matchId, int matchType) {
        // Repeated fast taps are ignored. Each of the four game codes opens its own detail screen,
        // and any other code does nothing.
        if (ViewUtil.isFastClick()) {
            return;
        }
        if (matchType == MatchEnum.CS.code) {
            MyFeedbackListActivity.start(getHostContext(), matchId);
        } else if (matchType == MatchEnum.DOTA.code) {
            CategoryListActivity.start(getHostContext(), matchId);
        } else if (matchType == MatchEnum.KOG.code) {
            WActivity.start(getHostContext(), matchId);
        } else if (matchType == MatchEnum.LOL.code) {
            PerPsActivity.start(getHostContext(), matchId);
        }
    }

    public List<FilterHeaderView.MatchDateBean> createDateBeans(int days) {
        // Type 1 produces offsets 0 to days−1, with today first and flagged. For days = 7, type 3
        // produces offsets −6 to 0, oldest first, with today last and flagged because i reaches 0
        // there. Other types return an empty list.
        Date now = new Date(System.currentTimeMillis());
        List<FilterHeaderView.MatchDateBean> dates = new ArrayList<>();
        if (matchListType == 1) {
            for (int i = 0; i < days; i++) {
                dates.add(new FilterHeaderView.MatchDateBean(TimeUtils.addDays(now, i), i == 0));
            }
        } else if (matchListType == 3) {
            for (int i = days - 1; i >= 0; i--) {
                dates.add(new FilterHeaderView.MatchDateBean(TimeUtils.addDays(now, -i), i == 0));
            }
        }
        return dates;
    }

    // 头部日期点击
    private void onDateBeanClick(FilterHeaderView.MatchDateBean data, int index) {
        // The picked day is stored per matchType in MatchFilterManager, then reloaded with the
        // page loader.
        selectedDate = TimeUtils.formatDate(data.getDate());
        MatchFilterManager.getInstance().saveDate(matchType, selectedDate);
        showPageLoading();
        loadData();
    }

    // 切换排版后的列表item
    private void onCollectionChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Child clicks are resolved against the data of the adapter that raised them, so positions
        // stay right in either layout.
        handleChildClick(view, position, collectionAdapter.getData());
    }

    // 默认排版的列表item
    private void onListChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        handleChildClick(view, position, adapter.getData());
    }

    // EventBus.tick
    private void onTimerTick(Boolean aBoolean) {
        // Timer refreshes run only while this fragment is resumed and the stored home tab name is
        // "电竞". They request with progress shown.
        String tab = SpUtil.getString("CUR_HOME_TAB_NAME");
        if (isResumed() && "电竞".equals(tab)) {
            requestMatches(true);
        }
    }

    // EventBus.onFilterChanged
    private void onFilterChanged(Boolean aBoolean) {
        // Same guard as the timer, but reloads without progress.
        String tab = SpUtil.getString("CUR_HOME_TAB_NAME");
        if (isResumed() && "电竞".equals(tab)) {
            loadData();
        }
    }

    // 排版切换
    private void switchAdapter(Boolean state) {
        // Events that arrive before initRecyclerView has built the adapters are ignored. true
        // selects the alternate layout.
        if (adapter == null || collectionAdapter == null) {
            return;
        }
        if (state) {
            recyclerView.setAdapter(collectionAdapter);
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    // 更新比分
    private void applyPushScore(MatchPush matchPush) {
        // Pushes are ignored while paused, before any list is shown, or when the id or events are
        // missing.
        if (!isResumed() || matchItems == null || matchItems.isEmpty() || matchPush == null) return;

        final String matchId = matchPush.getMatchId();
        if (TextUtils.isEmpty(matchId)) return;

        final List<MatchPushEvent> pushes = matchPush.getEvents();
        if (pushes == null || pushes.isEmpty()) return;

        // 只取第一个事件
        final MatchPushEvent push = pushes.get(0);

        for (int i = 0, size = matchItems.size(); i < size; i++) {
            final MatchItem item = matchItems.get(i);
            // The first row with a matching id is updated, then the method returns without
            // scanning further.
            if (!matchId.equals(item.getMatchId())) continue;

            // 命中
            item.isScorePush = true;
            item.teamChange = push.getTeam();
            // Game scores are replaced only when the push carries a battle object.
            if (matchPush.getBattle() != null) {
                item.setHostBattleScore(matchPush.getBattle().getHostScore());
                item.setAwayBattleScore(matchPush.getBattle().getAwayScore());
            }
            // Team 1 appends the event type to the host list; any other team value appends it to
            // the away list. The list is then set back on the item.
            if (push.getTeam() == 1) {
                // 主队事件
                List<Integer> list = item.getHostAchieveList();
                list.add(push.getType());
                item.setHostAchieveList(list);
            } else {
                List<Integer> list = item.getAwayAchieveList();
                list.add(push.getType());
                item.setAwayAchieveList(list);
            }

            // Same index in both adapters, since showMatches filled them in the same order.
            adapter.notifyItemChanged(i);
            collectionAdapter.notifyItemChanged(i);
            return; // 命中即可结束，不再继续找
        }
    }

    // 关注数量变化后刷新关注列表
    private void reloadCollection(Boolean b) {
        // Always hides the dialog loader, including the one shown on unfollow success. Only type 4
        // rebuilds its list from MatchListManager's followed lists, in LOL, DOTA, CS, KOG order
        // for the all-games case.
        hideDialogLoading();
        if (matchListType == 4) {
            final List<MatchItem> matches;
            if (showAll) {
                matches = new ArrayList<>();
                final List<MatchItem> allLol = MatchListManager.getInstance().getCollectionList(MatchEnum.LOL.code);
                final List<MatchItem> allDota = MatchListManager.getInstance().getCollectionList(MatchEnum.DOTA.code);
                final List<MatchItem> allCsgo = MatchListManager.getInstance().getCollectionList(MatchEnum.CS.code);
                final List<MatchItem> allKog = MatchListManager.getInstance().getCollectionList(MatchEnum.KOG.code);
                matches.addAll(allLol);
                matches.addAll(allDota);
                matches.addAll(allCsgo);
                matches.addAll(allKog);
            } else {
                matches = MatchListManager.getInstance().getCollectionList(matchType);
            }
            showMatches(matches);
        }
    }

    // 登录后补做未登录时的关注操作
    private void retryPendingFollow() {
        // The stored item is toggled once and cleared, so a later login does not repeat it.
        if (pendingItem == null) {
            return;
        }
        toggleFollow(pendingItem);
        pendingItem = null;
    }

    private void onLoginSuccess(UserInfo userInfo) {
        // The retry runs one second after the login event, posted through the refresh layout view.
        smartRefresh.postDelayed(this::retryPendingFollow, 1000);
    }

    private void handleChildClick(View view, int position, List<MatchItem> data) {
        // Out-of-range positions and null items are ignored.
        if (position < 0 || position >= data.size()) {
            return;
        }
        MatchItem matchItem = data.get(position);
        if (matchItem == null) {
            return;
        }
        // In the follow button branch, a logged-out user's item is kept in pendingItem and the
        // login screen opens with request code 3003; the follow is retried after the login event.
        if (view.getId() == R.id.lg7) {
            //关注/取消关注
            if (LoginManager.getUserInfo() == null) {
                //未登录
                pendingItem = matchItem;
                ARouter.getInstance()
                        .build("/USER/LoginRegisterActivity")
                        .navigation(getActivity(), 3003);
                return;
            }
            toggleFollow(matchItem);
        } else if (view.getId() == R.id.lg3) {
            // Rows of item type 2 never open a detail screen.
            if (matchItem.getItemType() == 2) {
                return;
            }
            openMatchDetail(matchItem.getMatchId(), matchItem.getMatchType());
        }
    }

    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is checked against the data of the adapter that was clicked.
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        MatchItem matchItem = (MatchItem) adapter.getData().get(position);
        if (matchItem.getItemType() == 2) {
            return;
        }
        openMatchDetail(matchItem.getMatchId(), matchItem.getMatchType());
    }

    private void onRetryClick(View view) {
        showPageLoading();
        loadData();
    }

    private void onCalendarDateSelected(int year, int month, int day, int open) {
        // Month and day are zero-padded to two digits, so month 3 and day 7 become "03" and "07",
        // giving the yyyy-MM-dd form used elsewhere.
        String m = String.valueOf(month);
        String d = String.valueOf(day);
        m = month < 10 ? "0" + m : m;
        d = day < 10 ? "0" + d : d;
        String dateStr = year + "-" + m + "-" + d;
        selectedDate = dateStr;
        Date date = TimeUtils.parseDate(dateStr);
        // Stored per matchType like a header pick, then reloaded with the page loader.
        MatchFilterManager.getInstance().saveDate(matchType, selectedDate);
        if (!TimeUtils.getToday().equals(dateStr)) { // 非今天时同步到日期头部
            filterHeader.setSelectDate(date);
        }
        showPageLoading();
        loadData();
    }

    // RCV初始化，列表适配器初始化
    private void initRecyclerView() {
        // ===== 初始化列表适配器 =====
        adapter = new MatchListRcvAdapter(getContext());
        // The alternate layout adapter also receives the list type.
        collectionAdapter = new MatchListRcvAdapter(getContext(), true, matchListType);

        // The first layout comes from the stored layout setting; switchAdapter changes it later.
        if (MatchNoticeManager.isAltTypesetting()) {
            recyclerView.setAdapter(collectionAdapter);
        } else {
            recyclerView.setAdapter(adapter);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(getItemDecoration());

        adapter.setOnItemClickListener(this::handleItemClick);
        collectionAdapter.setOnItemClickListener(this::handleItemClick);
        // Both adapters draw followed-list rows when the list type is 4.
        adapter.setCollection(matchListType == 4);
        collectionAdapter.setCollection(matchListType == 4);
        adapter.setOnItemChildClickListener(this::onListChildClick);
        collectionAdapter.setOnItemChildClickListener(this::onCollectionChildClick);

        // Image loading pauses on any non-idle scroll state and resumes when idle; each non-idle
        // change also posts an empty string on MATCH_LIST_SCROLL.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // 停止滑动时恢复图片加载
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getHostContext()).resumeRequests();
                } else {
                    // 滑动时暂停图片加载
                    LiveEventBus.get("MATCH_LIST_SCROLL", String.class).post("");
                    Glide.with(getHostContext()).pauseRequests();
                }
            }
        });
    }
}
