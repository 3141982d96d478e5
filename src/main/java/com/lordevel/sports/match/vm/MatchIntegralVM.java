/*
 * loadIntegral sends one GET for a league season's points table. A parsed FootBallRankBean is
 * posted to result on the main thread. A MatchIntegralErrorListener routes failures back through
 * the static handlers, which post the error's code and message. Each request is handed to
 * onScopeStart.
 */
package com.lordevel.sports.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordevel.sports.baselib.api.data.FootBallRankBean;
import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataWrap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * View model of a competition's points table: loadIntegral posts a league season's table to result, or the
 * request's error, handed over by its error handler.
 */
public class MatchIntegralVM extends BaseViewModel {
    /**
     * The league points-table endpoint, appended to the shared base url.
     */
    private static final String integralUrl = StringChartEncrypt.url_qiu + "-match/league/integral";

    public final LiveDataWrap<FootBallRankBean> result = new LiveDataWrap<>();

    public MatchIntegralVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends sportType, leagueId and seasonId as query parameters; nothing is cached, so each call
     * makes a new request.
     */
    public void loadIntegral(int sportType, String leagueId, String seasonId) {
        onScopeStart(getRxHttp(RxHttp.get(integralUrl)).add("sportType", sportType).add("leagueId", leagueId)
                .add("seasonId", seasonId)
                .asResponse(FootBallRankBean.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result::postSuccess, new MatchIntegralErrorListener(this)));
    }

    /**
     * Package-level static, used by the error listener to post onto result.
     */
    static void handleError(MatchIntegralVM viewModel, ErrorInfo errorInfo) {
        viewModel.result.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Routes failures the same way as errors.
     */
    static void handleFailure(MatchIntegralVM viewModel, ErrorInfo errorInfo) {
        handleError(viewModel, errorInfo);
    }
}
