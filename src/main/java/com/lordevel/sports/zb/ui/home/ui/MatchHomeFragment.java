/*
 * Hosts a two-page pager, followed matches and other sports, with a sliding tab strip that uses
 * the same titles. A filter button appears only on the second page, and tapping it posts an empty
 * string on the filter bus key for that page to react to. Selecting the second page also posts a
 * bar animation start event. An attention event from the bus switches the pager to the second
 * page.
 */
package com.lordevel.sports.zb.ui.home.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.baselib.data.event.MatchAttentionEvent;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.base.CommonFragmentStateAdapter;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.ui.home.vm.MatchHomeVM;
import com.lordevel.sports.zb.ui.match.scorelist.ui.CollectIndexFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.MatchOtherFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The match main tab: the followed matches (关注) and the other sports (其他); on 其他 the filter button asks that
 * page for its league filter (MATCH_MATCH_FILTER2), and an empty followed list's button leads to 其他.
 */
@Route(path = "/SCORE/MatchHomeFragment")
public class MatchHomeFragment extends BaseFragment {
    /**
     * The order matters: index 1 is the other-sports page, which the filter button and the
     * attention event both target.
     */
    private static final List<String> TITLES = Arrays.asList("关注", "其他");
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.llv;
    }

    @Override
    protected void initVM() {
        // The view model is fetched only so it exists in this fragment's scope; no reference to it
        // is kept.
        getViewModel(MatchHomeVM.class);
    }

    @Override
    protected void initView() {
        View filter = findView(R.id.lex);
        // Hidden at first because the pager opens on page 0; onPageSelected shows the button only
        // for page 1.
        filter.setVisibility(View.GONE);
        filter.setOnClickListener(v -> LiveEventBus.get("MATCH_MATCH_FILTER2", String.class).post(""));
        viewPager = findView(R.id.dpy);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                filter.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                if (position == 1) {
                    LiveEventBus.get("KEY_BAR_ANIMATION_START", Boolean.class).post(true);
                }
            }
        });
        List<Fragment> pages = new ArrayList<>();
        pages.add(CollectIndexFragment.newInstance());
        pages.add(MatchOtherFragment.newInstance());
        // The child fragment manager ties the pages' lifecycles to this fragment, and the page
        // list and titles must stay the same length.
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), pages, TITLES));
        ((SlidingTabLayout) findView(R.id.o4)).setViewPager(viewPager, TITLES);
    }

    @Override
    protected void bindEvent() {
        // the empty followed list's button leads to the other sports
        LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class).observe(this, event -> viewPager.setCurrentItem(1));
    }

    @Override
    protected void initData() {
    }
}
