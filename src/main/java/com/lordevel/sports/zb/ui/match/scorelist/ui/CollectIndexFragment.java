/*
 * A fixed five-page variant of the index fragment: football, basketball, e-sports, tennis and
 * baseball collection lists. It supplies its own page list, so createScoreListFragments is never
 * consulted. It reports sport type 0 and hides the filter button.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui;

import androidx.fragment.app.Fragment;

import com.lordevel.sports.baselib.data.MatchEnum;
import com.lordevel.sports.zb.ui.match.scorelist.ui.baseball.CollectionBaseballFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.basketball.CollectionBasketballFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.football.CollectionFootballFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.tennis.CollectionTennisFragment;
import com.lordevel.sports.zb3.ui.fragment.MatchListESportsFragment;

import java.util.ArrayList;
import java.util.List;

public class CollectIndexFragment extends BaseIndexFragment {
    public static CollectIndexFragment newInstance() {
        return new CollectIndexFragment();
    }


    @Override
    protected List<Fragment> getCustomFragments() {

        // The order must match createTitles. Each page is built with 4, and the e-sports page uses
        // the LOL code with -1 and true.
        List<Fragment> list = new ArrayList<>();

        list.add(CollectionFootballFragment.newInstance(4));
        list.add(CollectionBasketballFragment.newInstance(4));
        list.add(MatchListESportsFragment.newInstanceWithAll(MatchEnum.LOL.code, 4, -1, true));
        list.add(CollectionTennisFragment.newInstance(4));
        list.add(CollectionBaseballFragment.newInstance(4));

        return list;
    }

    @Override
    protected List<String> createTitles() {
        // Same order as getCustomFragments, so each title labels the page at its position.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("足球");
        titles.add("篮球");
        titles.add("电竞");
        titles.add("网球");
        titles.add("棒球");
        return titles;
    }

    @Override
    protected List<BaseScoreListFragment> createScoreListFragments() {
        // Never used, because getCustomFragments returns a list.
        return null;
    }

    @Override
    protected boolean hasFilterButton() {
        return false;
    }

    @Override
    public boolean shouldShowFilterButton() {
        return false;
    }

    @Override
    protected int getSportType() {
        // Sport type 0 takes the non-type-1 tab mapping and lets initData fetch followed matches.
        // Badge events must carry 0 to apply here.
        return 0;
    }

}
