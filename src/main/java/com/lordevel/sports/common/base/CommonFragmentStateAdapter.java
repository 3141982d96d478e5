/*
 * Adds page titles to the base fragment adapter, taking them from an optional list matched to
 * pages by index.
 */
package com.lordevel.sports.common.base;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Fragment pager adapter with optional page titles (for tab strips).
 */
public class CommonFragmentStateAdapter extends BaseFragmentStateAdapter {

    private final List<String> titles;

    public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null titles, or a position outside the list such as 3 with two titles, fall back to the
        // base class's title.
        if (titles != null && position >= 0 && position < titles.size()) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
