/*
 * Shows one league season's standings in a single list. initData shows the loading placeholder and
 * asks MatchIntegralVM for the table, using the sport, league and season extras. The observer
 * flattens every group's rows into one list for the adapter and then shows either the empty state
 * or the content. Errors switch to the error placeholder, whose retry calls initData again, so the
 * first load and every retry take the same path.
 */
package com.lordevel.sports.zb.ui.match.score.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.baselib.api.data.FootBallRankBean;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.livedata.LiveDataObserver;
import com.lordevel.sports.common.utils.ErrorUtil;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.match.vm.MatchIntegralVM;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.ui.match.score.adapter.FootballRankAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A league's page (extras sportType, leagueId, seasonId, tabIndex): the season's standings, a
 * FootballRankAdapter row a team. The standings are its only part, so tabIndex picks nothing.
 */
@Route(path = "/SCORE/MatchLibDetailActivity")
public class MatchLibDetailActivity extends SystemBarActivity {
    private MatchIntegralVM integralVM;
    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    private FootballRankAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.m2_league;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Returning the layout's placeholder lets the base class's showPage methods drive it; it
        // stays null until initView runs.
        return placeholderView;
    }

    @Override
    protected void initVM() {
        integralVM = getViewModel(MatchIntegralVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.m2_league_title);
        placeholderView = findView(R.id.m2_league_placeholder);
        titleBar.setCenterTitle(AppUtils.getString(R.string.m2_league_standings));
        RecyclerView list = findView(R.id.m2_league_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and the observer supplies all of its rows.
        adapter = new FootballRankAdapter(null);
        list.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        placeholderView.setPageErrorRetryListener(v -> initData());
        // The observer is bound to this activity's lifecycle, so results only reach the list while
        // the activity is active.
        integralVM.result.observe(this, new LiveDataObserver<FootBallRankBean>() {
            @Override
            public void onSuccess(FootBallRankBean table) {
                // A null group list, or a group with a null stat list, adds nothing. For example,
                // groups of 10 and 8 rows give 18 rows, kept in group order.
                List<FootBallRankBean.ListDTO.StatDTO> rows = new ArrayList<>();
                if (table.getList() != null) {
                    for (FootBallRankBean.ListDTO group : table.getList()) {
                        if (group.getStat() != null) {
                            rows.addAll(group.getStat());
                        }
                    }
                }
                // The data is set before the state changes, so an empty table still clears any
                // rows shown before.
                adapter.setNewData(rows);
                if (rows.isEmpty()) {
                    showPageEmpty(AppUtils.getString(R.string.m2_league_empty));
                } else {
                    hidePageLoading();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The message goes through ErrorUtil before it is shown on the error page.
                showPageError(ErrorUtil.getErrorMsg(msg));
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        // A missing sportType extra defaults to 1, while a missing league or season id is passed
        // on as null.
        integralVM.loadIntegral(getIntent().getIntExtra("sportType", 1), getIntent().getStringExtra("leagueId"),
                getIntent().getStringExtra("seasonId"));
    }
}
