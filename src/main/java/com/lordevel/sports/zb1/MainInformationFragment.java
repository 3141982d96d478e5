/*
 * Shows an information section as server-defined tabs. InfoTabVM fetches the label list, and each
 * label becomes a child page in a ViewPager with a sliding tab strip. initData shows the loading
 * state and requests the tabs. The LiveData callback in bindEvent either shows an error or empty
 * placeholder or passes the labels to loadTabs. loadTabs picks a page type for each label from its
 * type and config flags on a worker thread, then binds the adapter, the listeners and the tab
 * strip on the UI thread. bindEvent and initData rely on initVM having set infoTabVM and on
 * initView having found the views.
 */
package com.lordevel.sports.zb1;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.base.BaseRefreshFragment;
import com.lordevel.sports.common.base.CommonFragmentStateAdapter;
import com.lordevel.sports.common.base.H5WebFragment;
import com.lordevel.sports.common.base.LifecycleHandler;
import com.lordevel.sports.common.livedata.LiveDataObserver;
import com.lordevel.sports.config.index.IndexInfoConfig;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.rxjava.RxJavaUtils;
import com.lordevel.sports.rxjava.task.RxAsyncTask;
import com.lordevel.sports.zb1.ui.home.bean.TabEntity;
import com.lordevel.sports.zb1.ui.home.view.InfoHotListFragment;
import com.lordevel.sports.zb1.ui.home.view.InfoNewsListFragment;
import com.lordevel.sports.zb1.ui.home.view.InfoVideoListFragment;
import com.lordevel.sports.zb1.ui.home.vm.InfoTabVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/INFORMATION/MainInformationFragment")
public class MainInformationFragment extends BaseRefreshFragment {

    private InfoTabVM infoTabVM;

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private CommonFragmentStateAdapter pagerAdapter;
    private PlaceholderView placeholderView;

    /**
     * Replaced on every loadTabs call on a worker thread. After that, the adapter and listeners
     * of that load read the lists it built on the UI thread.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Same lifecycle as fragments, and kept index-aligned with it: the tab strip labels page i
     * with titles.get(i), so every add to one list needs a matching add to the other.
     */
    private ArrayList<String> titles;

    private LifecycleHandler lifecycleHandler;

    @Override
    public int getLayoutId() {
        return R.layout.lzu;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    public static MainInformationFragment newInstance() {
        return new MainInformationFragment();
    }

    /**
     * The handler is bound to this fragment at construction, before any view exists.
     */
    public MainInformationFragment() {
        super();
        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void bindEvent() {
        setRetryListener();

        setupListeners();

        // Each delivery rebuilds every tab from scratch. A null entity or an empty label list
        // shows the empty page, and a request error shows the error page with its retry button.
        infoTabVM.tabLiveData.observe(this, new LiveDataObserver<TabEntity>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                showPageError(AppUtils.getString(R.string.a5));
            }

            @Override
            public void onSuccess(TabEntity tabEntity) {
                if (tabEntity != null) {
                    List<TabEntity.CustomLablesBean> customLables = tabEntity.getCustomLables();
                    if (customLables == null || customLables.size() == 0) {
                        showPageEmpty(AppUtils.getString(R.string.a1));
                        return;
                    }
                    // Content is revealed before the tabs are built, so the pager stays empty
                    // until doInUIThread has run.
                    placeholderView.showContent();
                    loadTabs(customLables);
                } else {
                    showPageEmpty(AppUtils.getString(R.string.a1));
                }
            }
        });
    }

    private void setRetryListener() {
        // The tapped view is ignored; retrying only reruns initData.
        placeholderView.setPageErrorRetryListener(view -> retryLoad(view));
    }

    private void setupListeners() {
    }

    /**
     * 初始化
     */
    @Override
    protected void initData() {
        // The loading state covers the pager until onSuccess or onFailure replaces it.
        showPageLoading();
        infoTabVM.requestTabs();
    }

    /**
     * 加载标签页 tab
     */
    private void loadTabs(List<TabEntity.CustomLablesBean> customLablesBeans) {
        try {
            RxAsyncTask<List<TabEntity.CustomLablesBean>, String> task = new RxAsyncTask<List<TabEntity.CustomLablesBean>, String>(customLablesBeans){
                @Override
                public String doInThread(List<TabEntity.CustomLablesBean> param) {
                    // New lists on every call, so pages from an earlier load never carry over into
                    // this one.
                    fragments = new ArrayList<>();
                    titles = new ArrayList<>();

                    // A null list gives no pages, but doInUIThread still runs and binds an empty
                    // adapter.
                    if (param == null) {
                        return "";
                    }
                    for (TabEntity.CustomLablesBean bean : param) {
                        String lableName = bean.getName();
                        String lableId = bean.getId();
                        int lableType = bean.getLableType();
                        String categoryId = bean.getCategoryId();
                        String mediaType = bean.getMediaType();
                        String sportType = bean.getSportType();
                        String jumpUrl = bean.getJumpUrl();
                        // The label with id "29" is skipped whatever its type.
                        if ("29".equalsIgnoreCase(bean.getId())) {
                            continue;
                        }
                        // Type 0 is a feed: a video list when mediaType is "1", otherwise a news
                        // page chosen by addLabelFragment. Type 1 is an H5 page for jumpUrl. Type
                        // 2 and any unknown value give a hot list. When a config flag is off, the
                        // page and its title are both dropped, which keeps the two lists aligned.
                        switch (lableType) {
                            case 0:
                                if ("1".equals(mediaType)) {
                                    if (IndexInfoConfig.isVideoListEnabled()) {
                                        titles.add(emptyIfNull(lableName));
                                        fragments.add(InfoVideoListFragment.newInstance(lableId,
                                            emptyIfNull(categoryId), emptyIfNull(mediaType), emptyIfNull(sportType)));
                                    }
                                } else {
                                    // addLabelFragment gets titles as an argument but appends to
                                    // the fragments field directly. Both refer to the lists
                                    // created above.
                                    addLabelFragment(titles, lableName, lableId, lableType, categoryId, mediaType, sportType);
                                }

                                break;

                            case 1:
                                titles.add(emptyIfNull(lableName));
                                // jumpUrl goes to the H5 page unchanged, without the emptyIfNull
                                // step applied to the other fields.
                                fragments.add(H5WebFragment.newInstance(jumpUrl));
                                break;

                            case 2:
                            default:
                                if (IndexInfoConfig.isHotListEnabled()) {
                                    titles.add(emptyIfNull(lableName));
                                    fragments.add(InfoHotListFragment.newInstance(lableId, lableType, emptyIfNull(categoryId), emptyIfNull(mediaType), emptyIfNull(sportType)));
                                }
                                break;
                        }

                    }
                    return "";
                }
                @Override
                public void doInUIThread(String result) {
                    // The listeners keep this load's pages, as a later load replaces the field
                    // on its worker thread.
                    ArrayList<Fragment> pages = fragments;
                    // The adapter is built from pages only; the tab labels come from titles when
                    // tabLayout.setViewPager is called below.
                    pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), pages);
                    viewPager.setAdapter(pagerAdapter);
                    // Drops the listener of an earlier load; the tab strip adds its own again
                    // below.
                    viewPager.clearOnPageChangeListeners();
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Indexing pages rather than the field keeps positions matched to this
                            // load's adapter. A news page has its onResume run again each time it
                            // is swiped to.
                            if (pages.get(i) instanceof InfoNewsListFragment) {
                                ((InfoNewsListFragment) pages.get(i)).onResume();
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });

                    // The offscreen limit is a third of the tab count, or 3 when there are fewer
                    // than three tabs. For example, 7 tabs give 2 pages kept on each side, and 2
                    // tabs give 3.
                    int limit = titles.size() / 3 > 0 ? titles.size()/3 : 3;
                    viewPager.setOffscreenPageLimit(limit);
                    // The strip takes its labels from titles, so titles must hold one entry per
                    // page.
                    tabLayout.setViewPager(viewPager, titles);

                    tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                        @Override
                        public void onTabSelect(int position) {

                        }

                        @Override
                        public void onTabReselect(int position) {
                            // Tapping the current news tab again runs its onResume once more.
                            if (pages.get(position) instanceof InfoNewsListFragment) {
                                ((InfoNewsListFragment) pages.get(position)).onResume();
                            }
                        }
                    });
                    // Every load starts back on the first tab, even after a retry.
                    tabLayout.setCurrentTab(0);
                    VibratorManager.Companion.attachTabLayout(tabLayout);
                }
            };
            // The task's work runs in doInThread and its UI binding in doInUIThread. This catch
            // covers exceptions thrown while creating and submitting the task.
            RxJavaUtils.executeAsync(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ten label names each have their own config flag, and a news page is added for one of them
     * only when its flag is on. Any other name is always added. Names must match exactly, so "英超"
     * is added only when isPremierLeagueEnabled is on.
     */
    private void addLabelFragment(ArrayList<String> titles, String lableName, String lableId, int lableType, String categoryId, String mediaType, String sportType) {
        if ("英超".equals(lableName)) {
            if (IndexInfoConfig.isPremierLeagueEnabled()) {
                titles.add(emptyIfNull(lableName));
                fragments.add(InfoNewsListFragment.newInstance(lableId, lableType,
                    emptyIfNull(categoryId), emptyIfNull(mediaType), emptyIfNull(sportType)));
            }
        } else if ("意甲".equals(lableName)) {
            if (IndexInfoConfig.isSerieAEnabled()) {
                titles.add(emptyIfNull(lableName));
                fragments.add(InfoNewsListFragment.newInstance(lableId, lableType,
                    emptyIfNull(categoryId), emptyIfNull(mediaType), emptyIfNull(sportType)));
            }
        } else if ("德甲".equals(lableName)) {
            if (IndexInfoConfig.isBundesligaEnabled()) {
                titles.add(emptyIfNull(lableName));
                fragments.add(InfoNewsListFragment.newInstance(lableId, lableType,
                    emptyIfNull(categoryId), emptyIfNull(mediaType), emptyIfNull(sportType)));
            }
        } else if ("法甲".equals(lableName)) {
            if (IndexInfoConfig.isLigue1Enabled()) {
                titles.add(emptyIfNull(lableName));
                fragments.add(InfoNewsListFragment.newInstance(lableId, lableType,
                    emptyIfNull(categoryId), emptyIfNull(mediaType), emptyIfNull(sportType)));
            }
        } else if ("国内".equals(lableName)) {
            if (IndexInfoConfig.isDomesticEnabled()) {
                titles.add(emptyIfNull(lableName));
                fragments.add(InfoNewsListFragment.newInstance(lableId, lableType,
                    emptyIfNull(categoryId), emptyIfNull(mediaType), emptyIfNull(sportType)));
            }
        } else if ("西甲".equals(lableName)) {
            if (IndexInfoConfig.isLaLigaEnabled()) {
                titles.add(emptyIfNull(lableName));
                fragments.add(InfoNewsListFragment.newInstance(lableId, lableType,
                    emptyIfNull(categoryId), emptyIfNull(mediaType), emptyIfNull(sportType)));
            }
        } else if ("国际".equals(lableName)) {
            if (IndexInfoConfig.isInternationalEnabled()) {
                titles.add(emptyIfNull(lableName));
                fragments.add(InfoNewsListFragment.newInstance(lableId, lableType,
                    emptyIfNull(categoryId), emptyIfNull(mediaType), emptyIfNull(sportType)));
            }
        } else if ("篮球".equals(lableName)) {
            if (IndexInfoConfig.isBasketballEnabled()) {
                titles.add(emptyIfNull(lableName));
                fragments.add(InfoNewsListFragment.newInstance(lableId, lableType,
                    emptyIfNull(categoryId), emptyIfNull(mediaType), emptyIfNull(sportType)));
            }
        } else if ("有料".equals(lableName)) {
            if (IndexInfoConfig.isInsiderEnabled()) {
                titles.add(emptyIfNull(lableName));
                fragments.add(InfoNewsListFragment.newInstance(lableId, lableType,
                    emptyIfNull(categoryId), emptyIfNull(mediaType), emptyIfNull(sportType)));
            }
        } else if ("精选".equals(lableName)) {
            if (IndexInfoConfig.isFeaturedEnabled()) {
                titles.add(emptyIfNull(lableName));
                fragments.add(InfoNewsListFragment.newInstance(lableId, lableType,
                    emptyIfNull(categoryId), emptyIfNull(mediaType), emptyIfNull(sportType)));
            }
        } else {
            // Names not listed above always become news pages, so an unknown label from the server
            // still gets a tab.
            titles.add(emptyIfNull(lableName));
            fragments.add(InfoNewsListFragment.newInstance(lableId, lableType,
                    emptyIfNull(categoryId), emptyIfNull(mediaType), emptyIfNull(sportType)));
        }
    }

    /**
     * 初始化viewModel
     */
    @Override
    protected void initVM() {
        super.initVM();
        // Called after super.initVM, so the base class has finished its own setup before this view
        // model is requested.
        infoTabVM = getViewModel(InfoTabVM.class);
    }

    /**
     * 点击事件
     */
    @Override
    protected void processClick(View v) {
    }

    @Override
    public void initView() {
        initViews();
    }

    private void initViews() {
        tabLayout = findView(R.id.lnr);
        viewPager = findView(R.id.lng);
        // The placeholder is looked up with the pager, so getPlaceholderView returns null until
        // initView runs.
        placeholderView = findView(R.id.c1);
    }

    /**
     * Treats null and "" alike, so every argument passed through it arrives non-null.
     */
    private String emptyIfNull(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Returns the placeholder found in initViews, which the retry listener and the page-state
        // calls in this class act on.
        return placeholderView;
    }

    private void retryLoad(View view) {
        // Reruns the full first load: loading state, then a new tab request whose result rebuilds
        // the pages.
        initData();
    }
}
