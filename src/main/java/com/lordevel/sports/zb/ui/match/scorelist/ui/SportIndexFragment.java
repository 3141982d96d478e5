/*
 * Builds a sport's four-tab score page: subclasses supply one list fragment per list type, and the
 * fragments and the titles are returned in the same order, list types 1 to 4.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A sport's score page: live, schedule, results and followed lists (list types 1-4).
 */
public abstract class SportIndexFragment extends BaseIndexFragment {

    /** The sport's list of the given type (1-4). */
    protected abstract BaseScoreListFragment createListFragment(int listType);

    @Override
    protected List<BaseScoreListFragment> createScoreListFragments() {
        List<BaseScoreListFragment> list = new ArrayList<>();
        // List types 1 to 4 are created in order, so index i holds list type i + 1 and lines up
        // with the i-th title.
        for (int listType = 1; listType <= 4; listType++) {
            list.add(createListFragment(listType));
        }
        return list;
    }

    @Override
    protected List<String> createTitles() {
        return new ArrayList<>(Arrays.asList("即时", "赛程", "赛果", "关注"));
    }

    @Override
    protected boolean hasFilterButton() {
        return false;
    }

    @Override
    protected int getDefaultTabIndex() {
        // Index 0 opens the page on list type 1, the first title.
        return 0;
    }
}
