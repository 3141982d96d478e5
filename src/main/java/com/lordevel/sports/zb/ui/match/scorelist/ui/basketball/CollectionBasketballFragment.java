/*
 * Creates basketball score lists; newInstance stores sport type 2 and the given list type through
 * the base class's withArguments.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui.basketball;

import com.lordevel.sports.zb.ui.match.scorelist.ui.BaseScoreListFragment;

/**
 * A basketball score list (sport type 2); list type 4 is the followed matches.
 */
public class CollectionBasketballFragment extends BaseScoreListFragment {

    public static CollectionBasketballFragment newInstance(int listType) {
        return withArguments(new CollectionBasketballFragment(), 2, listType);
    }
}
