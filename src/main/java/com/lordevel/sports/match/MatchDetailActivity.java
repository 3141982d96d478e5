/*
 * Reads its params from the intent, then asks MatchDetailVM for the match and shows a loading page
 * meanwhile. The VM's LiveData answers with either a match, which fills the text views and may
 * start a player, or an error page whose retry runs initData again. The player is created at most
 * once and released when the activity is destroyed.
 */
package com.lordevel.sports.match;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.lordevel.sports.baselib.api.data.MatchPlanBean;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.livedata.LiveDataObserver;
import com.lordevel.sports.common.utils.ErrorUtil;
import com.lordevel.sports.common.utils.TimeUtil;
import com.lordevel.sports.launcher.ParamsUtil;
import com.lordevel.sports.launcher.entity.MatchLiveParams;
import com.lordevel.sports.main.R;
import com.lordevel.sports.match.vm.MatchDetailVM;
import com.tencent.superplayer.SuperPlayerView;

/**
 * A match's page, opened with MatchLiveParams: the match the backend gives for its id and sport type (both teams,
 * score, status, start time), and its stream playing when it has one. Loading and error pages, a retry reloads.
 */
public class MatchDetailActivity extends SystemBarActivity {
    private MatchLiveParams params;
    private MatchDetailVM detailVM;
    private PlaceholderView placeholderView;
    private SuperPlayerView playerView;

    @Override
    protected void getIntentData() {
        // Holds the match id and sport type that initData sends; the page cannot load without
        // them.
        params = ParamsUtil.getParams(getIntent(), MatchLiveParams.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.match_detail;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(MatchDetailVM.class);
    }

    @Override
    protected void initView() {
        // Returned by getPlaceholderView, so the base class's loading and error pages are drawn
        // into this view.
        placeholderView = findView(R.id.xe);
    }

    @Override
    protected void bindEvent() {
        // Retrying repeats the whole load, including the loading page.
        setPageErrorRetryListener(v -> initData());
        detailVM.result.observe(this, new LiveDataObserver<MatchPlanBean>() {
            @Override
            public void onSuccess(MatchPlanBean match) {
                // The error path does not hide loading here; showPageError replaces it.
                hidePageLoading();
                showMatch(match);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The raw message passes through ErrorUtil before display; the code is not shown.
                showPageError(ErrorUtil.getErrorMsg(msg));
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        detailVM.loadMatch(params.getMatchId(), params.getSportType());
    }

    private void showMatch(MatchPlanBean match) {
        ((TextView) findView(R.id.match_host)).setText(match.getHostTeamName());
        ((TextView) findView(R.id.match_guest)).setText(match.getGuestTeamName());
        // A match not started has no score yet, as the match rows show it.
        ((TextView) findView(R.id.match_score)).setText(match.getStatus() == 1 ? "-"
                : match.getHostTeamScore() + " : " + match.getGuestTeamScore());
        ((TextView) findView(R.id.match_status)).setText(match.getStatusName());
        ((TextView) findView(R.id.match_time)).setText(TimeUtil.formatTime(match.getMatchTime(), "yyyy-MM-dd HH:mm"));
        // Only the first result with a play url creates a player; later results, such as after a
        // retry, leave it playing and ignore a changed url.
        if (!TextUtils.isEmpty(match.getPlayUrl()) && playerView == null) {
            playerView = new SuperPlayerView(this);
            playerView.setVideoController(new StandardVideoController(this));
            playerView.setUrl(match.getPlayUrl());
            playerView.start();
            ((ViewGroup) findView(R.id.match_player)).addView(playerView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's resources; a page that never had a url skips this.
        if (playerView != null) {
            playerView.release();
        }
    }
}
