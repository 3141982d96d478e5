/*
 * Hosts the live section as a sliding tab bar over a ViewPager of anchor category pages, with a
 * following list placed first when a user is logged in. setupTabs rebuilds the title and page
 * lists and a new pager adapter from scratch. It runs when the view is created and again on every
 * login and logout event, so the tabs follow the session state.
 */
package com.lordevel.sports.zb1.live;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.entity.LogoutEvent;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.base.BaseFragmentStateAdapter;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.zb1.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveIndexFragment extends BaseFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * setupTabs replaces this list instead of clearing it, so each pager adapter gets its own
     * list.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> pages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ltr;
    }

    @Override
    protected void bindEvent() {
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).
                observe(this, this::onUserLogin);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).
                observe(this, this::onUserLogout);

    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.xjg);
        viewPager = findView(R.id.xg);

        setupTabs();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {

    }

    private void onUserLogin(UserInfo userInfo) {
        setupTabs();
    }

    private void onUserLogout(LogoutEvent event) {
        setupTabs();
    }

    public static LiveIndexFragment newInstance() {
        return new LiveIndexFragment();
    }

    public void setupTabs() {
        // When the user is logged in, the uid is also written into this bundle.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        pages = new ArrayList<>();
        titles = new ArrayList<>();

        if (LoginManager.isLogin()) {
            titles.add("关注");
            args.putString("userId", "" + LoginManager.getUserInfo().getUid());
            // The following page is created through an ARouter path with listType 2 and the user's
            // uid, then cast to BaseFragment.
            BaseFragment attentionFragment = (BaseFragment) ARouter.getInstance().
                    build("/live/AttentionListFragment")
                    .withString("userId", "" + LoginManager.getUserInfo().getUid())
                    .withInt("listType", 2)
                    .navigation();
            pages.add(attentionFragment);
        }

        // Titles and pages must line up index for index: the five fixed categories always come
        // after the optional following tab.
        titles.add("全部");
        titles.add("足球");
        titles.add("篮球");
        titles.add("电竞");
        titles.add("其他");

        // Each string becomes that page's category id through newInstance, in the same order as
        // the titles above.
        pages.add(AnchorLiveFragment.newInstance("0"));
        pages.add(AnchorLiveFragment.newInstance("1"));
        pages.add(AnchorLiveFragment.newInstance("2"));
        pages.add(AnchorLiveFragment.newInstance("7"));
        pages.add(AnchorLiveFragment.newInstance("4"));

        BaseFragmentStateAdapter fragmentStateAdapter = new BaseFragmentStateAdapter(
                getChildFragmentManager(), pages);
        viewPager.setAdapter(fragmentStateAdapter);
        // Setting the limit to the page count keeps every page alive while the user swipes.
        viewPager.setOffscreenPageLimit(pages.size());

        tabLayout.setViewPager(viewPager, titles);
        // When logged in, tab 0 is the following list, so tab 1 is "全部"; when logged out, "全部" is
        // already tab 0.
        if (LoginManager.isLogin()) {
            tabLayout.setCurrentTab(1);
        } else {
            tabLayout.setCurrentTab(0);
            tabLayout.notifyDataSetChanged();
        }
    }
}
