/*
 * Shows either a user's saved items or their browsing history as swipeable tabs, with one
 * UserCollectionFrament per tab. The intent's type picks the set: 1 builds three tabs with
 * fragment kinds 1 to 3 under the collection title, and any other value builds two tabs with kinds
 * 4 and 5 under the history title. userId goes to every fragment. Selecting a tab vibrates, and
 * the title bar's left button closes the screen.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.common.base.BaseFragmentStateAdapter;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.fragment.UserCollectionFrament;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

@Route(path = "/USER/UserCollectionList")
public class InGalActivity extends SystemBarActivity {

    private SlidingTabLayout tabLayout ;
    private ViewPager viewPager;
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    CommonTitleBar titleBar;
    int type;
    long userId;

    @Override
    public int getLayoutId() {
        return R.layout.xp3;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // Missing extras fall back to type 1 and userId 1.
        type = intent.getIntExtra("type",1);
        userId = intent.getLongExtra("userId", 1L);
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.dep);
        viewPager = findViewById(R.id.dey);
        titleBar = findView(R.id.xw);
        if (type==1) {
            tabTitles.add("头条");
            tabFragments.add(UserCollectionFrament.newInstance(1, userId));
            tabTitles.add("贴子");
            tabFragments.add(UserCollectionFrament.newInstance(2, userId));
            tabTitles.add("微视频");
            tabFragments.add(UserCollectionFrament.newInstance(3, userId));

            titleBar.setCenterTitle("我的收藏");
        }else {
            tabTitles.add("头条");
            tabFragments.add(UserCollectionFrament.newInstance(4,userId));
            tabTitles.add("贴子");
            tabFragments.add(UserCollectionFrament.newInstance(5,userId));
            titleBar.setCenterTitle("我的浏览");
        }

        // The state adapter can destroy and recreate tab fragments as pages scroll away, so each
        // fragment's setup depends on the arguments given to newInstance.
        BaseFragmentStateAdapter myFragmentAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), tabFragments);
        // A limit of 0 is below ViewPager's minimum of 1, so one neighbouring page stays loaded
        // anyway.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(myFragmentAdapter);
        // Titles and fragments are matched by index, so the two lists must always be appended in
        // step.
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        SlidingTabLayout tabLayout = findView(R.id.dep);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        titleBar.getLeftImageButton().setOnClickListener(this::onBackClicked);
    }
    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Gives the base class this page's title bar.
     */
    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }
}
