/*
 * Reads the match id from the intent and requests the esports detail endpoint on an IO thread,
 * then fills four text views on the main thread. A loading state shows while the request runs. A
 * failure shows a page error whose retry repeats initData. The request's Disposable is kept so
 * onDestroy can cancel it.
 */
package com.lordevel.sports.zb3.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lordevel.sports.baselib.data.MatchItem;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.utils.ErrorUtil;
import com.lordevel.sports.zb3.R;
import com.lordevel.sports.zb3.constant.MatchHttpConstant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * LOL match detail: the match's league, teams, battle score and status, loaded by its id. The DOTA, CS and KOG
 * detail pages are this page started under their own names.
 */
public class PerPsActivity extends SystemBarActivity {
    private String matchId;
    private PlaceholderView placeholderView;
    private Disposable request;

    public static void start(Context context, String matchId) {
        start(context, matchId, PerPsActivity.class);
    }

    /**
     * Shared launcher for this page and its subclasses: page is the activity class started, with
     * the id under the "matchId" extra.
     */
    static void start(Context context, String matchId, Class<?> page) {
        context.startActivity(new Intent(context, page).putExtra("matchId", matchId));
    }

    @Override
    protected void getIntentData() {
        // Null when the launching intent has no "matchId" extra.
        matchId = getIntent().getStringExtra("matchId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.esport_match_detail;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Null until initView has run.
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.xe);
    }

    @Override
    protected void bindEvent() {
        setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Runs on Schedulers.io() and delivers on the main thread, so both showMatch and the error
        // branch may touch views; the error message goes through ErrorUtil.getErrorMsg before it
        // is shown.
        request = BaseHttpApi.withHeaders(RxHttp.get(MatchHttpConstant.getUrl(MatchHttpConstant.MATCH_DETAIL)), BaseHttpApi.getBaseUrl())
                .add("matchId", matchId)
                .asResponse(MatchItem.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMatch, (OnError) error -> showPageError(ErrorUtil.getErrorMsg(error.getErrorMsg())));
    }

    private void showMatch(MatchItem match) {
        hidePageLoading();
        ((TextView) findView(R.id.esport_league)).setText(match.getLeagueName());
        ((TextView) findView(R.id.esport_host)).setText(match.getHostTeamName());
        ((TextView) findView(R.id.esport_away)).setText(match.getAwayTeamName());
        ((TextView) findView(R.id.esport_score)).setText(match.getHostBattleScore() + ":" + match.getAwayBattleScore());
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a late response from calling showMatch on a destroyed activity.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
