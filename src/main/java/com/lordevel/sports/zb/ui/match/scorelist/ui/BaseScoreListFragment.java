package com.lordevel.sports.zb.ui.match.scorelist.ui;

import android.os.Bundle;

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
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * One score list of a sport: list type 1 live, 2 schedule, 3 results, 4 the followed matches; the rows are the started matches, then the
 * upcoming ones under their count header, then the finished ones.
 */
public class BaseScoreListFragment extends BaseRefreshFragment {
    static final String SCORE_LIST = "-score/match/list";

    public MatchFilterConfig filter;

    protected int sportType;
    protected int listType;
    private FollowedVM followedVM;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;

    public static BaseScoreListFragment newInstance(int sportType, int listType) {
        return withArguments(new BaseScoreListFragment(), sportType, listType);
    }

    protected static <T extends BaseScoreListFragment> T withArguments(T fragment, int sportType, int listType) {
        Bundle args = new Bundle();
        args.putInt("sportType", sportType);
        args.putInt("listType", listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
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
        placeholderView = findView(R.id.xe);
        refreshLayout = findView(R.id.xc);
        FilterHeaderView filterHeader = findView(R.id.yy);
        filterHeader.init();
        RecyclerView list = findView(R.id.a7);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
            {
                addItemType(0, R.layout.score_header);
                addItemType(1, R.layout.score_match_item);
            }

            @Override
            protected void convert(BaseViewHolder helper, MultiItemEntity item) {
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
                                : match.getHostTeamScore() + ":" + match.getGuestTeamScore());
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        refreshLayout.setOnRefreshListener(layout -> refreshData(RefreshType.NO_LOADING));
        placeholderView.setPageErrorRetryListener(v -> refreshData(RefreshType.TAB_LOADING));
    }

    @Override
    protected void observeEvent() {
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
        if (getView() == null) {
            return;
        }
        if (refreshType == RefreshType.TAB_LOADING) {
            showPageLoading();
        }
        if (listType == 4) {
            followedVM.loadFollowedMatches(sportType, Constants.ScoreSetConstant.INSTANCE.isOnlyLive() ? 1 : 2, -1, refreshType);
            return;
        }
        BaseHttpApi.withHeaders(RxHttp.t(BaseHttpApi.getBaseUrl() + SCORE_LIST), BaseHttpApi.getBaseUrl())
                .add("sportType", sportType).add("type", listType)
                .r(MatchScheduleListItemBean.class)
                .as(RxLife.<List<MatchScheduleListItemBean>>d(this))
                .b(this::onMatches, (OnError) error -> onMatchesFailed(error.getErrorMsg()));
    }

    private void onMatches(List<MatchScheduleListItemBean> matches) {
        refreshLayout.p();
        showMatches(matches);
    }

    private void onMatchesFailed(String msg) {
        refreshLayout.p();
        showPageError(ErrorUtil.getErrorMsg(msg));
    }

    private void showMatches(List<MatchScheduleListItemBean> matches) {
        List<MultiItemEntity> started = new ArrayList<>();
        List<MultiItemEntity> upcoming = new ArrayList<>();
        List<MultiItemEntity> finished = new ArrayList<>();
        for (MatchScheduleListItemBean match : matches) {
            if (match.getStatus() == 1) {
                upcoming.add(new MatchScheduleScoreBean(match, 1, 1));
            } else if (match.getStatus() == 2) {
                started.add(new MatchScheduleScoreBean(match, 1, 2));
            } else {
                finished.add(new MatchScheduleScoreBean(match, 1, 3));
            }
        }
        List<MultiItemEntity> rows = new ArrayList<>(started);
        if (!upcoming.isEmpty()) {
            rows.add(new MatchScoreRootBean(AppUtils.getString(R.string.match_upcoming_count, upcoming.size())));
            rows.addAll(upcoming);
        }
        rows.addAll(finished);
        adapter.setNewData(rows);
        if (rows.isEmpty()) {
            showPageEmpty(AppUtils.getString(R.string.ko));
        } else {
            hidePageLoading();
        }
    }

    public BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public String getFlag() {
        return sportType + "_" + listType;
    }
}
