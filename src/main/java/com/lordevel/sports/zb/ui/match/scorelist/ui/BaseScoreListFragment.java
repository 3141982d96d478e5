/*
 * Loads one score list for a sport and list type, then enriches its rows. refreshData fetches the
 * matches from the list endpoint, or through FollowedVM for list type 4, and both routes end in
 * onMatches or onMatchesFailed. showMatches groups the matches by status, replaces the adapter
 * data and fires four independent extra requests, whose answers HandlerNetResultHelper merges into
 * the rows. Status pushes find a row by match id and hand its position to MatchStateUpdateHelper,
 * which shares the adapter. Arguments must be set through withArguments before getIntentData runs,
 * because it requires them.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordevel.sports.baselib.data.match.MatchFilterConfig;
import com.lordevel.sports.baselib.data.match.MatchScheduleListItemBean;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.base.BaseRefreshFragment;
import com.lordevel.sports.common.livedata.LiveDataObserver;
import com.lordevel.sports.common.utils.ErrorUtil;
import com.lordevel.sports.common.utils.TimeUtil;
import com.lordevel.sports.common.widget.FilterHeaderView;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.data.MatchScheduleScoreBean;
import com.lordevel.sports.zb.data.MatchScoreRootBean;
import com.lordevel.sports.zb.ui.match.scorelist.vm.FollowedVM;
import com.lordevel.sports.zb.ui.match.scorelist.vm.RefreshType;
import com.lordevel.sports.zb.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.zb.common.MatchFilterConstants;
import com.lordevel.sports.zb.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.lordevel.sports.zb.ui.match.scorelist.bean.MatchListOdsResponse;
import com.lordevel.sports.zb.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.lordevel.sports.zb.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * One score list of a sport: list type 1 live, 2 schedule, 3 results, 4 the followed matches. The rows are the
 * started matches, the upcoming ones (under their count header when matches have started), then the finished ones;
 * the odds, period, static-info and extends answers are merged into them, a status push ("MATCH_PUSH_STATUS")
 * moves a row, and a saved named filter shows on the filter header for 3 s.
 */
public class BaseScoreListFragment extends BaseRefreshFragment {
    /**
     * Each path is appended to BaseHttpApi.getBaseUrl(). The four extra paths all take the same
     * comma-separated matchIds parameter.
     */
    static final String SCORE_LIST = "-score/match/list";
    static final String EXTENDS = "-score/match/list/extends";
    static final String ODDS = "-score/match/list/odds";
    static final String PERIOD = "-score/match/list/period";
    static final String STATIC_INFO = "-score/match/list/static";

    /**
     * Assigned in initView from the sport and list type, so it is null until the view is created.
     * The same object is handed to FilterHandlerHelper.
     */
    public MatchFilterConfig filter;

    protected int sportType;
    protected int listType;
    private FollowedVM followedVM;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    private FilterHandlerHelper filterHelper;
    private MatchStateUpdateHelper stateHelper;

    /**
     * Puts both ids into a new Bundle that replaces any arguments already set. It returns the same
     * fragment so a caller can create and configure it in one expression.
     */
    protected static <T extends BaseScoreListFragment> T withArguments(T fragment, int sportType, int listType) {
        Bundle args = new Bundle();
        args.putInt("sportType", sportType);
        args.putInt("listType", listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        // requireArguments throws IllegalStateException when no arguments were set, and a missing
        // key reads as 0.
        sportType = requireArguments().getInt("sportType");
        listType = requireArguments().getInt("listType");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_list;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    @Override
    protected void initView() {
        // The placeholder, refresh layout, filter header and list are found here, so initView must
        // run before bindEvent registers listeners on them.
        placeholderView = findView(R.id.xe);
        refreshLayout = findView(R.id.xc);
        FilterHeaderView filterHeader = findView(R.id.yy);
        filterHeader.init();
        filter = MatchFilterConstants.getFilterConfig(sportType, listType);
        filterHelper = new FilterHandlerHelper(this, filter, filterHeader);
        RecyclerView list = findView(R.id.a7);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data. Type 0 uses the header layout, and types 1 and 2 share
        // the match layout.
        adapter = new BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
            {
                addItemType(0, R.layout.score_header);
                addItemType(1, R.layout.score_match_item);
                addItemType(2, R.layout.score_match_item);
            }

            @Override
            protected void convert(BaseViewHolder helper, MultiItemEntity item) {
                // Header rows carry only their text, shown in the time view, and return early
                // because they have no match to read.
                if (item instanceof MatchScoreRootBean) {
                    helper.setText(R.id.score_time, ((MatchScoreRootBean) item).value);
                    return;
                }
                MatchScheduleListItemBean match = ((MatchScheduleScoreBean) item).getMatch();
                helper.setText(R.id.score_time, TimeUtil.formatTime(match.getMatchTime(), "HH:mm"))
                        .setText(R.id.score_league, match.getLeagueName())
                        .setText(R.id.score_host, match.getHostTeamName())
                        .setText(R.id.score_guest, match.getGuestTeamName())
                        .setText(R.id.score_score, match.getStatus() == 1 ? "-"
                                : match.getHostTeamScore() + ":" + match.getGuestTeamScore())
                        .setText(R.id.score_odds, match.odds)
                        .setText(R.id.score_period, match.period);
            }
        };
        list.setAdapter(adapter);
        // The helper works on this same adapter, so its moves change the rows that onStatusPush
        // later searches.
        stateHelper = new MatchStateUpdateHelper(adapter);
    }

    @Override
    protected void bindEvent() {
        // A pull refresh uses NO_LOADING, so only the refresh header shows progress. The retry
        // after a page error uses TAB_LOADING and brings the page loader back.
        refreshLayout.setOnRefreshListener(layout -> refreshData(RefreshType.NO_LOADING));
        placeholderView.setPageErrorRetryListener(v -> refreshData(RefreshType.TAB_LOADING));
    }

    @Override
    protected void observeEvent() {
        // Every posted status reaches onStatusPush, which drops pushes for matches that are not
        // listed.
        LiveEventBus.get("MATCH_PUSH_STATUS", MatchScheduleListItemBean.class).observe(this, this::onStatusPush);
        // The observer is registered for every list type, but only list type 4 loads through
        // followedVM. Both outcomes end the refresh the same way the direct request does.
        followedVM.followedMatches.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matches) {
                onMatches(matches);
            }

            @Override
            public void onError(int code, String msg) {
                onMatchesFailed(msg);
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
        refreshData(RefreshType.TAB_LOADING);
    }

    public void refreshData(RefreshType refreshType) {
        // Calls made while the fragment has no view are ignored, because every result path touches
        // views found in initView.
        if (getView() == null) {
            return;
        }
        if (refreshType == RefreshType.TAB_LOADING) {
            // Only TAB_LOADING shows the page loader. Other refresh types leave the current rows
            // visible while loading.
            showPageLoading();
        }
        // Asks for 1 when the isOnlyLive setting is on and 2 otherwise. -1 and the refresh type
        // are passed through to the view model unchanged.
        if (listType == 4) {
            followedVM.loadFollowedMatches(sportType, Constants.ScoreSetConstant.INSTANCE.isOnlyLive() ? 1 : 2, -1, refreshType);
            return;
        }
        // RxLife.asOnMain delivers the answer on the main thread and ends the request with the
        // fragment's lifecycle, so a late answer does not reach a destroyed view.
        BaseHttpApi.withHeaders(RxHttp.get(BaseHttpApi.getBaseUrl() + SCORE_LIST), BaseHttpApi.getBaseUrl())
                .add("sportType", sportType).add("type", listType)
                .asResponseList(MatchScheduleListItemBean.class)
                .subscribeOn(Schedulers.io())
                .as(RxLife.<List<MatchScheduleListItemBean>>asOnMain(this))
                .subscribe(this::onMatches, (OnError) error -> onMatchesFailed(error.getErrorMsg()));
    }

    private void onMatches(List<MatchScheduleListItemBean> matches) {
        // The refresh header is finished on success and on failure alike, so a pull never keeps
        // spinning.
        refreshLayout.finishRefresh();
        showMatches(matches);
    }

    private void onMatchesFailed(String msg) {
        refreshLayout.finishRefresh();
        showPageError(ErrorUtil.getErrorMsg(msg));
    }

    private void showMatches(List<MatchScheduleListItemBean> matches) {
        List<MultiItemEntity> started = new ArrayList<>();
        List<MultiItemEntity> upcoming = new ArrayList<>();
        List<MultiItemEntity> finished = new ArrayList<>();
        List<String> matchIds = new ArrayList<>();
        // Each match goes to exactly one group by its status: 1 is upcoming, 2 is started, and
        // anything else, including unknown codes, is finished. matchIds keeps the answer's
        // original order.
        for (MatchScheduleListItemBean match : matches) {
            matchIds.add(String.valueOf(match.matchId));
            if (match.getStatus() == 1) {
                upcoming.add(new MatchScheduleScoreBean(match, 2, 1));
            } else if (match.getStatus() == 2) {
                started.add(new MatchScheduleScoreBean(match, 1, 1));
            } else {
                finished.add(new MatchScheduleScoreBean(match, 3, 1));
            }
        }
        // The upcoming-count header parts the started matches from the upcoming ones; MatchStateUpdateHelper
        // adds it once the first match starts.
        List<MultiItemEntity> rows = new ArrayList<>(started);
        // For example, 3 started and 5 upcoming matches give 3 rows, the header with the count 5,
        // then 5 rows. With no started matches, or no upcoming ones, no header is added.
        if (!started.isEmpty() && !upcoming.isEmpty()) {
            rows.add(new MatchScoreRootBean(AppUtils.getString(R.string.match_upcoming_count, upcoming.size())));
        }
        rows.addAll(upcoming);
        rows.addAll(finished);
        // The data is replaced before the empty check, so an empty answer also clears the previous
        // rows.
        adapter.setNewData(rows);
        // An empty list shows the empty page and skips the extra requests, which would have no ids
        // to send.
        if (rows.isEmpty()) {
            showPageEmpty(AppUtils.getString(R.string.ko));
            return;
        }
        hidePageLoading();
        filterHelper.updateFilterHeader(true);
        // Ids are joined in answer order, so 101, 102 and 103 become "101,102,103".
        String ids = TextUtils.join(",", matchIds);
        // The four requests start together and may finish in any order. Each merge is given this
        // fragment and works on whatever rows it holds when that answer arrives.
        loadExtra(EXTENDS, ids, MatchListExtendsResponse.class, answer -> HandlerNetResultHelper.mergeExtendsResult(this, answer));
        loadExtra(ODDS, ids, MatchListOdsResponse.class, answer -> HandlerNetResultHelper.mergeOdsResult(this, answer));
        loadExtra(PERIOD, ids, MatchListPeriodAndStatsResponse.class, answer -> HandlerNetResultHelper.mergePeriodAndStatsResult(this, answer));
        loadExtra(STATIC_INFO, ids, MatchListStaticInfoResponse.class, answer -> HandlerNetResultHelper.mergeStaticInfoResult(this, answer));
    }

    /** Requests one of the rows' extra answers; HandlerNetResultHelper merges it into the rows. */
    private <T> void loadExtra(String path, String matchIds, Class<T> type, Consumer<T> merge) {
        // Uses the same headers and base URL as the list request. A failed extra is only logged
        // under scoreListExtra, so it leaves the shown rows and the other extras as they are.
        BaseHttpApi.withHeaders(RxHttp.get(BaseHttpApi.getBaseUrl() + path), BaseHttpApi.getBaseUrl())
                .add("matchIds", matchIds)
                .asResponse(type)
                .subscribeOn(Schedulers.io())
                .as(RxLife.<T>asOnMain(this))
                .subscribe(merge, (OnError) error -> Logan.log("scoreListExtra", error));
    }

    /** A status push of a listed match moves its row as MatchStateUpdateHelper allows. */
    private void onStatusPush(MatchScheduleListItemBean push) {
        // Scans the rows in order and skips header rows. Only the first row with the pushed
        // matchId is updated, and a push for an unlisted match changes nothing.
        List<MultiItemEntity> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof MatchScheduleScoreBean
                    && ((MatchScheduleScoreBean) rows.get(i)).getMatch().matchId == push.matchId) {
                // The index passed is the row's position in the adapter data, with header rows
                // counted.
                stateHelper.updateMatchStatus(i, push.getStatus());
                return;
            }
        }
    }

    public BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * Redraws every row, for callers that changed row data in place rather than through the
     * adapter.
     */
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * For example, sportType 1 and listType 3 give "1_3". Because both parts are integers, each
     * sport and list-type pair gets a distinct flag.
     */
    public String getFlag() {
        return sportType + "_" + listType;
    }
}
