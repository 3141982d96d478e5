/*
 * Serves the main tab fragments from the base adapter's list and lets a tab be removed at runtime.
 */
package com.lordevel.sports.common.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Adapter of the main tab pages. removeFragment drops a page; the pager then rebuilds the pages
 * whose position changed.
 */
public class MainFragmentAdapter extends BaseFragmentStateAdapter {

    public MainFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }

    public void removeFragment(int position) {
        // Out-of-range positions are ignored.
        if (position >= 0 && position < fragments.size()) {
            fragments.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Example: pages [A, B, C], remove 0: B now reports 0 and C reports 1, while A, no longer
        // found, gets POSITION_NONE so the pager drops it.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
