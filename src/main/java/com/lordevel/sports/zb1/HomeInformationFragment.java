/*
 * Hosts a row of top-level tabs: a ViewPager of child fragments bound to a sliding tab strip,
 * built once from initView. The live page is always at index 0 and the short-video page at index
 * 1. Match-library, information and European Cup pages follow, each only when its config switch is
 * on. The European Cup tab is a placeholder: selecting it opens a web page and snaps the pager
 * back to page 0. Page selections post a pause event and log a Umeng page event, tab taps are
 * broadcast over LiveEventBus, and bindEvent lets a sticky bus event switch tabs by code.
 */
package com.lordevel.sports.zb1;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.web.WebActivity;
import com.lordevel.sports.common.api.bean.NewLableBean;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.base.BlankFragment;
import com.lordevel.sports.common.base.CommonFragmentStateAdapter;
import com.lordevel.sports.common.baseapp.AppContext;
import com.lordevel.sports.common.thirdparty.umeng.UmengUtil;
import com.lordevel.sports.config.index.IndexConfig;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.micro_video.fragment.MicroVideoHomeFragment;
import com.lordevel.sports.skin.ServiceSettingManager;
import com.lordevel.sports.zb1.live.LiveIndexFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/INFORMATION/HomeInformationFragment")
public class HomeInformationFragment extends BaseFragment {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private CommonFragmentStateAdapter pagerAdapter;
    /**
     * Updated only when the current tab is tapped again.
     */
    int selectedTabPosition;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    /**
     * Built only when the European Cup tab is enabled. Otherwise it stays null, findLabelBean
     * returns null, and every page is shown in place.
     */
    private List<NewLableBean> labelBeans;

    /**
     * Matches a label to a page through its tab title by linear search. The first bean with that
     * name wins, and null is returned when labelBeans was never built.
     */
    private NewLableBean findLabelBean(String lableName) {
        if (labelBeans != null) {
            for(NewLableBean bean : labelBeans) {
                if (bean.getLableName().equals(lableName)) {
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ltv;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * The views must be found before setupPages, which binds the adapter and the tab strip to
     * them.
     */
    private void initViews() {
        tabLayout = findView(R.id.lnr);
        viewPager = findView(R.id.lng);

        setupPages();
    }

    /**
     * Titles and fragments are appended in lock step. The adapter, the tab strip and
     * onPageSelected all assume the same index means the same page, and bindEvent jumps by index.
     */
    private void setupPages() {
        titles.add("主播");
        fragments.add(LiveIndexFragment.newInstance());

        titles.add("短视频");
        fragments.add(MicroVideoHomeFragment.newInstance());

        if (IndexConfig.isMatchLibEnabled()) {
            titles.add(AppUtils.getString(R.string.mm));
            fragments.add(MatchLibFragment.newInstance());
        }

        if (IndexConfig.isIndexInfoEnabled()) {
            titles.add(AppUtils.getString(R.string.qh));
            fragments.add(MainInformationFragment.newInstance());
        }

        //欧洲杯
        if (AppContext.getConfig().showEuropeanCup()) {
            labelBeans = new ArrayList<>();
            NewLableBean lableBean = new NewLableBean();
            lableBean.setLableName("欧洲杯");
            lableBean.setUrl("https://" + (ServiceSettingManager.getInstance().getH5Domain().endsWith("/") ? ServiceSettingManager.getInstance().getH5Domain()
            		+ "event-project/home?templateId=12" : ServiceSettingManager.getInstance().getH5Domain()
                    + "/event-project/home?templateId=12"));
            labelBeans.add(lableBean);

            titles.add(lableBean.getLableName());
            // This page is never meant to stay visible; onPageSelected opens the web page and
            // leaves it.
            fragments.add(BlankFragment.newInstance());
        }

        pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(),
                fragments, titles);

        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page alive while the user swipes between
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setCurrentTab(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A title with a label bean acts as a link instead of a page. Only the European
                // Cup title can have one.
                if (i < titles.size()) {
                    String lableName = titles.get(i);
                    NewLableBean lableBean = findLabelBean(lableName);
                    if (lableBean != null) {
                        try {
                            if (lableBean.getUrl().contains("event-project/home?templateId=12")) {
                                String url = lableBean.getUrl();
                                // With the config still on, the URL is rebuilt from the current H5
                                // domain and the channel code is appended, giving
                                // "...templateId=12&channelCode=<code>". With it off, the stored
                                // URL is opened without the channel code.
                                if (AppContext.getConfig().showEuropeanCup()) {
                                    url = "https://" + (ServiceSettingManager.getInstance().getH5Domain().endsWith("/") ? ServiceSettingManager.getInstance().getH5Domain()
                                    		+ "event-project/home?templateId=12" : ServiceSettingManager.getInstance().getH5Domain()
                                            + "/event-project/home?templateId=12");
                                    String channelCode = "channelCode=" + AppUtils.getChannelCode();
                                    url = url + "&" + channelCode;
                                    WebActivity.start(getContext(), url, "", true, true, 0);
                                } else {
                                    WebActivity.start(getContext(), url, "", true, 0);
                                }

                            } else {
                                WebActivity.start(getContext(), lableBean.getUrl(), "", true, 0);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Jumps back to page 0 without animation, so the blank page is never left
                        // showing. Because the selected item changes, onPageSelected runs again
                        // for index 0, and that second call posts the pause event and logs
                        // analytics. The return skips both for the link page itself.
                        viewPager.setCurrentItem(0, false);
                        return;
                    }
                }
                Fragment fragment = fragments.get(i);
                //不是资讯页时，暂停播放
                if (fragment != null && !(fragment instanceof MainInformationFragment)) {
                    LiveEventBus.get("KEY_INFO_PAUSE_PLAY").post(true);
                }

                // The event name is the string resource followed by the tab title, so renaming a
                // tab changes its analytics key.
                UmengUtil.pageEvent1(mContext,
            		AppUtils.getString(R.string.q8) + titles.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Broadcasts the tapped index for other screens to react to. An index such as 2
                // means different pages depending on which optional tabs were added.
                LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class)
                    .post(position);
            }

            @Override
            public void onTabReselect(int position) {
                selectedTabPosition = position;
            }
        });

        // Attached only after every tab exists, so all of them are covered.
        VibratorManager.Companion.attachTabLayout(tabLayout);
    }

    @Override
    protected void bindEvent() {
        // Sticky observation delivers the last jump request even if it was posted before this
        // fragment started observing, and the observer is bound to this fragment's lifecycle.
        LiveEventBus.get("KEY_JUMP_TAB_TO_MICROVIDEO", Integer.class)
            .observeSticky(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer webType) {
                    // 2 selects page 0 and 3 page 1; 4 selects the information page wherever
                    // the optional tabs added in setupPages put it, and nothing when it is off.
                    if (webType == 2) {
                        tabLayout.setCurrentTab(0);
                    } else if (webType == 3) {
                        tabLayout.setCurrentTab(1);
                    } else if (webType == 4) {
                        int infoIndex = titles.indexOf(AppUtils.getString(R.string.qh));
                        if (infoIndex >= 0) {
                            tabLayout.setCurrentTab(infoIndex);
                        }
                    }
                }
            });

    }

    /**
     * 初始化
     */
    @Override
    protected void initData() {
    }

    /**
     * 点击事件
     */
    @Override
    protected void processClick(View v) {

    }


    @Override
    public void initView() {
        // Builds the views and all pages. initData is empty because each child page loads its own
        // data.
        initViews();
    }
}
