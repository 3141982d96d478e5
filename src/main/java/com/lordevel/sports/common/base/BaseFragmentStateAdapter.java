/*
 * Serves the list to a ViewPager; pages far from the current one are destroyed with their state
 * saved, and are rebuilt through getItem.
 */
package com.lordevel.sports.common.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments. Only the current page is resumed, so a lazy
 * BaseFragment loads when its page is shown.
 */
public class BaseFragmentStateAdapter extends FragmentStatePagerAdapter {

    protected final List<Fragment> fragments;

    public BaseFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is stored, not copied, so changes to it show after the adapter is notified.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return fragments == null ? 0 : fragments.size();
    }
}
