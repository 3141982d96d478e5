/*
 * loadMatch sends one GET for the match and hands the subscription to onScopeStart. Success posts
 * the MatchPlanBean to result on the main thread. Errors go to a MatchDetailErrorListener, which
 * reports back through the static handlers. MatchDetailActivity observes result.
 */
package com.lordevel.sports.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordevel.sports.baselib.api.data.MatchPlanBean;
import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataWrap;
import com.lordevel.sports.zb3.constant.MatchHttpConstant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * View model of a match's detail: loadMatch posts the match to result, or the request's error, handed over by its
 * error handlers.
 */
public class MatchDetailVM extends BaseViewModel {

    /**
     * Carries either the match or an error code and message, never both for one load.
     */
    public final LiveDataWrap<MatchPlanBean> result = new LiveDataWrap<>();

    public MatchDetailVM(@NonNull Application application) {
        super(application);
    }

    public void loadMatch(int matchId, int sportType) {
        // Sends matchId and sportType as query parameters to the sport match-detail URL; the
        // request runs on an io thread and answers on the main thread.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.getUrl(MatchHttpConstant.SPORT_MATCH_DETAIL)))
                .add("matchId", matchId).add("sportType", sportType)
                .asResponse(MatchPlanBean.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result::postSuccess, new MatchDetailErrorListener(this)));
    }

    static void handleError(MatchDetailVM viewModel, ErrorInfo errorInfo) {
        viewModel.result.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Same as handleError, so a failure and an error reach observers identically.
     */
    static void handleFailure(MatchDetailVM viewModel, ErrorInfo errorInfo) {
        handleError(viewModel, errorInfo);
    }
}
