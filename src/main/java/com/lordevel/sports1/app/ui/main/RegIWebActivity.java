/*
 * Hosts the app's main screen with bottom tabs. It builds a tab list and a matching fragment list
 * from feature flags, pages between the fragments with a view pager, and keeps the tab selector,
 * the pager and the saved index in step. Most work from other screens arrives on LiveEventBus keys
 * registered in addLiveEventBusObserve and bindEvent; these switch tabs, open live rooms, drop the
 * customer tab or show the update dialog. A process-wide RxHttp response-code listener turns codes
 * 9527–9529 into a login refresh or sign-out. The activity also reads promotion and channel codes
 * from the clipboard, runs a repeating timer that posts 20- and 30-step ticks, and releases
 * players, windows and the ThreadManager singleton when destroyed.
 */
package com.lordevel.sports1.app.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.data.event.MatchBGEvent1;
import com.lordevel.sports.baselib.data.event.OnActivityResultEvent;
import com.lordevel.sports.baselib.data.event.PhotoCameraUserAuthenticationBean;
import com.lordevel.sports.baselib.data.event.PhotoCameraUserIconBean;
import com.lordevel.sports.baselib.entity.LogoutEvent;
import com.lordevel.sports.baselib.entity.TaskIntegralEvent;
import com.lordevel.sports.baselib.utils.ActivityHelper;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.utils.PhotoUtils;
import com.lordevel.sports.baselib.utils.utils.ThreadManager;
import com.lordevel.sports.baselib.web.WebActivity;
import com.lordevel.sports.baselib.widget.SensorManagerHelper;
import com.lordevel.sports.common.activity.WelcomeActivity;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.DomainCacheManager;
import com.lordevel.sports.common.api.httpapi.LiveHttpApi;
import com.lordevel.sports.common.base.MainFragmentAdapter;
import com.lordevel.sports.common.base.MissionManager;
import com.lordevel.sports.common.baseapp.AppContext;
import com.lordevel.sports.common.baseapp.AppManager;
import com.lordevel.sports.common.baseapp.BaseApplication;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.manager.FrontBackManager;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.manager.VideoPlayManager;
import com.lordevel.sports.common.manager.levitation.FloatWindowManager;
import com.lordevel.sports.common.manager.levitation.PIPManager;
import com.lordevel.sports.common.manager.levitation.suspension.SuspensionWindow;
import com.lordevel.sports.common.sharesdk.system.SystemShareManager;
import com.lordevel.sports.common.thirdparty.umeng.UmengUtil;
import com.lordevel.sports.common.threadpool.UISupportThreadPool;
import com.lordevel.sports.common.update.PkgInfo;
import com.lordevel.sports.common.update.UpdateManager;
import com.lordevel.sports.common.utils.AndroidSpUtils;
import com.lordevel.sports.common.utils.ClipboardUtil;
import com.lordevel.sports.common.utils.NavigationUtils;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.common.widget.CommonViewPager;
import com.lordevel.sports.common.widget.MatchFilterToast;
import com.lordevel.sports.common.widget.TabAdapter;
import com.lordevel.sports.common.widget.TabSelector;
import com.lordevel.sports.common.widget.dialog.UpdateDialog;
import com.lordevel.sports.config.anchor.AnchorConfig;
import com.lordevel.sports.config.api.ChannelApkManager;
import com.lordevel.sports.config.index.IndexConfig;
import com.lordevel.sports.config.match.MatchConfig;
import com.lordevel.sports.config.mine.MineConfig;
import com.lordevel.sports.launcher.LiveLauncher;
import com.lordevel.sports.launcher.entity.LiveParams;
import com.lordevel.sports.launcher.entity.MatchLiveParams;
import com.lordevel.sports.main.home.fragment.AnchorHomeFragment;
import com.lordevel.sports.manager.ChannelInfoManager;
import com.lordevel.sports.manager.MatchListManager;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.skin.ServiceSettingManager;
import com.lordevel.sports.skin.SkinUpdateManager;
import com.lordevel.sports.user.ui.account.AccountFragment;
import com.lordevel.sports.user.ui.login.LoginHelper;
import com.lordevel.sports.utils.ActiveStatusManager;
import com.lordevel.sports.utils.GreenAnchorFillerUtil;
import com.lordevel.sports.utils.PollingTimeHelper;
import com.lordevel.sports.zb.ui.home.ui.MatchHomeFragment;
import com.lordevel.sports.zb.ui.match.manager.BasketballTimeManager;
import com.lordevel.sports.zb.ui.match.manager.MatchHomeDataManager;
import com.lordevel.sports.zb.util.WaterMarkMatchManager;
import com.lordevel.sports.zb1.HomeInformationFragment;
import com.lordevel.sports1.R;
import com.lordevel.sports1.app.entity.MainTab;
import com.lordevel.sports1.app.httpapi.MainHttpApi;
import com.lordevel.sports1.app.ui.adapter.MainTabAdapter;
import com.lordevel.sports1.app.ui.vm.MainVM;
import com.bfw.util.ToastUtils;
import com.dplib.updata.ThirdDataReturnManager;
import com.github.skin.support.content.res.SkinCompatResources;
import com.github.skin.support.widget.SkinCompatSupportable;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rxhttp.DefaultConfig;
import rxhttp.RxHttp;

/**
 * Receives foreground callbacks through onFront and skin changes through applySkin. Every tab
 * position kept in its fields is an index into tabs, and the same index selects the page in
 * fragmentList.
 */
public class RegIWebActivity extends BaseMainActivity implements FrontBackManager.OnFrontBackListener, SkinCompatSupportable {

    private static final String TAG = "MainActivity";

    private View iv_bg;
    private View vMainBottomTabShadow;
    private CommonViewPager containerVp;

    /**
     * Created only while the ACTIVATION_ACCESS_LOG preference is false, so every use is
     * null-checked. A shake reports 1 through mainVM, and KEY_STOP_SENSOR reports 0 and stops it.
     */
    private SensorManagerHelper sensorManagerHelper;

    private TabAdapter<MainTab> tabAdapter;
    private TabSelector<MainTab> selector;

    /**
     * Tabs in display order. getTabs replaces the list once while it is empty; it shrinks later
     * when the customer tab is hidden. Entry i must describe fragmentList entry i.
     */
    private List<MainTab> tabs = new ArrayList<>();
    /**
     * Filled by getTabs in the same order as tabs and handed to the pager adapter by
     * initViewPager.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private MainFragmentAdapter mainFragmentAdapter;

    /**
     * Position of the last clicked tab. settingSkin(true) reselects it after a skin change, and it
     * is used to find the current tab when tabs shrink.
     */
    private int index = 0;
    /**
     * True until tab 0 is clicked once, so KEY_BAR_SCOLL_TOTAST carries 1 the first time and 0
     * afterwards.
     */
    private boolean first = true;
    /**
     * Built on the first true KEY_UPDATE_LIVEMODEL_TIP event and reused on later ones.
     */
    private UpdateDialog mUpdateDialog;

    //声音播放
    private MediaPlayer mPlayer = null;
    //振动器
    private Vibrator mVibrator;
    private MainVM mainVM;
    /**
     * Makes the first key_greenlive_request_result event do nothing but clear this flag; any tab
     * click also clears it.
     */
    private boolean isFirstInit = true;
    /**
     * Set by playEffects on every tab click or selection callback.
     */
    private boolean mIsStartEffects = false;

    /**
     * Created lazily on the first non-empty MAIN_TOAST_TIP message and reused after that.
     */
    MatchFilterToast matchFilterToast;

    @Override
    public void onBack() {
        //nothing need to do.
    }


    /**
     * Registers bus observers with this activity as lifecycle owner, so each observer is tied to
     * the activity's lifecycle. onCreate calls this once.
     */
    private void addLiveEventBusObserve() {
        LiveEventBus.get("KEY_MatchBGEvent1", MatchBGEvent1.class).observe(this, (message) -> {
            Logan.debug(TAG, "openOrCloseBusObserver message:" + message);
        });

        // On login, resets the green-anchor filler, logs the analytics event, then refreshes
        // channel info and the mission list for the new user.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, (message) -> {
            GreenAnchorFillerUtil.INSTANCE.reset();
            UmengUtil.loginEvent();
            Logan.debug(TAG, "userLoginSuccessObserver message:" + message);
            ChannelInfoManager.INSTANCE.requestChannelInfo();
            MissionManager.getInstance().requestMissions();
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, (message) -> {
            GreenAnchorFillerUtil.INSTANCE.reset();
            UmengUtil.loginOutEvent();
            Logan.debug(TAG, "userExitBeanObserver message:" + message);
        });

        // After 300 ms, switches to the tab named by message.type when that name exists and is not
        // already selected; an unknown name gives -1 and leaves the tab as it is. The try only
        // guards the posting, so an exception thrown inside the delayed block is not caught here.
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class).observe(this, (message) -> {
            try {
                mainHandler.postDelayed(() -> {
                    if (message != null) {
                        int index = getIndexByName(message.type);
                        if (index >= 0 && index != selector.getCurrentSelected()) {
                            selector.setSelectItem(index);
                        }
                    }
                    // Runs whether or not a tab matched, including when the message is null.
                    ActivityHelper.backTo(RegIWebActivity.class);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        LiveEventBus.get("KEY_MISSION_EVENT", String.class).observe(this, (message) -> {
            try {
                mainHandler.postDelayed(() -> {
                    // Selects the anchor tab if it exists and is not already current, then starts
                    // the live room whose LiveParams are built from the posted string.
                    int livePosition = getIndexByName(MainTab.anchor.getName());
                    if (livePosition >= 0 && livePosition != selector.getCurrentSelected()) {
                        selector.setSelectItem(livePosition);
                    }
                    ActivityHelper.backTo(RegIWebActivity.class);
                    LiveParams params = new LiveParams(message);
                    LiveLauncher.startLive(this, params);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Null payloads are ignored; otherwise the live room opens with this activity as the
        // context.
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).observe(this, new Observer<LiveParams>() {
            @Override
            public void onChanged(LiveParams params) {
                if (params == null) return;
                LiveLauncher.startLive(RegIWebActivity.this, params);
            }
        });

        // Same pattern for match live rooms: a null payload is skipped.
        LiveEventBus.get("KEY_START_LIVE_MATCH_DETAILACTIVITY", MatchLiveParams.class).observe(this, new Observer<MatchLiveParams>() {
            @Override
            public void onChanged(MatchLiveParams matchLiveParams) {
                if (matchLiveParams == null) return;
                LiveLauncher.startMatchLive(RegIWebActivity.this, matchLiveParams);
            }
        });

        // Reports 0 through the view model and stops shake detection. This is the counterpart of
        // the shake listener in bindEvent, which reports 1.
        LiveEventBus.get("KEY_STOP_SENSOR", String.class).observe(this, (message) -> {
            mainVM.report(0);
            if (sensorManagerHelper != null) {
                sensorManagerHelper.stop();
            }
        });

        // On true, fills the green-anchor entries and clears the filling flag; false changes
        // nothing.
        LiveEventBus.get("KEY_ACTIVE_ANCHOR_NOTICE", Boolean.class).observe(this, (active) -> {
            if (active) {
                GreenAnchorFillerUtil greenAnchorFiller = GreenAnchorFillerUtil.INSTANCE;
                greenAnchorFiller.fill();
                greenAnchorFiller.setFilling(false);
            }
        });

        // Skips the first result. Each later result first remembers the tab at index. If the
        // filler says the customer tab is hidden, it drops that tab and its fragment, then
        // reselects the remembered tab at its new position. Example: tabs anchor, customer, news
        // with index 2 (news). Removing customer moves news to position 1, so 1 is selected.
        LiveEventBus.get("key_greenlive_request_result", Boolean.class).observe(this, (success) -> {
            Logan.info("LDF", " KEY_GREENLIVE_REQUEST_RESULT ======= ");
            if (!isFirstInit) {
                MainTab currentTab = tabs.get(index);
                boolean customerHidden = GreenAnchorFillerUtil.INSTANCE.isCustomerHidden();
                if (customerHidden && tabs.contains(MainTab.customer)) {
                    // The position is read before removal, so the fragment at that same position
                    // is removed and tabs and fragments stay aligned.
                    int index = tabs.indexOf(MainTab.customer);
                    tabs.remove(MainTab.customer);
                    mainFragmentAdapter.removeFragment(index);
                    tabAdapter.notifyDataSetChanged();
                }
                if (tabs.contains(currentTab)) {
                    int index = tabs.indexOf(currentTab);
                    selector.setSelectItem(index);
                }
            }
            isFirstInit = false;
        });
    }


    /**
     * Applies the default transparent status bar with the skinned navigation-bar colour, unless
     * checkBarOpt has already styled it for an applied skin.
     */
    private void changeStatusBarColor() {
        if (checkBarOpt()) {
            return;
        }
        ImmersionBar.with(this).statusBarDarkFont(SkinCompatResources.getInstance().isDefaultSkin()).statusBarDarkFont(false).fitsSystemWindows(false).statusBarColor(R.color.transparent).navigationBarColorInt(SkinCompatResources.getColor(this, R.color.color_skin_navigationbar)).init();
    }

    /**
     * When a skin is applied, it styles the status bar and returns true. Text is light unless the
     * current tab's name equals string lp; that tab gets dark text. With no skin applied it
     * returns false and changes nothing.
     */
    private boolean checkBarOpt() {
        if (SkinUpdateManager.getInstance().isSkinApplied()) {
            if (selector == null || selector.getCurrentItem() == null || !AppUtils.getString(R.string.lp).equals(selector.getCurrentItem().getName())) {
                ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).statusBarColor(R.color.transparent).navigationBarColorInt(SkinCompatResources.getColor(this, R.color.color_skin_navigationbar)).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.transparent).navigationBarColorInt(SkinCompatResources.getColor(this, R.color.color_skin_navigationbar)).init();

            }
            return true;
        }
        return false;
    }

    /**
     * Shows msg at once, or string g when msg is empty, then acts on the code after 500 ms. 9527
     * clears the login, switches to the home tab and posts 全部 on switch_tab_event. 9528 and 9529
     * both clear the login and exit the app. Any other code leaves only the toast.
     */
    private void closeUserAccount(final int code, String msg, final LoginHelper loginHelper) {
        showToastMsgLong(TextUtils.isEmpty(msg) ? getString(R.string.g) : msg);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (code == 9527) {
                    loginHelper.clearLogin();
                    NavigationUtils.switchTab(NavigationUtils.MainTab.HOME);
                    LiveEventBus.get("switch_tab_event", String.class).post("全部");
                } else if (code == 9528) {
                    loginHelper.clearLogin();
                    AppManager.getInstance().appExit(RegIWebActivity.this, false);
                } else if (code == 9529) {
                    loginHelper.clearLogin();
                    AppManager.getInstance().appExit(RegIWebActivity.this, false);
                }
            }
        }, 500);
    }

    /**
     * Prefers the news tab. Without it, the method falls back to the last tab, and to 0 when tabs
     * is empty. Example: anchor, match, user gives 2 (user).
     */
    private int getDefaultIndex() {
        int newsIndex = getIndexByName(MainTab.news.getName());
        if (newsIndex < 0) {
            if (tabs != null) {
                int index = tabs.size() - 1;
                if (index >= 0) {
                    return index;
                }
            }
            return 0;
        } else {
            return newsIndex;
        }
    }

    /**
     * Linear search by MainTab name. It returns -1 for a null or empty list, an empty name or no
     * match, so callers check for a result of at least 0. If names repeat, the first match wins.
     */
    private int getIndexByName(String name) {
        if (tabs == null || tabs.isEmpty() || TextUtils.isEmpty(name)) {
            return -1;
        }
        for (int i = 0; i < tabs.size(); i++) {
            MainTab mainTab = tabs.get(i);
            if (mainTab != null && name.equals(mainTab.getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds tabs in the fixed order anchor, match, news, user, each only when its config flag is
     * on. Each tab's ARouter-built fragment is appended to fragmentList at the same moment, which
     * keeps position i of both lists on the same page. applySkin and the customer-removal code
     * rely on that pairing. This mutates fragmentList, and settingSkin calls it only while tabs is
     * empty.
     */
    private List<MainTab> getTabs() {
        List<MainTab> tabs = new ArrayList<>();
        boolean matchTab = MatchConfig.isMatchFlag1();
        boolean indexTab = IndexConfig.isIndexFlag1();
        boolean anchorTab = AnchorConfig.isAnchorEnabled();
        boolean mineTab = MineConfig.isMineEnabled();

        if (anchorTab) {
            tabs.add(MainTab.anchor);
            // The cast expects the route to return this fragment type; any other type throws
            // ClassCastException.
            AnchorHomeFragment fragment = (AnchorHomeFragment) ARouter.getInstance()
                    .build("/LIVE/NewLiveMainFragment").navigation();
            fragmentList.add(fragment);
        }

        if (matchTab) {
            tabs.add(MainTab.match);
            MatchHomeFragment fragment = (MatchHomeFragment) ARouter.getInstance()
                    .build("/SCORE/MatchHomeFragment").navigation();
            fragmentList.add(fragment);
        }

        if (indexTab) {
            tabs.add(MainTab.news);
            HomeInformationFragment fragment = (HomeInformationFragment) ARouter.getInstance()
                    .build("/INFORMATION/HomeInformationFragment").navigation();
            fragmentList.add(fragment);
        }

        if (mineTab) {
            tabs.add(MainTab.user);
            AccountFragment fragment = (AccountFragment) ARouter.getInstance().build("/USER$USER/AccountFragment").navigation();
            fragmentList.add(fragment);
        }
        return tabs;
    }

    /**
     * 读取剪切板内容
     */
    private void getTextFromClipboard() {
        // Reads a promotion id between the first and last $$ and an info string between the first
        // and last ##. Example: x$$123$$y##P7-C9## gives id 123 and info P7-C9. That saves
        // promotion P7 with id 123 and handles channel C9.
        String str = ClipboardUtil.getText(getBaseContext());
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The clipboard is cleared as soon as either marker is present, even if parsing then finds
        // nothing usable.
        if (!(str.contains("$$") || str.contains("##"))) {
            return;
        }
        ClipboardUtil.clear(getBaseContext());

        int startIndex = str.indexOf("$$");
        int endIndex = str.lastIndexOf("$$");
        String promotionId = "";
        // startIndex + 2 is at least 1, so the bound that matters is endIndex > startIndex + 2. A
        // missing $$, a single $$, or $$$$ with nothing between leaves the id empty.
        if (startIndex + 2 >= 0 && endIndex > startIndex + 2) {
            promotionId = str.substring(startIndex + 2, endIndex);
        }

        int startInfo = str.indexOf("##");
        int endInfo = str.lastIndexOf("##");
        String info = "";
        if (startInfo + 2 >= 0 && endInfo > startInfo + 2) {
            info = str.substring(startInfo + 2, endInfo);
        }

        // Both parts are required; if either is empty, nothing is saved.
        if (TextUtils.isEmpty(info) || TextUtils.isEmpty(promotionId)) {
            return;
        }
        // With a dash, part 0 is the promotion code and part 1 the channel; any parts after 1 are
        // ignored.
        if (info.contains("-")) {
            String[] infoArray = info.split("-");
            if (infoArray.length > 0) {
                String promotionCodeWeb = infoArray[0];
                if (!TextUtils.isEmpty(promotionCodeWeb)) {
                    WelcomeActivity.savePromotion(this, promotionCodeWeb, promotionId);
                }
            }
            if (infoArray.length > 1) {
                String channelInfo = infoArray[1];
                // On first launch only, stores the channel as the install channel and posts it.
                // onFront posts it again on each return to the foreground while
                // SP_LAUNCH_POST_CHANNEL_SUCCESS is false.
                if (!SpUtil.getBoolean("SP_IS_LAUNCHED_BEFORE")) {
                    SpUtil.putBoolean("SP_IS_LAUNCHED_BEFORE", true);
                    SpUtil.putString("SP_CHANNEL_NUM_FOR_INSTALL", channelInfo);
                    new MainHttpApi().postChannelNum(channelInfo);
                }

                // SP_CHANNEL_NUM is written only when the channel differs from the saved one.
                String savedChannel = SpUtil.getString("SP_CHANNEL_NUM");
                if (channelInfo.equals(savedChannel)) {
                    return;
                }
                SpUtil.putString("SP_CHANNEL_NUM", channelInfo);
            }
        } else {
            // Without a dash, the whole info string is the promotion code.
            if (!TextUtils.isEmpty(info)) {
                WelcomeActivity.savePromotion(this, info, promotionId);
            }
        }
    }

    /**
     * The offscreen limit equals the page count, so every tab fragment stays created while
     * switching. With four tabs the limit is 4.
     */
    private void initViewPager(List<Fragment> fragments) {
        mainFragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), fragments);
        containerVp.setAdapter(mainFragmentAdapter);
        containerVp.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void initVM() {
        super.initVM();
        // The sensor observers, bindEventAction and initData all read mainVM, so it must be set
        // before any of them run.
        mainVM = getViewModel(MainVM.class);
    }

    @Override
    protected void initView() {
        containerVp = findView(R.id.l);
        selector = findView(R.id.c);

        iv_bg = findViewById(R.id.d);
        mPlayer = MediaPlayer.create(this, R.raw.home_page);  //初始化media player
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);//初始化vibrator
        vMainBottomTabShadow = findView(R.id.b);
        // settingSkin is where getTabs fills fragmentList, so the list is populated before
        // initViewPager hands it to the pager adapter.
        settingSkin(false);
        initViewPager(fragmentList);
        AppManager.getInstance().addActivity(this);
        MatchListManager.getInstance().init();

        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkDialog();
            }
        }, 1000);
        FrontBackManager.getInstance().registerListener(this);

        // Clipboard promotion codes are read once here and again in onFront.
        getTextFromClipboard();
        // Shake detection is created only while ACTIVATION_ACCESS_LOG is false, which is also the
        // default.
        if (!SpUtil.getBoolean("ACTIVATION_ACCESS_LOG", false)) {
            sensorManagerHelper = new SensorManagerHelper(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result is posted raw to KEY_ON_ACTIVITY_RESULT_EVENT before the RESULT_OK filter,
        // so bus listeners also see cancelled results.
        super.onActivityResult(requestCode, resultCode, data);

        LiveEventBus.get("KEY_ON_ACTIVITY_RESULT_EVENT", OnActivityResultEvent.class).post(new OnActivityResultEvent(requestCode, resultCode, data));

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri uri;
        // Codes 2000, 2001 and 2002 post a user-icon bean with types 2, 1 and 3. Codes 2100, 2101
        // and 2102 post an authentication bean with the same types. Only the type-1 codes carry
        // the returned uri and its resolved file path, and only when data is not null.
        switch (requestCode) {
            case 2005:
                // After 500 ms, shows string q when overlays can be drawn, otherwise n.
                mainHandler.postDelayed(() -> {
                    if (SuspensionWindow.canDrawOverlays(this)) {
                        ToastUtils.show(getString(R.string.q));
                    } else {
                        ToastUtils.show(getString(R.string.n));
                    }
                }, 500);
                break;
            case 2000:
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class).post(new PhotoCameraUserIconBean(2, null, ""));
                break;
            case 2001:
                if (data != null) {
                    uri = data.getData();
                    String imagePath = PhotoUtils.INSTANCE.getPathFromUri(this, uri);
                    LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class).post(new PhotoCameraUserIconBean(1, uri, imagePath));
                }
                break;
            case 2002:
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class).post(new PhotoCameraUserIconBean(3, null, ""));
                break;
            case 2100:
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class).post(new PhotoCameraUserAuthenticationBean(2, null, ""));
                break;
            case 2101:
                if (data != null) {
                    uri = data.getData();
                    String imagePath = PhotoUtils.INSTANCE.getPathFromUri(this, uri);
                    LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class).post(new PhotoCameraUserAuthenticationBean(1, uri, imagePath));
                }
                break;
            case 2102:
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class).post(new PhotoCameraUserAuthenticationBean(3, null, ""));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        changeStatusBarColor();
    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        // The channel package check runs before the base class's own pre-create step.
        ChannelApkManager.getInstance().check(this, RegIWebActivity.class);
        return super.onBeforeCreate(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // If the intent has KEY_START_H5 true and a non-empty KEY_H5_URL, that page opens in
        // WebActivity. A failure there is printed and does not stop start-up.
        if (intent != null) {
            boolean isStartH5Web = intent.getBooleanExtra("KEY_START_H5", false);
            String webUrl = intent.getStringExtra("KEY_H5_URL");
            if (isStartH5Web && !TextUtils.isEmpty(webUrl)) {
                try {
                    WebActivity.start(this, webUrl, "", true, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Start-up work: analytics on a pool thread, config loads, and the polling, active-status
        // and basketball timers. PollingTimeHelper is stopped again in onDestroy.
        startTimer();
        addLiveEventBusObserve();
        UISupportThreadPool.getInstance().execute(() -> {
            MobclickAgent.onEvent(getContext(), "launcher");
            UmengUtil.loginEvent();
        });
        upAgentCode();
        SystemShareManager.getInstance().init();

        MissionManager.getInstance().init(this);
        new LiveHttpApi().getLiveConfig();
        new MainHttpApi().getFlowConfig();
        WaterMarkMatchManager.INSTANCE.load();
        ActiveStatusManager.INSTANCE.start();
        PollingTimeHelper.INSTANCE.start(1);
        BasketballTimeManager.INSTANCE.start();
    }

    @Override
    protected void onDestroy() {
        // Pending delayed tasks (tab switches, toasts, the update check) are dropped first so none
        // runs against the destroyed activity.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (sensorManagerHelper != null) {
            sensorManagerHelper.stop();
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        // Releases the picture-in-picture, floating-window and video singletons and detaches from
        // FrontBackManager before the base class tears down.
        PIPManager.getInstance().release();
        FloatWindowManager.getInstance().release();
        VideoPlayManager.getInstance().release();
        FrontBackManager.getInstance().unregisterListener(this);
        FrontBackManager.getInstance().release();

        // Shuts down the ThreadManager singleton that runs the startESportTimerService task, then
        // reports the exit; reportStart in initData is its counterpart.
        ThreadManager.getInstance().shutdown();
        PollingTimeHelper.INSTANCE.stop();
        ThirdDataReturnManager.reportExit(getContext(), DomainCacheManager.getInstance().getDomain(), BaseHttpApi.getHeadMap(), BaseHttpApi.getAppChannelValue());
        super.onDestroy();
    }

    /**
     * True for the silent or vibrate ringer mode, false for normal.
     */
    private boolean isModeSilent() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //检查是否是静音模式或震动模式
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
                || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            return true;
        }
        return false;
    }

    private void bindEventAction() {
        mainVM.report(1);
    }

    /**
     * Writes false to both the touch-sound and touch-shock preferences on each call and marks
     * effects as started.
     */
    private void playEffects() {
        AndroidSpUtils.putBoolean("KEY_TOUCH_SOUND", false);
        AndroidSpUtils.putBoolean("KEY_TOUCH_SHOCK", false);

        mIsStartEffects = true;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // onItem stores the position in index and KEY_MAIN_TBA_SELECTED, restyles the status bar
        // and moves the pager. onSelectedItem only posts per-tab refresh events.
        selector.setOnItemClickListener(new TabSelector.OnItemClickListener<MainTab>() {
            @Override
            public void onItem(MainTab item, int position) {
                playEffects();
                isFirstInit = false;
                index = position;
                changeStatusBarColor();
                SpUtil.putInt("KEY_MAIN_TBA_SELECTED", index);// 保存底部tab选中位置

                // Position 0 also posts to KEY_BAR_SCOLL_TOTAST: 1 on the first such click and 0
                // on every later one.
                if (position == 0) {
                    Log.d("打印列表totast提示", "主页底部菜单切换");
                    LiveEventBus.get("KEY_BAR_SCOLL_TOTAST").post(first ? 1 : 0);  //最开始传1，显示
                    first = false;
                }

                // Tab-specific work: analytics for the user and material tabs, storing the match
                // position on the application, and a selection event for the customer tab.
                if (item != null) {
                    containerVp.setCurrentItem(position);
                    if (MainTab.user.getName().equals(item.getName())) {
                        UmengUtil.pageEvent1(getContext(), getString(R.string.z));
                    } else if (MainTab.material.getName().equals(item.getName())) {
                        UmengUtil.pageEvent1(getContext(), getString(R.string.e));
                    } else if (MainTab.match.getName().equals(item.getName())) {
                        BaseApplication.getApplication().matchPosition = position;
                    } else if (!MainTab.anchor.getName().equals(item.getName())
                            && MainTab.customer.getName().equals(item.getName())) {
                        LiveEventBus.get("KEY_MAIN_CUSTOMER_TAB_SELECTED____").post(true);
                    }
                    // The score-click flag is true only while the clicked tab is the match tab;
                    // any other tab clears it.
                    boolean isMatchTabSelected = MainTab.match.getName().equals(item.getName());
                    Log.d("justin4", "MainTab.match.getName():" + isMatchTabSelected);
                    MatchHomeDataManager.getInstance().setClickScore(isMatchTabSelected);
                    Log.d("justin4", "MatchHomeDataManager.getInstance().isClickScore():" + MatchHomeDataManager.getInstance().isClickScore());
                }
            }

            @Override
            public void onSelectedItem(MainTab item, int position) {
                playEffects();
                if (item != null) {
                    if (MainTab.match.getName().equals(item.getName())) {
                        LiveEventBus.get("KEY_DataRefresh").post(true);
                    } else if (MainTab.anchor.getName().equals(item.getName())) {
                        LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____").post(true);
                        UmengUtil.pageEvent1(getContext(), getString(R.string.z));

                    } else if (MainTab.news.getName().equals(item.getName())) {
                        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____").post(true);
                    } else if (!MainTab.user.getName().equals(item.getName())) {
                        if (MainTab.material.getName().equals(item.getName())) {
                            LiveEventBus.get("KEY_MAIN_MATERIAL_TAB_SELECTED____").post(true);
                        } else if (MainTab.customer.getName().equals(item.getName())) {
                            LiveEventBus.get("KEY_MAIN_CUSTOMER_TAB_SELECTED____").post(true);
                        }
                    }
                }
            }
        });
        // The initial tab comes from getDefaultIndex: news if present, otherwise the last tab.
        selector.setSelectItem(getDefaultIndex());

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateManager.getInstance().checkUpdate(1);
            }
        }, 1500);
        // Installed process-wide through RxHttp, so responses from any screen reach it. Only codes
        // 9527, 9528 and 9529 are handled; every other code returns at once.
        RxHttp.setResponseCodeListener(new DefaultConfig.ResponseCodeListener() {
            // While a login refresh is running, further matching codes are dropped.
            private boolean isRequesting = false;

            @Override
            public void onResult(int code, String msg) {
                if (code != 9527 && code != 9528 && code != 9529) {
                    return;
                }
                // Runs on the UI thread, so isRequesting is read and written on one thread and the
                // toast in closeUserAccount can show.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isRequesting) {
                            return;
                        }
                        isRequesting = true;
                        LoginHelper loginHelper = (LoginHelper) ARouter.getInstance().build("/USER/LoginHelper").navigation();
                        // If a user is logged in, the login refresh is tried first. Otherwise the
                        // account is closed at once using the server's code.
                        if (LoginManager.getUserInfo() != null) {
                            if (loginHelper != null) {
                                loginHelper.refreshLogin(new LifecycleCallback<String>(RegIWebActivity.this) {
                                    @Override
                                    public void onFailed(int errorCode, String errorMsg) {
                                        isRequesting = false;
                                        closeUserAccount(errorCode, msg, loginHelper);
                                    }

                                    @Override
                                    public void onSuccess(String data) {
                                        // A successful refresh still goes through onFailed with
                                        // 9527, so the user is signed out and returned to the home
                                        // tab.
                                        onFailed(9527, getString(R.string.h));
                                    }
                                });
                            }
                        } else {
                            isRequesting = false;
                            closeUserAccount(code, msg, loginHelper);
                        }
                    }
                });

            }
        });

        if (sensorManagerHelper != null) {
            // Each shake calls bindEventAction, which reports 1 through the view model.
            sensorManagerHelper.setOnShakeListener(() -> bindEventAction());
        }


        // Non-empty messages show in one reused MatchFilterToast; empty or null messages are
        // ignored.
        LiveEventBus.get("MAIN_TOAST_TIP", String.class).observe(this, str -> {
            if (!TextUtils.isEmpty(str)) {
                if (matchFilterToast == null) {
                    matchFilterToast = new MatchFilterToast();
                }
                matchFilterToast.show(this, str);
            }
        });
        LiveEventBus.get("KEY_JUMP_TAB_TO_MICROVIDEO", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                // 1 selects the match tab; any other value selects the news tab (found by name, so
                // tabs switched off by the config do not shift the target).
                int position = getIndexByName(index == 1 ? MainTab.match.getName() : MainTab.news.getName());
                if (position >= 0) {
                    selector.setSelectItem(position);
                }
            }
        });

        LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isMustUpdate) {
                // On true, shows the update dialog, created once with the current version and
                // channel. Its confirm button finishes the activity and ends the process with
                // System.exit(0); cancel does nothing. The listener is reset on every event, but a
                // dialog that is already showing is not shown again.
                if (isMustUpdate) {
                    if (mUpdateDialog == null) {
                        PkgInfo pkgInfo = new PkgInfo();
                        pkgInfo.setVersion(AppUtils.getVersionName());
                        pkgInfo.setChannel(AppUtils.getChannel());
                        pkgInfo.setMsg(getString(R.string.x6));
                        pkgInfo.setTitle(getString(R.string.xi));
                        mUpdateDialog = new UpdateDialog(RegIWebActivity.this, pkgInfo, true);
                    }
                    mUpdateDialog.setSureOrCancelListener(new UpdateDialog.SureOrCancelListener() {
                        @Override
                        public void sure() {
                            finish();
                            System.exit(0);
                        }

                        @Override
                        public void cancel() {
                        }

                    });
                    if (!mUpdateDialog.isShowing()) {
                        mUpdateDialog.show();
                        mUpdateDialog.setSureText(mContext.getString(R.string.xy));
                    }
                }
            }
        });
    }

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Missions are requested 3 s after data init; a login success requests them again.
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                MissionManager.getInstance().requestMissions();
            }
        }, 3000);
        ServiceSettingManager.getInstance().load(this);
        startESportTimerService();
        mainVM.getMatchTabList();
        UISupportThreadPool.getInstance().execute(() -> {
            // The start report runs on a pool thread; onDestroy sends the matching exit report.
            ThirdDataReturnManager.reportStart(getContext(), DomainCacheManager.getInstance().getDomain(), BaseHttpApi.getHeadMap(), BaseHttpApi.getAppChannelValue());
        });
    }

    /**
     * Steps counted by startESportTimerService. It grows by 5 on every run, including runs made
     * while the app is in the background.
     */
    private int eSportTimeNum = 0;

    /**
     * Each run adds 5. While the app is in the foreground, COMMON_TIMER_POST_20 fires at multiples
     * of 20 and COMMON_TIMER_POST_30 at multiples of 30, and a count above 300 is reset to 0.
     * Example: 60 fires both keys, 40 only the 20 key, 90 only the 30 key, and 305 fires neither
     * and resets.
     */
    private void startESportTimerService() {
        ThreadManager.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                eSportTimeNum += 5;
                // A background run returns before the reset check, so the count can pass 300 and
                // is reset only on the next foreground run.
                if (!AppContext.isAppForeground()) {
                    return;
                }
                if (eSportTimeNum % 20 == 0) {
                    LiveEventBus.get("COMMON_TIMER_POST_20", Boolean.class).post(true);
                }
                if (eSportTimeNum % 30 == 0) {
                    LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).post(true);
                }
                if (eSportTimeNum > 300) {
                    eSportTimeNum = 0;
                }
            }
        }, 5);
    }


    @Override
    public int getLayoutId() {
        return R.layout.lpy;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Pushes the restored selector position to the pager so both show the same tab; any
        // failure is printed and ignored.
        if (selector != null && containerVp != null) {
            try {
                containerVp.setCurrentItem(selector.getCurrentSelected());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFront() {
        // The clipboard is re-read 500 ms after the app returns to the foreground.
        mainHandler.postDelayed(() -> getTextFromClipboard(), 500);

        String promotionCodeInstall = SpUtil.getString("SP_CHANNEL_NUM_FOR_INSTALL");
        // Resends the install channel on each return to the foreground while the success flag is
        // unset.
        if (!TextUtils.isEmpty(promotionCodeInstall) && !SpUtil.getBoolean("SP_LAUNCH_POST_CHANNEL_SUCCESS")) {
            new MainHttpApi().postChannelNum(promotionCodeInstall);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the floating suspension window when overlay permission exists and it is not
        // already visible, initialising it first.
        if (SuspensionWindow.canDrawOverlays(this) && !SuspensionWindow.getInstance().isShowing()) {
            SuspensionWindow.getInstance().init(getContext());
            SuspensionWindow.getInstance().show(this);
        }
        VibratorManager.INSTANCE.bind(selector);
    }

    @Override
    public void applySkin() {
        // Rebuilds the tab adapter and reselects index, restyles the status bar, then posts
        // KEY_SKIN_CHANGE.
        settingSkin(true);
        changeStatusBarColor();
        LiveEventBus.get("KEY_SKIN_CHANGE").post("");
        try {
            // The anchor fragment is found at the anchor tab's index, which relies on tabs and
            // fragmentList sharing positions. Any cast or index failure is printed and skipped.
            int liveIndex = getIndexByName(MainTab.anchor.getName());
            if (liveIndex >= 0) {
                ((AnchorHomeFragment) fragmentList.get(liveIndex)).refreshSkin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new MainTabAdapter on every call and does nothing until both selector and iv_bg
     * are found. isResume is true only from applySkin; in that case the stored index is
     * reselected.
     */
    private void settingSkin(boolean isResume) {
        if (selector != null && iv_bg != null) {
            RelativeLayout.LayoutParams ivBackgroundParams = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
            RelativeLayout.LayoutParams llBottomLayoutParams = (RelativeLayout.LayoutParams) selector.getLayoutParams();

            tabAdapter = new MainTabAdapter();
            // getTabs runs only while the list is empty, so fragments are not appended to
            // fragmentList twice.
            if (tabs.isEmpty()) {
                tabs = getTabs();
            }
            tabAdapter.setData(tabs);
            selector.setAdapter(tabAdapter);
            if (isResume) {
                selector.setSelectItem(index);
            }
        }
    }
}
