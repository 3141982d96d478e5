/*
 * Tennis score page: each of the four tabs gets a CollectionTennisFragment for its list type.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui.tennis;

import com.lordevel.sports.zb.ui.match.scorelist.ui.BaseScoreListFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.SportIndexFragment;

/**
 * The tennis score page (sport type 5).
 */
public class TennisIndexFragment extends SportIndexFragment {

    public static TennisIndexFragment newInstance() {
        return new TennisIndexFragment();
    }

    @Override
    protected BaseScoreListFragment createListFragment(int listType) {
        return CollectionTennisFragment.newInstance(listType);
    }

    @Override
    protected int getSportType() {
        // Must agree with the 5 that CollectionTennisFragment.newInstance passes as its sport
        // type.
        return 5;
    }
}
