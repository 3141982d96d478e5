package com.lordevel.sports.zb.ui.match.scorelist.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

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

import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * The user's (or, logged out, the device's) followed matches of a sport. A loaded list also replaces the stored
 * followed ids of that sport, which the followed-count badge counts. Requests end with the owner's lifecycle.
 */
public class FollowedVM extends BaseViewModel {
    static final String FOLLOWED_LIST = "-score/match/followed/list";

    public LiveDataWrap<List<MatchScheduleListItemBean>> followedMatches = new LiveDataWrap<>();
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
        String userId = LoginManager.getUserInfo() == null ? "" : BaseHttpApi.getUidStr();
        String deviceId = BaseHttpApi.getDeviceId();
        RxHttp request = getRxHttp(RxHttp.t(BaseHttpApi.getBaseUrl() + FOLLOWED_LIST))
                .add("sportType", sportType).add("type", scoreListType);
        if (leagueId != -1) {
            request.add("leagueId", leagueId);
        }
        request.r(MatchScheduleListItemBean.class)
                .subscribeOn(Schedulers.io())
                .as(RxLife.<List<MatchScheduleListItemBean>>d(owner))
                .b(list -> {
                    List<String> ids = new ArrayList<>();
                    for (MatchScheduleListItemBean match : list) {
                        ids.add(String.valueOf(match.matchId));
                    }
                    FollowedRepository.saveFollowedMatchIds(userId, deviceId, sportType, ids);
                    followedMatches.postSuccess(list);
                }, (OnError) error -> followedMatches.postErrorState(error.getErrorCode(), error.getErrorMsg(), refreshType));
    }
}
