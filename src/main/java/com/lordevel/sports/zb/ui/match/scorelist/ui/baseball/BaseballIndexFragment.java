package com.lordevel.sports.zb.ui.match.scorelist.ui.baseball;

import com.lordevel.sports.zb.ui.match.scorelist.ui.BaseIndexFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.BaseScoreListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The baseball score page: live, schedule, results and followed lists (list types 1-4).
 */
public class BaseballIndexFragment extends BaseIndexFragment {

    public static BaseballIndexFragment newInstance() {
        return new BaseballIndexFragment();
    }

    @Override
    protected List<BaseScoreListFragment> createScoreListFragments() {
        List<BaseScoreListFragment> list = new ArrayList<>();
        for (int listType = 1; listType <= 4; listType++) {
            list.add(CollectionBaseballFragment.newInstance(listType));
        }
        return list;
    }

    @Override
    protected List<String> createTitles() {
        return new ArrayList<>(Arrays.asList("即时", "赛程", "赛果", "关注"));
    }

    @Override
    protected int getSportType() {
        return 3;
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
