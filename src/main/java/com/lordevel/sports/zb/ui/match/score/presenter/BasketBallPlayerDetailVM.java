/*
 * Loads a player's profile and the player's seasons for the player page. Each result goes into its
 * own LiveDataWrap, so the two requests finish independently and may be started in any order. Both
 * methods send the player id and a sportId derived from the flag, and both parse the answer on an
 * io thread. Each then posts a success, or the error's code and message, on the main thread
 * through onScopeStart.
 */
package com.lordevel.sports.zb.ui.match.score.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordevel.sports.baselib.api.data.BasketBallPlayerInfo;
import com.lordevel.sports.baselib.api.data.MatchLibTeamSeason;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataWrap;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * A player's page: loadPlayerInfo loads the profile into playerInfo, loadSeasons the player's seasons into seasons.
 */
public class BasketBallPlayerDetailVM extends BaseViewModel {
    private static final String playerInfoUrl = StringChartEncrypt.url_qiu + "-match/player/info";
    private static final String playerSeasonsUrl = StringChartEncrypt.url_qiu + "-match/player/seasons";

    public final LiveDataWrap<BasketBallPlayerInfo> playerInfo = new LiveDataWrap<>();
    public final LiveDataWrap<List<MatchLibTeamSeason>> seasons = new LiveDataWrap<>();

    public BasketBallPlayerDetailVM(@NonNull Application application) {
        super(application);
    }

    /** Loads the player's profile. */
    public void loadPlayerInfo(String playerId, boolean isBasketball) {
        // sportId is 2 when isBasketball is true and 1 otherwise. For example, a football player
        // is requested with sportId=1.
        onScopeStart(getRxHttp(RxHttp.get(playerInfoUrl)).add("playerId", playerId).add("sportId", isBasketball ? 2 : 1)
                .asResponse(BasketBallPlayerInfo.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(playerInfo::postSuccess, (OnError) error -> playerInfo.postError(error.getErrorCode(), error.getErrorMsg())));
    }

    /** Loads the seasons the player played. */
    public void loadSeasons(String playerId, boolean isBasketball) {
        // asResponseList parses the answer as a list, so seasons posts a List<MatchLibTeamSeason>
        // rather than a single object.
        onScopeStart(getRxHttp(RxHttp.get(playerSeasonsUrl)).add("playerId", playerId).add("sportId", isBasketball ? 2 : 1)
                .asResponseList(MatchLibTeamSeason.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(seasons::postSuccess, (OnError) error -> seasons.postError(error.getErrorCode(), error.getErrorMsg())));
    }
}
