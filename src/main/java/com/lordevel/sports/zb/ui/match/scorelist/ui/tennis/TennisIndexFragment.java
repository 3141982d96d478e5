package com.lordevel.sports.zb.ui.match.scorelist.ui.tennis;

import com.lordevel.sports.zb.ui.match.scorelist.ui.BaseIndexFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.BaseScoreListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tennis score page: live, schedule, results and followed lists (list types 1-4).
 */
public class TennisIndexFragment extends BaseIndexFragment {

    public static TennisIndexFragment newInstance() {
        return new TennisIndexFragment();
    }

    @Override
    protected List<BaseScoreListFragment> createScoreListFragments() {
        List<BaseScoreListFragment> list = new ArrayList<>();
        for (int listType = 1; listType <= 4; listType++) {
            list.add(CollectionTennisFragment.newInstance(listType));
        }
        return list;
    }

    @Override
    protected List<String> createTitles() {
        return new ArrayList<>(Arrays.asList("即时", "赛程", "赛果", "关注"));
    }

    @Override
    protected int getSportType() {
        return 5;
    }

    @Override
    protected boolean hasFilterButton() {
        return false;
    }

    @Override
    protected int getDefaultTabIndex() {
        return 0;
    }
}
