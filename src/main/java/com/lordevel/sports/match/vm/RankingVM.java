/*
 * Fetches three kinds of ranking lists for a match (players, heroes and maps), each by a GET with
 * an id parameter, parsed as a list. Player and hero requests choose an endpoint by game, while
 * map requests use one fixed endpoint. Each result or error is posted on the main thread to its
 * own LiveDataWrap, so the three loads are independent and can run in any order.
 */
package com.lordevel.sports.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordevel.sports.baselib.data.HeroRankingBean;
import com.lordevel.sports.baselib.data.MatchEnum;
import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataWrap;
import com.lordevel.sports.zb3.constant.MatchHttpConstant;
import com.lordevel.sports.zb3.model.CompetitionPlayerRankingBean;
import com.lordevel.sports.zb3.model.MapRankingBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;

public class RankingVM extends BaseViewModel {

    /**
     * Each ranking kind has its own LiveDataWrap, so a failed map load does not replace player or
     * hero data.
     */
    public LiveDataWrap<List<MapRankingBean>> mapRankings = new LiveDataWrap<>();
    public LiveDataWrap<List<HeroRankingBean>> heroRankings = new LiveDataWrap<>();
    public LiveDataWrap<List<CompetitionPlayerRankingBean>> playerRankings = new LiveDataWrap<>();

    public RankingVM(@NonNull Application application) {
        super(application);
    }

    /**
     * DOTA, CS and LOL have their own endpoints; any other game code uses the default player
     * endpoint.
     */
    public void loadPlayerRankings(long matchId, int game) {
        String path;
        if (game == MatchEnum.DOTA.code) {
            path = MatchHttpConstant.DOTA_PLAYER_RANKING;
        } else if (game == MatchEnum.CS.code) {
            path = MatchHttpConstant.CS_PLAYER_RANKING;
        } else if (game == MatchEnum.LOL.code) {
            path = MatchHttpConstant.LOL_PLAYER_RANKING;
        } else {
            path = MatchHttpConstant.DEFAULT_PLAYER_RANKING;
        }
        String url = MatchHttpConstant.getUrl(path);
        // The empty anonymous subclass keeps the element type in its generic superclass so the
        // parser can read it at runtime; a plain generic type would be erased.
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("id", matchId)
                .asParser(new ResponseListParser<CompetitionPlayerRankingBean>() {
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayerRankingSuccess, (OnError) this::onPlayerRankingError));
    }


    private void onPlayerRankingSuccess(List<CompetitionPlayerRankingBean> beans) {
        playerRankings.postSuccess(beans);
    }

    /**
     * Errors are posted with code and message only, without the progress flag MatchListVM passes.
     */
    private void onPlayerRankingError(ErrorInfo errorInfo) {
        playerRankings.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }


    /**
     * Only DOTA and LOL have their own hero endpoints; CS and every other code use the default.
     */
    public void loadHeroRankings(long matchId, int game) {
        String path;
        if (game == MatchEnum.DOTA.code) {
            path = MatchHttpConstant.DOTA_HERO_RANKING;
        } else if (game == MatchEnum.LOL.code) {
            path = MatchHttpConstant.LOL_HERO_RANKING;
        } else {
            path = MatchHttpConstant.DEFAULT_HERO_RANKING;
        }
        String url = MatchHttpConstant.getUrl(path);
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("id", matchId)
                .asParser(new ResponseListParser<HeroRankingBean>() {
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHeroRankingSuccess, (OnError) this::onHeroRankingError));
    }

    private void onHeroRankingSuccess(List<HeroRankingBean> beans) {
        heroRankings.postSuccess(beans);
    }

    private void onHeroRankingError(ErrorInfo errorInfo) {
        heroRankings.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }


    /**
     * Takes an id and no game, so every game shares the one map ranking endpoint.
     */
    public void loadMapRankings(long id) {
        String url = MatchHttpConstant.getUrl(MatchHttpConstant.MAP_RANKING);
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("id", id)
                .asParser(new ResponseListParser<MapRankingBean>() {
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMapRankingSuccess, (OnError) this::onMapRankingError));
    }

    private void onMapRankingSuccess(List<MapRankingBean> beans) {
        mapRankings.postSuccess(beans);
    }

    private void onMapRankingError(ErrorInfo errorInfo) {
        mapRankings.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

}
