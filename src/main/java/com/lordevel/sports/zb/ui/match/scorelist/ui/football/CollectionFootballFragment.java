/*
 * Creates football score lists; newInstance stores sport type 1 and the given list type through
 * the base class's withArguments.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui.football;

import com.lordevel.sports.zb.ui.match.scorelist.ui.BaseScoreListFragment;

/**
 * A football score list (sport type 1); list type 4 is the followed matches.
 */
public class CollectionFootballFragment extends BaseScoreListFragment {

    public static CollectionFootballFragment newInstance(int listType) {
        return withArguments(new CollectionFootballFragment(), 1, listType);
    }
}
