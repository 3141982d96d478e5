/*
 * Loads a sport's followed matches and follows or unfollows single matches, posting each answer to
 * its own LiveDataWrap. A followed-list load runs on the io scheduler and is bound to the owner
 * given by setOwner, so setOwner must be called first. On success the match ids are saved through
 * FollowedRepository before the list is posted. Follow and unfollow go through onScopeStart and
 * deliver on the main thread.
 */
package com.lordevel.sports.zb.ui.match.scorelist.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lordevel.sports.baselib.data.match.FollowedResultBean;
import com.lordevel.sports.baselib.data.match.MatchScheduleListItemBean;
import com.lordevel.sports.baselib.repository.FollowedRepository;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataWrap;
import com.lordevel.sports.common.manager.LoginManager;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * The user's (or, logged out, the device's) followed matches of a sport. A loaded list also replaces the stored
 * followed ids of that sport, which the followed-count badge counts. Requests end with the owner's lifecycle.
 */
public class FollowedVM extends BaseViewModel {
    static final String FOLLOWED_LIST = "-score/match/followed/list";

    public LiveDataWrap<List<MatchScheduleListItemBean>> followedMatches = new LiveDataWrap<>();
    /**
     * The lifecycle the list request is bound to; it is read when loadFollowedMatches subscribes.
     */
    private LifecycleOwner owner;

    public FollowedVM(@NonNull Application application) {
        super(application);
    }

    public void setOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * scoreListType 1 = live matches only, 2 = all; leagueId -1 = every league. A failure carries the refresh type
     * as its extra.
     */
    public void loadFollowedMatches(int sportType, int scoreListType, int leagueId, RefreshType refreshType) {
        // Without user info the user id is empty. Both ids are captured before the request, so a
        // login during the request does not change the ids the answer is saved under.
        String userId = LoginManager.getUserInfo() == null ? "" : BaseHttpApi.getUidStr();
        String deviceId = BaseHttpApi.getDeviceId();
        RxHttp request = getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + FOLLOWED_LIST))
                .add("sportType", sportType).add("type", scoreListType);
        // The parameter is sent only for a real league: leagueId 12 adds leagueId=12, while -1
        // adds nothing.
        if (leagueId != -1) {
            request.add("leagueId", leagueId);
        }
        request.asResponseList(MatchScheduleListItemBean.class)
                .subscribeOn(Schedulers.io())
                .as(RxLife.<List<MatchScheduleListItemBean>>asOnMain(owner))
                .subscribe(list -> {
                    // Ids are turned into strings in list order; an empty answer saves an empty
                    // list for this sport.
                    List<String> ids = new ArrayList<>();
                    for (MatchScheduleListItemBean match : list) {
                        ids.add(String.valueOf(match.matchId));
                    }
                    // The ids are saved before posting, so an observer of followedMatches that
                    // reads the stored ids already sees the new ones.
                    FollowedRepository.saveFollowedMatchIds(userId, deviceId, sportType, ids);
                    followedMatches.postSuccess(list);
                }, (OnError) error -> followedMatches.postErrorState(error.getErrorCode(), error.getErrorMsg(), refreshType));
    }

    static final String FOLLOW = "-score/match/follow";
    static final String UNFOLLOW = "-score/match/unfollow";

    public LiveDataWrap<FollowedResultBean> followResult = new LiveDataWrap<>();
    /** The id of an unfollowed match. */
    public LiveDataWrap<Integer> unfollowResult = new LiveDataWrap<>();

    /**
     * leagueId is sent as given, as a string. The server's FollowedResultBean is posted on
     * success, and the error code and message on failure.
     */
    public void followMatch(int matchId, int sportType, String leagueId) {
        onScopeStart(getRxHttp(RxHttp.postForm(BaseHttpApi.getBaseUrl() + FOLLOW))
                .add("matchId", matchId).add("sportType", sportType).add("leagueId", leagueId)
                .asResponse(FollowedResultBean.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(followResult::postSuccess, (OnError) error -> followResult.postError(error.getErrorCode(), error.getErrorMsg())));
    }

    /**
     * Posts the matchId that was sent rather than the server's string answer, so observers know
     * which match to update.
     */
    public void unfollowMatch(int matchId, int sportType) {
        onScopeStart(getRxHttp(RxHttp.postForm(BaseHttpApi.getBaseUrl() + UNFOLLOW))
                .add("matchId", matchId).add("sportType", sportType)
                .asResponse(String.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> unfollowResult.postSuccess(matchId), (OnError) error -> unfollowResult.postError(error.getErrorCode(), error.getErrorMsg())));
    }
}
