/*
 * Baseball score page: each of the four tabs gets a CollectionBaseballFragment for its list type.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui.baseball;

import com.lordevel.sports.zb.ui.match.scorelist.ui.BaseScoreListFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.SportIndexFragment;

/**
 * The baseball score page (sport type 3).
 */
public class BaseballIndexFragment extends SportIndexFragment {

    public static BaseballIndexFragment newInstance() {
        return new BaseballIndexFragment();
    }

    @Override
    protected BaseScoreListFragment createListFragment(int listType) {
        return CollectionBaseballFragment.newInstance(listType);
    }

    @Override
    protected int getSportType() {
        // Must agree with the 3 that CollectionBaseballFragment.newInstance passes as its sport
        // type.
        return 3;
    }
}
