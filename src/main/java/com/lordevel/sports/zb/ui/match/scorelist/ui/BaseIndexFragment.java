/*
 * Hosts a tab bar and pager of per-sport match lists and keeps a followed-match count badge in
 * step with them. Subclasses supply the titles, the page fragments and a sport type. initData
 * builds the pager from them. The page-change listener then pushes the chosen page's filter, sport
 * type, tab type and flag into the shared MatchHomeDataManager before asking that page to refresh.
 * The badge number comes from loadFollowedCount, which runs at start, after any follow or unfollow
 * event, and after each successful followedVM load; login and logout start such a load when the
 * default tab is not selected.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.data.match.MatchScheduleListItemBean;
import com.lordevel.sports.baselib.entity.LogoutEvent;
import com.lordevel.sports.baselib.repository.FollowedRepository;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.base.CommonFragmentStateAdapter;
import com.lordevel.sports.common.base.LifecycleHandler;
import com.lordevel.sports.common.livedata.LiveDataObserver;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.config.match.MatchFootballConfig;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.common.event.AttentionCountEvent;
import com.lordevel.sports.zb.common.event.MatchCollectEvent;
import com.lordevel.sports.zb.ui.match.manager.MatchHomeDataManager;
import com.lordevel.sports.zb.ui.match.score.ScoreUtils;
import com.lordevel.sports.zb.ui.match.scorelist.vm.FollowedVM;
import com.lordevel.sports.zb.ui.match.scorelist.vm.RefreshType;
import com.lordevel.sports.zb.utils.Constants;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/***
 * tab页使用
 */
public abstract class BaseIndexFragment extends BaseFragment {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private PlaceholderView placeholderView;
    private TextView countText;
    private ImageView filterIcon;
    private Handler handler;
    protected FollowedVM followedVM;

    /**
     * fragments and titles are refilled together in initData and indexed by the same page
     * position; selectedIndex points into both.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int selectedIndex = 0;//当前选中的Tab

    /**
     * Returns null when selectedIndex is past the end of the list, for example before initData has
     * filled it.
     */
    public Fragment getCurrentFragment() {
        if (fragments.size() <= selectedIndex) {
            return null;
        }

        return fragments.get(selectedIndex);
    }

    /**
     * Gives 1 when the only-live score setting is on, otherwise 2; this is passed to followedVM as
     * the list type.
     */
    protected int getScoreListType() {
        return Constants.ScoreSetConstant.INSTANCE.isOnlyLive() ? 1 : 2;
    }

    public String getCurrentTitle() {
        if (titles.size() <= selectedIndex) {
            return null;
        }

        return titles.get(selectedIndex);
    }

    public View getTabLayout() {
        return tabLayout;
    }

    /**
     * Registers the event-bus observers with this fragment as lifecycle owner, then the page
     * listener, so viewPager must already have been found by initView.
     */
    @Override
    protected void bindEvent() {
        // Badge counts pushed from elsewhere; onAttentionCountChanged filters them by sport type.
        LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).observe(this, new Observer<AttentionCountEvent>() {
            @Override
            public void onChanged(AttentionCountEvent attentionCountEvent) {
                onAttentionCountChanged(attentionCountEvent);
            }
        });

        //登出事件监听
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutObserver);
        //用户登陆事件
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, loginObserver);
        //关注或取关比赛
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observe(this, new Observer<MatchCollectEvent>() {
            @Override
            public void onChanged(MatchCollectEvent matchCollectEvent) {
                // Any follow or unfollow re-reads the stored followed ids to refresh the badge.
                loadFollowedCount();
            }
        });

        LiveEventBus.get("inthe_score", Boolean.class).observe(this, BaseIndexFragment::updateInTheScore);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // For sport type 1, pages 0, 1, 2 and 5 post true on the football-tab key; every
                // other page, and every page of other sport types, posts false.
                if ((BaseIndexFragment.this.getSportType() == 1)
                        && ((position == 0 || position == 1 || position == 2) || position == 5)) {
                    LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(true);
                } else {
                    LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(false);
                }
                SpUtil.putInt("KEY_MAIN_SCORE_FOOTBALL_TBA_SELECTED", position);
                Fragment fragment = fragments.get(position);
                // selectedIndex is updated before the filter and count logic below, which read it
                // through isSpecialTab and getDefaultTabIndex.
                selectedIndex = position;
                // Page 0 posts true, every other page false.
                LiveEventBus.get("SCORE_HOT_TENNIS_FLAG", Boolean.class).post(position == 0);

                if (fragment != null && fragment instanceof BaseScoreListFragment) {
                    BaseScoreListFragment scoreListFragment = (BaseScoreListFragment) fragment;
                    String flag = scoreListFragment.getFlag();
                    // The shared manager gets this page's filter, sport type, tab type and flag
                    // before refreshData runs, so the refresh sees the new page's state.
                    MatchHomeDataManager.getInstance().getFilterState().filter = scoreListFragment.filter;
                    MatchHomeDataManager.getInstance().setSportType(BaseIndexFragment.this.getSportType());

                    // 按运动类型把tab位置映射为tab类型
                    if (BaseIndexFragment.this.getSportType() == 2
                            || BaseIndexFragment.this.getSportType() == 1) {
                        if (position == 0) {
                            MatchHomeDataManager.getInstance().setTabType(0);
                        } else if (position == 2) {
                            MatchHomeDataManager.getInstance().setTabType(2);
                        } else if (position == 3) {
                            MatchHomeDataManager.getInstance().setTabType(1);
                        } else if (position == 4) {
                            MatchHomeDataManager.getInstance().setTabType(3);
                        } else if (position == 1) {
                            MatchHomeDataManager.getInstance().setTabType(5);
                        }
                    } else {
                        if (position == 0 || position == 1) {
                            MatchHomeDataManager.getInstance().setTabType(0);
                        } else if (position == 2) {
                            MatchHomeDataManager.getInstance().setTabType(1);
                        } else if (position == 3) {
                            MatchHomeDataManager.getInstance().setTabType(3);
                        }
                    }

                    MatchHomeDataManager.getInstance().setFlag(flag);
                    scoreListFragment.refreshData(RefreshType.TAB_LOADING);

                    updateFilterButton();

                }

                // On the default tab the badge is hidden and false is posted. Elsewhere true is
                // posted and the badge shows only when its text is non-blank and not "0", so "99+"
                // also shows.
                if (position == getDefaultTabIndex()) {
                    updateCountVisibility(false);
                    LiveEventBus.get("KEY_MatchFilterEvent1").post(false);
                } else {
                    LiveEventBus.get("KEY_MatchFilterEvent1").post(true);
                    String countTextStr = countText.getText().toString();
                    if (!TextUtils.isEmpty(countTextStr) && countTextStr.trim().length() > 0 && !"0".equals(countTextStr)) {
                        updateCountVisibility(true);
                    } else {
                        updateCountVisibility(false);
                    }
                }

            }
        });
    }

    /**
     * A null event value is stored as false.
     */
    private static void updateInTheScore(Boolean isOpen) {
        if (isOpen == null) {
            isOpen = false;
        }
        MatchHomeDataManager.getInstance().setInTheScore(isOpen);
    }

    /**
     * True on the default tab (5 unless overridden), on the secondary tab (1), or when isLiveTab
     * says so; updateFilterButton hides the filter button for these tabs.
     */
    public boolean isSpecialTab() {
        return selectedIndex == getDefaultTabIndex()
                || selectedIndex == getSecondaryTabIndex()
                || isLiveTab();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.llv;
    }

    /**
     * Needs handler and followedVM from initVM and the views from initView. A non-null custom
     * fragment list replaces createScoreListFragments. Titles and fragments must line up by
     * position for the adapter and the tab layout.
     */
    @Override
    protected void initData() {
        titles.clear();
        fragments.clear();
        titles.addAll(createTitles());
        if (getCustomFragments() != null) {
            fragments.addAll(getCustomFragments());
        } else {
            fragments.addAll(createScoreListFragments());
        }

        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager, titles);
        // Starts on page 0 without animation, then loads the badge count once.
        viewPager.setCurrentItem(0, false);
        loadFollowedCount();
        // After 500 ms every page is kept alive offscreen. The delay is posted through the
        // LifecycleHandler made in initVM.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setOffscreenPageLimit(fragments.size());
            }
        }, 500);

        // Sport type 1 skips this first fetch. Other types load followed matches without a loading
        // view, and a successful load reloads the badge through observeEvent.
        if (getSportType() != 1) {
            followedVM.loadFollowedMatches(getSportType(), getScoreListType(), -1, RefreshType.NO_LOADING);
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        // handler and followedVM are created here and used later by initData, the observers and
        // the login and logout callbacks.
        handler = new LifecycleHandler(this);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    @Override
    protected void initView() {
        getView().setBackgroundColor(Color.TRANSPARENT);
        getView().setBackgroundColor(AppUtils.getColor(R.color.transparent));
        viewPager = findView(R.id.dpy);
        tabLayout = findView(R.id.o4);
        tabLayout.setSnapOnTabClick(true);
        placeholderView = findView(R.id.xe);
        countText = findView(R.id.le8);
        filterIcon = findView(R.id.xrv);
        View filterLayer = findView(R.id.lex);
        // hasFilterButton decides only whether the filter tap area is shown; a tap opens the
        // filter screen for this sport type.
        filterLayer.setVisibility(hasFilterButton() ? View.VISIBLE : View.GONE);
        filterLayer.setOnClickListener(this::onFilterButtonClick);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Each tab tap posts the toast event when the subclass allows the filter button.
                if (shouldShowFilterButton()) {
                    LiveEventBus.get("KEY_SCORE_FOOT_BASKET_TOAST").post(true);
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    protected abstract List<BaseScoreListFragment> createScoreListFragments();

    protected abstract List<String> createTitles();

    protected abstract int getSportType();

    protected abstract boolean hasFilterButton();

    @Override
    protected void processClick(View view) {

    }

    private void onFilterButtonClick(View view) {
        ScoreUtils.openFilter(getSportType(), getActivity());
    }

    private Observer<LogoutEvent> logoutObserver = (param) -> onLogout(param);

    /**
     * Hides the badge, then refetches followed matches unless the default tab is selected; a
     * successful fetch reloads the count for the logged-out state.
     */
    private void onLogout(LogoutEvent logoutEvent) {
        updateCountVisibility(false);
        //退出登录之后还是要刷新一下角标
        if (selectedIndex != getDefaultTabIndex()) {
            followedVM.loadFollowedMatches(getSportType(), getScoreListType(), -1, RefreshType.NO_LOADING);
        }
    }

    private Observer<UserInfo> loginObserver = (param) -> onUserLogin(param);

    private void onUserLogin(UserInfo userInfo) {
        if (selectedIndex != getDefaultTabIndex()) {
            followedVM.loadFollowedMatches(getSportType(), getScoreListType(), -1, RefreshType.NO_LOADING);
        }
    }

    /**
     * Shows the badge only when visible is true, the config allows follow counts and this is not a
     * live tab; every other case hides it. Does nothing before initView has found countText.
     */
    private void updateCountVisibility(boolean visible) {
        if (countText != null) {
            if (MatchFootballConfig.isShowFollowCount() && !isLiveTab()) {
                if (visible) {
                    countText.setVisibility(View.VISIBLE);
                } else {
                    countText.setVisibility(View.GONE);
                }
            } else {
                countText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The page on which the badge is never shown; subclasses may override it.
     */
    protected int getDefaultTabIndex() {
        return 5;
    }

    protected int getSecondaryTabIndex() {
        return 1;
    }

    /***
     * 是否显示筛选按钮，默认是显示的
     */
    public boolean shouldShowFilterButton() {
        return true;
    }

    public boolean isLiveTab() {
        return false;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Only events for this fragment's sport type with type -1 change the badge; all others are
     * ignored.
     */
    public void onAttentionCountChanged(AttentionCountEvent event) {
        if (event.sportType != getSportType()) {
            return;
        }
        if (countText != null) {
            if (event.type == -1) {
                setFollowedCount(event.count);
            }
        }
    }

    @SuppressLint("CheckResult")
    protected void loadFollowedCount() {
        // Reads the followed ids off the main thread and delivers the count on the main thread.
        // Logged-in users are queried by uid with an empty device id, and guests by device id with
        // an empty uid.
        Observable.just("")
                .subscribeOn(Schedulers.newThread())
                .map(new Function<String, List<String>>() {
                    @Override
                    public List<String> apply(@NonNull String s) {
                        String uid = "", deviceId = "";
                        UserInfo userInfo = LoginManager.getUserInfo();
                        if (null != userInfo) {
                            uid = BaseHttpApi.getUidStr();
                        } else {
                            deviceId = BaseHttpApi.getDeviceId();
                        }
                        return FollowedRepository.getFollowedMatchIds(uid, deviceId, getSportType());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> result) throws Exception {
                        // A null result counts as 0.
                        setFollowedCount(result == null ? 0 : result.size());
                    }
                });
    }


    /**
     * Special tabs post false on the hide key. Other tabs post true only when
     * shouldShowFilterButton allows it; otherwise nothing is posted.
     */
    public void updateFilterButton() {
        if (isSpecialTab()) {
            //如果是特殊栏目，直接隐藏掉
            LiveEventBus.get("key_hide_filter_button").post(false);
        } else {
            if (shouldShowFilterButton()) {
                LiveEventBus.get("key_hide_filter_button").post(true);
            }
        }
    }

    /**
     * A count of 120 shows "99+" and, off the default tab, a visible badge; 0 sets "0" and hides
     * it. Visibility is chosen before the text is set, and any count of zero or less is hidden
     * again at the end. Needs countText from initView.
     */
    protected void setFollowedCount(int count) {
        if (count > 0 && selectedIndex != getDefaultTabIndex()) {
            updateCountVisibility(true);
        } else {
            updateCountVisibility(false);
        }

        if (count > 99) {
            countText.setText("99+");
        } else {
            countText.setText(String.valueOf(count));
        }

        if (count <= 0) {
            updateCountVisibility(false);
        }
    }

    /***
     * 自定义fragments
     */
    protected List<Fragment> getCustomFragments() {
        // Null by default, which makes initData use createScoreListFragments.
        return null;
    }

    @CallSuper
    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Each successful followed-matches load re-reads the stored ids for the badge; errors go
        // only to the default handling.
        followedVM.followedMatches.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onError(int reason, String message) {
                super.onError(reason, message);
            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matchScheduleListItemBeans) {
                loadFollowedCount();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaches the tab layout again on every resume.
        VibratorManager.Companion.attachTabLayout(tabLayout);
    }
}
