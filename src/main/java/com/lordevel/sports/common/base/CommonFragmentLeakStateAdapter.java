/*
 * Feeds a ViewPager fragment pages built up with addFragment and titled from a list given at
 * construction; position n maps to the n-th fragment added and the n-th title.
 */
package com.lordevel.sports.common.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager with their titles, in the order added; only the shown pages keep their state.
 */
public class CommonFragmentLeakStateAdapter extends FragmentStatePagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments = new ArrayList<>();

    public CommonFragmentLeakStateAdapter(FragmentManager fm, List<String> titles) {
        // Only the current page reaches RESUMED; the other pages stay at STARTED at most.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Precondition: titles holds at least getCount() entries.
        return titles.get(position);
    }
}
