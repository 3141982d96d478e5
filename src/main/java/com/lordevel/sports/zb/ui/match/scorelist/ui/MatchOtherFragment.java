/*
 * Hosts a pager of tennis, baseball and esports score pages, each added only when its config flag
 * is on. tabNames and fragments are filled in step, so one index names and holds the same page.
 * Tab selections, the switch button and LiveEventBus events move the pager, set the sport icon on
 * arrowImage, store the choice through SpUtil and post events for the pages. The tab bar and the
 * arrow take turns on screen: showing the bar hides the arrow and schedules hideArrowRunnable,
 * which after hideDelayMs slides the bar out and brings the arrow back. Esports score pushes
 * arrive as JSON and are forwarded only for the sport that is currently selected.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.lordevel.sports.baselib.data.MatchEnum;
import com.lordevel.sports.baselib.data.match.MatchFilterConfig;
import com.lordevel.sports.baselib.utils.ListUtil;
import com.lordevel.sports.baselib.utils.ViewUtils;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.base.CommonFragmentStateAdapter;
import com.lordevel.sports.common.base.LifecycleHandler;
import com.lordevel.sports.common.utils.AnimUtil;
import com.lordevel.sports.common.utils.JsonUtil;
import com.lordevel.sports.common.utils.OnMultiClickListener;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.common.widget.viewpager.NoScrollViewPager;
import com.lordevel.sports.config.match.MatchConfig;
import com.lordevel.sports.config.match.MatchESportConfig;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.common.MatchFilterConstants;
import com.lordevel.sports.zb.ui.home.ui.BlockListActivity;
import com.lordevel.sports.zb.ui.match.scorelist.ui.baseball.BaseballIndexFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.tennis.TennisIndexFragment;
import com.lordevel.sports.zb.ui.match.widget.MatchTennisBaseBallTab;
import com.lordevel.sports.zb3.manager.ESportPushManager;
import com.lordevel.sports.zb3.model.MatchPush;
import com.lordevel.sports.zb3.model.MatchPushEvent;
import com.lordevel.sports.zb3.ui.activity.SusWDetailActivity;
import com.lordevel.sports.zb3.ui.fragment.MatchHomeSubESportsFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 网球、棒球、电竞
 */
public class MatchOtherFragment extends BaseFragment {

    private NoScrollViewPager viewPager;

    private ImageView arrowImage; //  箭头图片

    protected MatchTennisBaseBallTab tabBar;

    protected LifecycleHandler handler;

    /**
     * Delay shared by every scheduling of hideArrowRunnable; each scheduling first removes the
     * pending one, so the countdown restarts rather than stacking.
     */
    private int hideDelayMs = 5 * 1000;   // 5s

    private List<Fragment> fragments = new ArrayList<Fragment>();

    private ImageView switchButton; // 切换图标按钮

    /**
     * Also passed to AnimUtil.animateOut and used as the key when the filter config is saved, so
     * it must match the sport page that is showing.
     */
    private int tabMode = 5;      // 当前显示的选中Tab: 5 网球 / 3 棒球

    private String selectedDate; // 从日历列表选中的日期

    /**
     * Starts as LOL and is only changed in the esports branch of onTabSelected; openMatchFilter
     * and the esports push filter both read it.
     */
    private int currentMatchType = MatchEnum.LOL.code; // 当前进入比分列表匹配类型

    /**
     * Maps an esports tab name to its icon; any other name, including null, falls back to the DOTA
     * icon.
     */
    public static int getIconResByDesc(String desc) {
        if (MatchEnum.KOG.desc.equals(desc)) {
            return R.drawable.ic_match_kog;
        } else if (MatchEnum.DOTA.desc.equals(desc)) {
            return R.drawable.ic_match_dota;
        } else if (MatchEnum.CS.desc.equals(desc)) {
            return R.drawable.ic_match_cs;
        } else if (MatchEnum.LOL.desc.equals(desc)) {
            return R.drawable.ic_match_lol;
        }
        return R.drawable.ic_match_dota;
    }

    /**
     * 延时执行：Tab栏动画并显示箭头
     */
    private final Runnable hideArrowRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the handler once the delay ends: the tab bar slides out and the arrow, now
            // showing the sport icon, slides back in.
            AnimUtil.animateOut(tabBar, 400L, tabMode);
            setArrowVisible(true);
        }
    };

    public static MatchOtherFragment newInstance() {
        return new MatchOtherFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_other;
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.match_other_view_pager);
        arrowImage = findViewById(R.id.match_other_arrow);
        tabBar = findView(R.id.match_other_tab_bar);
        switchButton = findView(R.id.match_other_switch);
        handler = new LifecycleHandler(this);
        // Prepares the push manager before onResume registers it and onDestroy releases it.
        ESportPushManager.getInstance().init();
        // Stores 1, the same value onTabSelected stores for tennis, matching the default tabMode
        // of 5.
        SpUtil.putInt("KEY_MAIN_TBA_SELECTED_WB", 1);
    }

    @Override
    protected void bindEvent() {
        tabBar.setOnMatchTabSelectedListener(this::onTabSelected);
        arrowImage.setOnClickListener(this::onArrowClick);
        LiveEventBus.get("SCORE_HOT_TENNIS_FLAG", Boolean.class).observe(this, this::onTennisFlagChanged);
        // The posted value is ignored; any post brings the tab bar in and restarts the hide timer.
        LiveEventBus.get("KEY_BAR_ANIMATION_START", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showArrowAndScheduleHide();
            }
        });
        // Toggles between tennis (tabMode 5) and baseball (tabMode 3), each on its own page.
        switchButton.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // If the target page was not added, tabMode and the posted event still switch but
                // the pager and icon stay as they were.
                if (tabMode == 3) {
                    tabMode = 5;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
                    if (tabNames.indexOf(MatchEnum.TENNIS_BALL.desc) >= 0) {
                        viewPager.setCurrentItem(tabNames.indexOf(MatchEnum.TENNIS_BALL.desc), false);
                        setTabIcon(R.drawable.ic_match_tennis);
                    }
                } else if (tabMode == 5) {
                    tabMode = 3;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
                    if (tabNames.indexOf(MatchEnum.BASE_BALL.desc) >= 0) {
                        viewPager.setCurrentItem(tabNames.indexOf(MatchEnum.BASE_BALL.desc), false);
                        setTabIcon(R.drawable.ic_match_baseball);
                    }
                }
            }
        });

        LiveEventBus.get("MATCH_LIST_SELECT_DATE", String.class).observe(this, this::setSelectedDate);
        LiveEventBus.get("MATCH_MATCH_FILTER2", String.class).observe(this, this::openMatchFilter);
        LiveEventBus.get("esportScore", String.class).observe(this, esportObserver);
    }

    /**
     * Kept in a field and set when the fragment is constructed, so it already exists when
     * bindEvent subscribes it.
     */
    private Observer<String> esportObserver = this::onEsportPush;

    @Override
    protected void initData() {
        // The order of these checks sets the page order. With tennis off and baseball and LOL on,
        // tabNames is [baseball, LOL] and LOL sits at index 1 in both lists.
        if (MatchConfig.isTennisEnabled()) {
            tabNames.add(MatchEnum.TENNIS_BALL.desc);
            fragments.add(TennisIndexFragment.newInstance());
        }
        if (MatchConfig.isBaseballEnabled()) {
            tabNames.add(MatchEnum.BASE_BALL.desc);
            fragments.add(BaseballIndexFragment.newInstance());
        }
        if (MatchESportConfig.isLolEnabled()) {
            tabNames.add(MatchEnum.LOL.desc);
            fragments.add(MatchHomeSubESportsFragment.newInstance(MatchEnum.LOL, -1));
        }
        if (MatchESportConfig.isDotaEnabled()) {
            tabNames.add(MatchEnum.DOTA.desc);
            fragments.add(MatchHomeSubESportsFragment.newInstance(MatchEnum.DOTA, -1));
        }

        if (MatchESportConfig.isCsEnabled()) {
            tabNames.add(MatchEnum.CS.desc);
            fragments.add(MatchHomeSubESportsFragment.newInstance(MatchEnum.CS, -1));
        }

        if (MatchESportConfig.isKogEnabled()) {
            tabNames.add(MatchEnum.KOG.desc);
            fragments.add(MatchHomeSubESportsFragment.newInstance(MatchEnum.KOG, -1));
        }

        // Tennis is shown first whenever it is enabled; baseball is chosen only when tennis is
        // off.
        if (MatchConfig.isTennisEnabled() && MatchConfig.isBaseballEnabled()) {
            // 显示网球
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
            setTabIcon(R.drawable.ic_match_tennis);
        } else if (MatchConfig.isTennisEnabled()) {
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
            setTabIcon(R.drawable.ic_match_tennis);
        } else if (MatchConfig.isBaseballEnabled()) {
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
            setTabIcon(R.drawable.ic_match_baseball);
        }

        // With no enabled pages there is no sport icon to show, so the arrow stays hidden.
        if (fragments.size() == 0) {
            arrowImage.setVisibility(View.GONE);
        }
        // The adapter is set only after both lists are complete, so the pager starts with every
        // enabled page.
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), fragments));
    }

    /**
     * Joins the parts of the toast text built in getToastTip.
     */
    String separator = "-";

    /**
     * SEARCH opens the block list and leaves the hide timer alone. Every other type restarts the
     * timer and then picks either the tennis/baseball branch or the esports branch.
     */
    private void onTabSelected(String desc, int type) {
        if (type == MatchEnum.SEARCH.code) {
            startActivity(new Intent(getActivity(), BlockListActivity.class));
        } else {
            // 延时隐藏Tab index

            handler.removeCallbacks(hideArrowRunnable);
            handler.postDelayed(hideArrowRunnable, hideDelayMs);

            if (type == MatchEnum.TENNIS_BALL.code || type == MatchEnum.BASE_BALL.code) {
                if (type == MatchEnum.TENNIS_BALL.code) {
                    tabMode = 5;
                    // 通知切换到网球
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
                    if (tabNames.indexOf(MatchEnum.TENNIS_BALL.desc) >= 0) {
                        viewPager.setCurrentItem(tabNames.indexOf(MatchEnum.TENNIS_BALL.desc), false);
                        setTabIcon(R.drawable.ic_match_tennis);
                    }
                    // 记录选中网球
                    SpUtil.putInt("KEY_MAIN_TBA_SELECTED_WB", 1);
                } else if (type == MatchEnum.BASE_BALL.code) {
                    tabMode = 3;
                    // 通知切换到棒球
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
                    if (tabNames.indexOf(MatchEnum.BASE_BALL.desc) >= 0) {
                        viewPager.setCurrentItem(tabNames.indexOf(MatchEnum.BASE_BALL.desc), false);
                        setTabIcon(R.drawable.ic_match_baseball);
                    }
                    // 记录选中棒球
                    SpUtil.putInt("KEY_MAIN_TBA_SELECTED_WB", 2);
                }
                // Selecting tennis or baseball resets that sport's saved filter to "all", keyed by
                // the tabMode just set.
                MatchFilterConfig config = new MatchFilterConfig();
                config.isAll = true;
                MatchFilterConstants.saveFilterConfig(tabMode, 1, config);
                // Read after setCurrentItem, so the title comes from the page that was just
                // selected.
                LiveEventBus.get("MAIN_TOAST_TIP", String.class).post(getCurrentTitle());
            } else {
                SpUtil.putString("CUR_HOME_TAB_NAME", "电竞");
                setTabIcon(getIconResByDesc(desc));
                // Must be set before getToastTip, which reads it. An unknown name falls back to
                // index 0, and currentMatchType is taken from the name at that index, so the page
                // and the type stay consistent.
                currentTabIndex = findTabIndex(desc);
                currentMatchType = MatchEnum.getCode(tabNames.get(currentTabIndex));
                viewPager.setCurrentItem(currentTabIndex, false);
                LiveEventBus.get("MAIN_TOAST_TIP", String.class).post(getToastTip());
                LiveEventBus.get("MATCH_LIST_CHANGE", Integer.class).post(type);
            }

        }
    }

    /**
     * Updated only in the esports branch of onTabSelected; the tennis and baseball branches leave
     * it unchanged.
     */
    private int currentTabIndex = 0;

    private final List<String> tabNames = new ArrayList<String>();

    /**
     * Returns the first matching index, or 0 when the list is empty, the name is empty, or the
     * name is not found.
     */
    private int findTabIndex(String desc) {
        if (tabNames.isEmpty() || TextUtils.isEmpty(desc)) {
            return 0;
        }
        for (int i = 0; i < tabNames.size(); i++) {
            if (desc.equals(tabNames.get(i))) {
                return i;
            }
        }
        return 0;
    }

    private void onArrowClick(View view) {
        showArrowAndScheduleHide();
    }

    private void onTennisFlagChanged(Boolean value) {
        if (value) {
            showArrowAndScheduleHide();
        } else {
            // Cancels the pending hide before removing both views, so the runnable cannot later
            // bring the arrow back.
            handler.removeCallbacks(hideArrowRunnable);
            ViewUtils.INSTANCE.setGone(arrowImage);
            ViewUtils.INSTANCE.setGone(tabBar);
        }
    }

    /**
     * Keeps the last date posted from the calendar list; it stays null until one is posted.
     */
    private void setSelectedDate(String date) {
        this.selectedDate = date;
    }

    /**
     * The event payload is not used; the screen opens with the current esports type and the last
     * selected date.
     */
    private void openMatchFilter(String data) {
        SusWDetailActivity.start(getActivity(), currentMatchType, selectedDate);
    }

    /**
     * Checks in order: the score tab must be marked selected (stored value 1), the JSON must be
     * non-empty, the sport id must equal currentMatchType, and the event list must be non-empty.
     * Only then is the push posted to MATCH_PUSH_SCORE and dispatched to the push manager.
     */
    private void onEsportPush(String json) {
        Logan.log("matchObserver", json);
        // 比分Tab未选中时不处理推送
        if (SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED", 0) != 1) {
            return;
        }

        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            MatchPush push = JsonUtil.fromJson(json, MatchPush.class);
            int sportId = push.getSportId();
            if (currentMatchType != sportId) {
                return;
            }
            List<MatchPushEvent> events = push.getEvents();
            if (events == null || events.isEmpty()) {
                return;
            }
            LiveEventBus.get("MATCH_PUSH_SCORE", MatchPush.class).post(push);
            ESportPushManager.getInstance().dispatch(push);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback and message, including a queued
            // hideArrowRunnable, so it cannot run after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        ESportPushManager.getInstance().unregister(getActivity());
        ESportPushManager.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume; unregistering and releasing happen only in
        // onDestroy.
        ESportPushManager.getInstance().register(getActivity());
        VibratorManager.INSTANCE.bindVibration(switchButton, tabBar, arrowImage);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * The arrow image also serves as the current sport's icon; it is marked selected each time the
     * icon changes.
     */
    private void setTabIcon(int iconRes) {
        arrowImage.setImageResource(iconRes);
        arrowImage.setSelected(true);
    }

    /**
     * Returns early when the arrow is already in the requested state, so repeated calls do not
     * replay the slide animation.
     */
    private void setArrowVisible(boolean visible) {
        if (visible) {
            if (arrowImage.getVisibility() == View.VISIBLE) {
                return;
            }
            arrowImage.setAnimation(AnimationUtils.makeInAnimation(mContext, false));
            arrowImage.setVisibility(View.VISIBLE);
        } else {
            if (arrowImage.getVisibility() == View.GONE) {
                return;
            }
            arrowImage.setVisibility(View.GONE);
            arrowImage.setAnimation(AnimationUtils.makeOutAnimation(mContext, true));
        }
    }

    /**
     * Hides the arrow, brings the tab bar in, and restarts the countdown after which
     * hideArrowRunnable reverses both.
     */
    private void showArrowAndScheduleHide() {
        setArrowVisible(false);
        AnimUtil.animateIn(tabBar, 400L);
        handler.removeCallbacks(hideArrowRunnable);
        handler.postDelayed(hideArrowRunnable, hideDelayMs);
    }


    /**
     * Returns an empty string when the pager is not yet created, the index has no page, or the
     * page is not a BaseIndexFragment.
     */
    public String getCurrentTitle() {
        if (viewPager == null) {
            return "";
        }
        int index = viewPager.getCurrentItem();
        Fragment fragment = ListUtil.getOrNull(fragments, index);
        if (fragment == null) {
            return "";
        }
        if (fragment instanceof BaseIndexFragment) {
            return ((BaseIndexFragment) fragment).getCurrentTitle();
        }
        return "";
    }


    /**
     * For example, if the enum name for the current tab is A and the esports page's tab title is
     * B, the result is "A-B". Pages that are not esports pages give just "A".
     */
    public String getToastTip() {
        List<String> strings = new ArrayList<>();
        strings.add(MatchEnum.typeOfValue(MatchEnum.getCode(tabNames.get(currentTabIndex))).desc);
        Fragment fragment = ListUtil.getOrNull(fragments, currentTabIndex);
        if (fragment != null && fragment instanceof MatchHomeSubESportsFragment) {
            MatchHomeSubESportsFragment esportsFragment = (MatchHomeSubESportsFragment) fragment;
            strings.add(esportsFragment.getTabTitle());
        }
        return StringUtils.join(separator, strings);
    }

}
