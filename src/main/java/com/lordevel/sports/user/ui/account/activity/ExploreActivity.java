/*
 * Shows a user's recharge and spend records as two tabs over a pager, with a recharge button in
 * the header. The static starter passes two extras: the tab to open first and whether the screen
 * was reached from the recharge flow. getIntentData reads those extras into tabIndex and
 * chargeBack. initView binds the views and sets the button's first visibility, initData builds the
 * tabs, and bindEvent wires the clicks. initData and bindEvent use the fields that initView
 * assigns, so initView has to run before them.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.baselib.constant.RouterIntent;
import com.lordevel.sports.common.base.CommonFragmentStateAdapter;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.statusbar.StatusBarUtils;
import com.lordevel.sports.common.widget.viewpager.NoScrollViewPager;
import com.lordevel.sports.manager.ChannelInfoManager;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.widget.RechargeFragment;
import com.lordevel.sports.user.widget.SpendFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值 / 消费记录
 */
@Route(path = "/USER/ExploreActivity")
public class ExploreActivity extends SystemBarActivity {
    private ImageView rechargeButton;
    private ImageView backButton;
    private SlidingTabLayout tabLayout;
    /**
     * Comes from the "chargeBack" extra and decides what the recharge button does. It defaults to
     * false when the extra is absent.
     */
    private boolean chargeBack=false;
    private NoScrollViewPager viewPager;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * This is the index of the tab to select first, read from "indexType". 0 is the recharge tab
     * and 1 is the spend tab, following the order in which initData adds them.
     */
    private int tabIndex=0;

    /**
     * The extra keys written here must match the ones getIntentData reads, or the defaults (tab 0,
     * chargeBack false) are used instead.
     */
    public static void start(Context context,boolean chargeBack, int index) {
        Intent intent = new Intent();
        intent.setClass(context, ExploreActivity.class);
        intent.putExtra("indexType",index);
        intent.putExtra("chargeBack",chargeBack);
        context.startActivity(intent);
    }
    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 从充值页进入时直接返回，否则打开充值页
                if (!chargeBack){
                    RouterIntent.startRecharge(ExploreActivity.this);
                } else {
                    finish();
                }


            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        // Without an intent the fields keep their defaults, so the screen opens on the recharge
        // tab.
        if (getIntent() != null) {
            tabIndex=getIntent().getIntExtra("indexType",0);
            chargeBack=getIntent().getBooleanExtra("chargeBack",false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.xs4;
    }

    @Override
    protected void initData() {
        titles.add("充值");
        titles.add("消费");
        fragments.add(new RechargeFragment());
        // Fragments are added in the same order as titles. Index 0 must stay the recharge page,
        // because the button visibility checks use position 0 and tabIndex 0.
        fragments.add(SpendFragment.newInstance(1));
        CommonFragmentStateAdapter adapter =new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, titles);
        // Selecting the starting tab has to come after setViewPager, because the tab layout moves
        // the attached pager to that page.
        tabLayout.setCurrentTab(tabIndex);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                VibratorManager.INSTANCE.vibrate();
                // The button shows only when the channel allows recharge and the recharge tab is
                // selected. Selecting the spend tab (position 1) hides it.
                rechargeButton.setVisibility(ChannelInfoManager.INSTANCE.isRechargeEnabled()&&position==0?View.VISIBLE:View.GONE);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initView() {
        // Sizes a spacer view to the system status bar height, so the content below it starts
        // under the bar.
        View statusBar = findView(R.id.t);
        int barHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams statusBarLP = statusBar.getLayoutParams();
        statusBarLP.height =barHeight;
        statusBar.setLayoutParams(statusBarLP);

        backButton=findViewById(R.id.dkt);
        rechargeButton=findViewById(R.id.d89);
        tabLayout=findViewById(R.id.dbm);
        viewPager = findViewById(R.id.dkd);

        // The first visibility follows the channel and the tab opened first (tabIndex, read before
        // initView); the tab listener keeps it to the recharge tab on each later selection.
        rechargeButton.setVisibility(ChannelInfoManager.INSTANCE.isRechargeEnabled()&&tabIndex==0?View.VISIBLE:View.GONE);


    }

    @Override
    protected void processClick(View view) {

    }
}
