package com.lordevel.sports.zb.ui.home.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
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
 * The match main tab: the followed matches (关注) and the other sports (其他).
 */
@Route(path = "/SCORE/MatchHomeFragment")
public class MatchHomeFragment extends BaseFragment {
    private static final List<String> TITLES = Arrays.asList("关注", "其他");

    @Override
    protected int getLayoutId() {
        return R.layout.llv;
    }

    @Override
    protected void initVM() {
        getViewModel(MatchHomeVM.class);
    }

    @Override
    protected void initView() {
        findView(R.id.lex).setVisibility(android.view.View.GONE);
        ViewPager viewPager = findView(R.id.dpy);
        List<Fragment> pages = new ArrayList<>();
        pages.add(CollectIndexFragment.newInstance());
        pages.add(MatchOtherFragment.newInstance());
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), pages, TITLES));
        ((SlidingTabLayout) findView(R.id.o4)).r(viewPager, TITLES);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
