/*
 * Creates baseball score lists; newInstance stores sport type 3 and the given list type through
 * the base class's withArguments.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui.baseball;

import com.lordevel.sports.zb.ui.match.scorelist.ui.BaseScoreListFragment;

/**
 * A baseball score list (sport type 3); list type 4 is the followed matches.
 */
public class CollectionBaseballFragment extends BaseScoreListFragment {

    public static CollectionBaseballFragment newInstance(int listType) {
        return withArguments(new CollectionBaseballFragment(), 3, listType);
    }
}
