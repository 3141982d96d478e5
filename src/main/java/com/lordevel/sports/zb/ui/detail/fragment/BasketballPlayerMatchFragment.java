/*
 * Lists a player's matches for one season. The page hands the season in through setSeason.
 * initData then requests that season's matches, using the player id and sport from the arguments,
 * and puts the result into a FootballMatchHeadAdapter. Only one request is kept: starting a new
 * one disposes the previous request, and destroying the view disposes the current one, so a late
 * response never reaches a view that is gone.
 */
package com.lordevel.sports.zb.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordevel.sports.baselib.api.data.MatchLibTeamSeason;
import com.lordevel.sports.baselib.api.data.MatchPlanBean;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.ui.match.score.adapter.FootballMatchHeadAdapter;
import com.lordevel.sports.zb.ui.match.score.help.OnAnchorItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * The matches tab of a player's page: the player's matches in the season picked on the page (setSeason).
 */
public class BasketballPlayerMatchFragment extends BaseFragment {
    /**
     * Full endpoint built from the shared prefix constant followed by the player-matches path.
     */
    private static final String playerMatchesUrl = StringChartEncrypt.url_qiu + "-match/player/matches";

    /**
     * Null until the page calls setSeason; initData returns without requesting while it is null.
     */
    private MatchLibTeamSeason season;
    private FootballMatchHeadAdapter adapter;
    private Disposable request;

    public static BasketballPlayerMatchFragment newInstance(String playerId, boolean isBasketball) {
        BasketballPlayerMatchFragment fragment = new BasketballPlayerMatchFragment();
        Bundle args = new Bundle();
        args.putString("playerId", playerId);
        args.putBoolean("isBasketball", isBasketball);
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows the player's matches of the season. */
    public void setSeason(MatchLibTeamSeason season) {
        this.season = season;
        // Before the view exists, the request waits for the lifecycle's initData call, which still
        // sees the stored season; once the view exists, the request is made at once.
        if (getView() != null) {
            initData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m2_list;
    }

    @Override
    protected void initView() {
        // Both click callbacks are empty, so tapping a row or its children does nothing here.
        adapter = new FootballMatchHeadAdapter(mContext, new OnAnchorItemClickListener<MatchPlanBean>() {
            @Override
            public void onItemClick(MatchPlanBean item, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        RecyclerView list = findView(R.id.m2_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        if (season == null) {
            return;
        }
        // Disposing the older request keeps its response from overwriting the newer season's list
        // when seasons change quickly.
        if (request != null) {
            request.dispose();
        }
        // sportId is sent as 2 for basketball and 1 otherwise, and the season goes as its year. On
        // the main thread the response list replaces the adapter data, and a failure shows its
        // message as a short toast.
        request = BaseHttpApi.withHeaders(RxHttp.get(playerMatchesUrl), BaseHttpApi.getBaseUrl())
                .add("playerId", requireArguments().getString("playerId"))
                .add("sportId", requireArguments().getBoolean("isBasketball") ? 2 : 1)
                .add("season", season.getYear())
                .asResponseList(MatchPlanBean.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::setNewData, (OnError) error -> showToastMsgShort(error.getErrorMsg()));
    }

    @Override
    public void onDestroyView() {
        // Without this the subscription could deliver into the adapter after its list view is
        // destroyed.
        if (request != null) {
            request.dispose();
        }
        super.onDestroyView();
    }
}
