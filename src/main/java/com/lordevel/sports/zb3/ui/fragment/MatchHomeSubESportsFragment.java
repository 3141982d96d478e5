/*
 * Builds four MatchListESportsFragment pages from its arguments and shows them in a ViewPager tied
 * to a SlidingTabLayout. Every page gets the match type and league id given to newInstance.
 */
package com.lordevel.sports.zb3.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lordevel.sports.baselib.data.MatchEnum;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.base.CommonFragmentStateAdapter;
import com.lordevel.sports.zb.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One game's esports page: its today, schedule, results and followed lists (MatchListESportsFragment types 0, 1,
 * 3 and 4) in tabs.
 */
public class MatchHomeSubESportsFragment extends BaseFragment {
    private static final List<String> TITLES = Arrays.asList("今日", "赛程", "赛果", "关注");
    /**
     * Parallel to TITLES: tab i shows list type LIST_TYPES[i]; e.g. the third tab, "赛果", is type
     * 3.
     */
    private static final int[] LIST_TYPES = {0, 1, 3, 4};
    private ViewPager viewPager;

    public static MatchHomeSubESportsFragment newInstance(MatchEnum match, int leagueId) {
        Bundle args = new Bundle();
        // The enum's code is stored rather than the enum, so pages receive a plain int.
        args.putInt("matchType", match.code);
        args.putInt("leagueId", leagueId);
        MatchHomeSubESportsFragment fragment = new MatchHomeSubESportsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The shown tab's title. */
    public String getTabTitle() {
        // Falls back to the first title before initView has found the pager.
        return TITLES.get(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.llv;
    }

    @Override
    protected void initView() {
        viewPager = findView(R.id.dpy);
        findView(R.id.lex).setVisibility(android.view.View.GONE);
        List<Fragment> pages = new ArrayList<>();
        for (int listType : LIST_TYPES) {
            // requireArguments throws if the fragment was created without the arguments
            // newInstance sets.
            pages.add(MatchListESportsFragment.newInstance(requireArguments().getInt("matchType"), listType,
                    requireArguments().getInt("leagueId")));
        }
        // The same TITLES list feeds both the adapter and the tab layout, so tab labels and page
        // titles stay in step.
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), pages, TITLES));
        ((SlidingTabLayout) findView(R.id.o4)).setViewPager(viewPager, TITLES);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
