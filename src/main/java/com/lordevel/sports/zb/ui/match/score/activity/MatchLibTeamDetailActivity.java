/*
 * Shows one team's logo and name, and lets the honours row open a dialog of the team's honours.
 * initVM must run before bindEvent and initData, because both use detailVM. initData reads the ids
 * from the intent and asks the view model to load the team. The observer registered in bindEvent
 * then fills the name and logo whenever teamInfo posts a success.
 */
package com.lordevel.sports.zb.ui.match.score.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.baselib.api.data.MatchLibTeamInfo;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.livedata.LiveDataObserver;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.ui.match.dialog.MatchLibTeamDetailInfoHistoryDialog;

/**
 * A team's page (extras sportId, teamId): its logo and name; the honours row opens the honours
 * dialog.
 */
@Route(path = "/SCORE/MatchLibDetailTeamActivity")
public class MatchLibTeamDetailActivity extends SystemBarActivity {
    private MatchLibTeamDetailVM detailVM;

    public MatchLibTeamDetailVM getDetailVM() {
        return detailVM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m2_team_detail;
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(MatchLibTeamDetailVM.class);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void bindEvent() {
        detailVM.teamInfo.observe(this, new LiveDataObserver<MatchLibTeamInfo>() {
            @Override
            public void onSuccess(MatchLibTeamInfo team) {
                ((TextView) findView(R.id.m2_team_name)).setText(team.getName());
                ImgLoadUtil.loadLogo(MatchLibTeamDetailActivity.this, team.getLogoUrl(), findView(R.id.m2_team_logo));
            }
        });
        findView(R.id.m2_team_honours).setOnClickListener(v -> {
            // The team is read at tap time rather than captured earlier, so the dialog always gets
            // the latest posted team. When getData returns null, the tap does nothing.
            MatchLibTeamInfo team = detailVM.teamInfo.getData();
            if (team != null) {
                new MatchLibTeamDetailInfoHistoryDialog(team.getHistoryHonors()).show(getSupportFragmentManager());
            }
        });
    }

    @Override
    protected void initData() {
        // Missing extras fall back to sportId 1 and teamId 0, and the request is still sent with
        // those values.
        detailVM.loadTeamInfo(getIntent().getIntExtra("sportId", 1), getIntent().getIntExtra("teamId", 0));
    }
}
