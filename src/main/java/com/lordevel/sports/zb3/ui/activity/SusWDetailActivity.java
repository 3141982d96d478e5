/*
 * Data flows from MatchListVM.filters into a rebuilt checkbox list. Each checkbox writes straight
 * back into its MatchFilter, so the filters field is the state that confirm reads. confirm saves
 * the checked league ids through MatchFilterManager, posts true on the event bus and closes the
 * screen.
 */
package com.lordevel.sports.zb3.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.livedata.LiveDataObserver;
import com.lordevel.sports.common.utils.TimeUtil;
import com.lordevel.sports.match.vm.MatchListVM;
import com.lordevel.sports.zb3.R;
import com.lordevel.sports.zb3.manager.MatchFilterManager;
import com.lordevel.sports.zb3.model.MatchFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * League filter of a match list for a date (today when none is given): the leagues of that day, checked as saved;
 * confirming saves the checked ones and tells the lists of that match type (MATCH_FILTER_CHANGE + type).
 */
public class SusWDetailActivity extends SystemBarActivity {
    /**
     * Defaults to 0 when the launching intent has no "matchType" extra.
     */
    private int matchType;
    private String date;
    private MatchListVM matchListVM;
    private LinearLayout leagueList;
    private final List<MatchFilter> filters = new ArrayList<>();

    public static void start(Activity activity, int matchType, String date) {
        activity.startActivity(new Intent(activity, SusWDetailActivity.class)
                .putExtra("matchType", matchType).putExtra("date", date));
    }

    @Override
    protected void getIntentData() {
        matchType = getIntent().getIntExtra("matchType", 0);
        date = getIntent().getStringExtra("date");
        if (TextUtils.isEmpty(date)) {
            // Today's date in yyyy-MM-dd form; it becomes part of the saved-leagues key, so
            // readers must use the same date form to find the choice.
            date = TimeUtil.getNowTime("yyyy-MM-dd");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.league_filter;
    }

    @Override
    protected void initVM() {
        matchListVM = getViewModel(MatchListVM.class);
    }

    @Override
    protected void initView() {
        leagueList = findView(R.id.league_list);
    }

    @Override
    protected void bindEvent() {
        findView(R.id.league_confirm).setOnClickListener(v -> confirm());
        // onSuccess rebuilds the list; onError shows the message as a short toast and leaves the
        // current list in place.
        matchListVM.filters.observe(this, new LiveDataObserver<List<MatchFilter>>() {
            @Override
            public void onSuccess(List<MatchFilter> data) {
                showLeagues(data);
            }

            @Override
            public void onError(int code, String msg) {
                showToastMsgShort(msg);
            }
        });
    }

    @Override
    protected void initData() {
        matchListVM.loadFilters(matchType, date);
    }

    private void showLeagues(List<MatchFilter> data) {
        // The list itself is copied, but the MatchFilter objects are shared, so checkbox changes
        // also alter the objects the view model delivered.
        filters.clear();
        filters.addAll(data);
        leagueList.removeAllViews();
        for (MatchFilter filter : filters) {
            CheckBox box = new CheckBox(this);
            box.setText(filter.getLeagueName());
            box.setChecked(filter.isSelected());
            // Toggling only updates the model; nothing is saved until confirm.
            box.setOnCheckedChangeListener((button, checked) -> filter.setSelected(checked));
            leagueList.addView(box);
        }
    }

    private void confirm() {
        List<String> ids = new ArrayList<>();
        for (MatchFilter filter : filters) {
            if (filter.isSelected()) {
                ids.add(filter.getLeagueId());
            }
        }
        // With no league checked an empty array is saved, which reads back as null, the same as no
        // saved choice.
        MatchFilterManager.getInstance().saveLeagueIds(matchType, date, ids.toArray(new String[0]));
        // The key carries the match type; e.g. type 2 posts on "MATCH_FILTER_CHANGE2", so only
        // observers of that type hear it.
        LiveEventBus.get("MATCH_FILTER_CHANGE" + matchType, Boolean.class).post(true);
        finish();
    }
}
