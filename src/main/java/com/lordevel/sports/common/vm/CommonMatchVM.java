/*
 * Sends follow and unfollow requests for a match as JSON posts carrying matchType and matchId.
 * Each request is built with getRxHttp and its subscription is handed to onScopeStart. Requests
 * run on the io scheduler, and results arrive on the main thread, where they are posted to
 * followData or unfollowData. A success carries only the match id; an error carries its code and
 * message.
 */
package com.lordevel.sports.common.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataWrap;
import com.lordevel.sports.manager.MatchListManager;
import com.lordevel.sports.zb3.constant.MatchHttpConstant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * Follows and unfollows an esports match; each result carries the match id. An unfollow also drops the match from
 * the cached followed lists and tells the game's followed list (MATCH_COLLECTION_NUM_CHANGE + type).
 */
public class CommonMatchVM extends BaseViewModel {
    public LiveDataWrap<String> followData = new LiveDataWrap<>();
    public LiveDataWrap<String> unfollowData = new LiveDataWrap<>();

    public CommonMatchVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The response body is read as Object and ignored; observers tell calls apart by the id posted
     * back.
     */
    public void follow(int matchType, String matchId) {
        onScopeStart(getRxHttp(RxHttp.postJson(MatchHttpConstant.getUrl(MatchHttpConstant.MATCH_FOLLOW)))
                .add("matchType", matchType).add("matchId", matchId)
                .asResponse(Object.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> followData.postSuccess(matchId),
                        (OnError) error -> followData.postError(error.getErrorCode(), error.getErrorMsg())));
    }

    public void unfollow(int matchType, String matchId) {
        onScopeStart(getRxHttp(RxHttp.postJson(MatchHttpConstant.getUrl(MatchHttpConstant.MATCH_UNFOLLOW)))
                .add("matchType", matchType).add("matchId", matchId)
                .asResponse(Object.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    unfollowData.postSuccess(matchId);
                    // told after the unfollow result has reached the list
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        MatchListManager.getInstance().removeCollection(matchId);
                        // The key includes the match type, e.g. type 3 posts to
                        // MATCH_COLLECTION_NUM_CHANGE3, so only that game's observers hear it.
                        LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + matchType, Boolean.class).post(true);
                    });
                }, (OnError) error -> unfollowData.postError(error.getErrorCode(), error.getErrorMsg())));
    }
}
