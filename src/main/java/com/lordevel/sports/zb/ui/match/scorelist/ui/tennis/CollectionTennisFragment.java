/*
 * Creates tennis score lists; newInstance stores sport type 5 and the given list type through the
 * base class's withArguments.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui.tennis;

import com.lordevel.sports.zb.ui.match.scorelist.ui.BaseScoreListFragment;

/**
 * A tennis score list (sport type 5); list type 4 is the followed matches.
 */
public class CollectionTennisFragment extends BaseScoreListFragment {

    public static CollectionTennisFragment newInstance(int listType) {
        return withArguments(new CollectionTennisFragment(), 5, listType);
    }
}
