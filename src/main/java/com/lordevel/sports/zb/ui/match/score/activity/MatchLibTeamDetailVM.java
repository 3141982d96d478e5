/*
 * Fetches one team's info for the team page and publishes it through teamInfo. loadTeamInfo sends
 * a GET with sportId and teamId and parses the answer as MatchLibTeamInfo on an io thread. On the
 * main thread it posts either the team or the error's code and message, and it hands the
 * subscription to onScopeStart.
 */
package com.lordevel.sports.zb.ui.match.score.activity;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordevel.sports.baselib.api.data.MatchLibTeamInfo;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataWrap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * A team's page: loadTeamInfo posts the team into teamInfo.
 */
public class MatchLibTeamDetailVM extends BaseViewModel {
    private static final String teamInfoUrl = StringChartEncrypt.url_qiu + "-match/team/info";

    public final LiveDataWrap<MatchLibTeamInfo> teamInfo = new LiveDataWrap<>();

    public MatchLibTeamDetailVM(@NonNull Application application) {
        super(application);
    }

    public void loadTeamInfo(int sportId, int teamId) {
        // Each call starts a new request, so calling it again posts a second result into the same
        // teamInfo.
        onScopeStart(getRxHttp(RxHttp.get(teamInfoUrl)).add("sportId", sportId).add("teamId", teamId)
                .asResponse(MatchLibTeamInfo.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(teamInfo::postSuccess, (OnError) error -> teamInfo.postError(error.getErrorCode(), error.getErrorMsg())));
    }
}
