package com.lordevel.sports.zb.ui.match.dialog;


import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.baselib.api.data.HistoryHonor;
import com.lordevel.sports.baselib.api.data.MatchLibTeamInfo;
import com.lordevel.sports.common.base.BaseDialogFragment;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.lordevel.sports.zb.ui.match.score.adapter.MatchLibTeamDetailInfoHisteryDialogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a team's history honours and logo. It can only be hosted by MatchLibTeamDetailActivity,
 * because the logo is read through a cast to that activity.
 */
public class MatchLibTeamDetailInfoHistoryDialog extends BaseDialogFragment {
    List<HistoryHonor> honors;
    RecyclerView recyclerView;
    MatchLibTeamDetailInfoHisteryDialogAdapter honorAdapter;

    /**
     * Used when the system re-creates the dialog (rotation, process restore); the honours are then
     * read from the activity's team info.
     */
    public MatchLibTeamDetailInfoHistoryDialog() {
    }

    public MatchLibTeamDetailInfoHistoryDialog(List<HistoryHonor> historyHonors) {
        honors = historyHonors;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l8m;
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void initData() {
        // Relies on initView having already created honorAdapter.
        honorAdapter.setNewData(honors);
    }

    @Override
    protected void initView() {
        // Starts empty; initData supplies the honours.
        honorAdapter = new MatchLibTeamDetailInfoHisteryDialogAdapter(new ArrayList<>());
        recyclerView = findView(R.id.dnc);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(honorAdapter);
        // The activity's team info is loaded before its honours row opens the dialog; a dialog
        // restored before the team info loads again shows no honours and no logo.
        MatchLibTeamInfo team = ((MatchLibTeamDetailActivity) getActivity()).getDetailVM().teamInfo.getData();
        if (honors == null && team != null) {
            honors = team.getHistoryHonors();
        }
        ImgLoadUtil.loadImage(getContext(), team == null ? null : team.getLogoUrl(), findView(R.id.dnm));

    }
}
