/*
 * Runs a live-room screen. It requests the room detail through PCLiveVM and copies it into
 * roomParams, then builds the side fragments and tab pages, and about 100 ms later picks a video
 * manager and stream URL and starts a DanmukuVideoView bound to a shared controller. Danmu,
 * live-status, kick-out, login and follow updates arrive through ViewModel LiveData and
 * LiveEventBus keys, most suffixed with activityHash, and they update the player and header views.
 * A speed listener and the DefinitionChange helper switch the stream definition, and a handler
 * loop reports traffic. initVM must run before initView, which reads roomParams' screen width, and
 * onPause may hand the player to the floating window until onResume takes it back.
 */
package com.lordevel.sports.main.liveroom.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.base.ScreenUtils;
import com.lordevel.sports.base.manager.PCLiveAnimationFragment;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.data.live.ChatMsgBody;
import com.lordevel.sports.baselib.data.live.data.entity.LiveAd;
import com.lordevel.sports.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.lordevel.sports.baselib.utils.AndroidBug5497Workaround;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.utils.DefaultV;
import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.baselib.utils.ViewUtils;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.cast.engine.DeviceListDialog;
import com.lordevel.sports.cast.engine.DlnaManager;
import com.lordevel.sports.common.api.DomainCacheManager;
import com.lordevel.sports.common.base.BaseDialogFragment;
import com.lordevel.sports.common.base.CommonFragmentLeakStateAdapter;
import com.lordevel.sports.common.baseapp.AppContext;
import com.lordevel.sports.common.data.bean.FollowState;
import com.lordevel.sports.common.data.bean.LiveVideo;
import com.lordevel.sports.common.data.bean.RangeL;
import com.lordevel.sports.common.dialog.InputTextMsgDialog;
import com.lordevel.sports.common.dialog.PermissionDialog;
import com.lordevel.sports.common.dialog.PromptDialog;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.manager.AttentionLiveManager;
import com.lordevel.sports.common.manager.BaseLiveVideoManager;
import com.lordevel.sports.common.manager.LiveLoginLimitManager;
import com.lordevel.sports.common.manager.LiveNetSpeedManager;
import com.lordevel.sports.common.manager.LiveVideoManager;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.manager.VirtualLiveVideoManager;
import com.lordevel.sports.common.manager.levitation.FloatWindowManager;
import com.lordevel.sports.common.manager.levitation.LivePIPView;
import com.lordevel.sports.common.manager.levitation.PIPManager;
import com.lordevel.sports.common.sharesdk.ShareSdkParamBean;
import com.lordevel.sports.common.sharesdk.ShareSdkUtils;
import com.lordevel.sports.common.thirdparty.umeng.UmengUtil;
import com.lordevel.sports.common.utils.AndroidSpUtils;
import com.lordevel.sports.user.utils.ButtonUtils;
import com.lordevel.sports.common.utils.DisplayUtil;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.common.webview.LiveWebview;
import com.lordevel.sports.common.widget.dialog.ChoiceDialog;
import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;
import com.lordevel.sports.config.anchor.AnchorDetailConfig;
import com.lordevel.sports.config.api.CommonApi;
import com.lordevel.sports.launcher.LiveLauncher;
import com.lordevel.sports.launcher.entity.LiveParams;
import com.lordevel.sports.launcher.entity.LiveRoomParams;
import com.lordevel.sports.main.R;
import com.lordevel.sports.main.liveroom.fragment.LiveAboutVideoFragment;
import com.lordevel.sports.main.liveroom.fragment.LiveChatFragment;
import com.lordevel.sports.main.liveroom.fragment.LiveMatchDetailFragment;
import com.lordevel.sports.main.liveroom.fragment.LiveOfflineFragment;
import com.lordevel.sports.main.liveroom.fragment.LivePromotionFragment;
import com.lordevel.sports.main.liveroom.vm.PCLiveVM;
import com.lordevel.sports.main.ui.fragment.AnchorInfoNewFragment;
import com.lordevel.sports.main.ui.fragment.AnchorRankFragment;
import com.lordevel.sports.main.widget.AnchorAdView;
import com.lordevel.sports.main.widget.LiveFollowLayout;
import com.lordevel.sports.main.widget.TextViewVertical;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.routerApi.IReportProvider;
import com.lordevel.sports.utils.ActiveStatusManager;
import com.lordevel.sports.utils.CacheVideoHeightManager;
import com.lordevel.sports.utils.PermissionUtils;
import com.lordevel.sports.utils.TraficcUtil;
import com.lordevel.sports.widget.QrCodeDownloadView;
import com.bfw.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videocontroller.AnchorVideoController;
import com.dueeeke.videocontroller.LivePIPController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.anchor.AnchorBackView;
import com.dueeeke.videocontroller.component.anchor.AnchorCompleteView;
import com.dueeeke.videocontroller.component.anchor.AnchorDanmuSettingView;
import com.dueeeke.videocontroller.component.anchor.AnchorLiveControlView;
import com.dueeeke.videocontroller.component.anchor.AnchorTitleView;
import com.dueeeke.videocontroller.component.anchor.ResolutionOptionsView;
import com.dueeeke.videocontroller.component.anchor.ResolutionPromptView;
import com.dueeeke.videocontroller.component.anchor.WatermarkView;
import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.dueeeke.videocontroller.component.match.MatchGestureView;
import com.dueeeke.videocontroller.component.match.MatchPrepareView;
import com.dueeeke.videoplayer.util.SideBlackBarManager;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.superplayer.SuperPlayerView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cybergarage.upnp.Device;

import pub.devrel.easypermissions.EasyPermissions;

public class ChannelListActivity extends BaseLiveActivity {

    private LiveFollowLayout followLayout;
    private TextView anchorIdView;
    /**
     * Created in initView. applyDetail starts it only for a logged-in viewer who does not already
     * follow the anchor and is not that anchor.
     */
    protected AttentionLiveManager attentionManager;

    private SlidingTabLayout tabLayout;
    private TextViewVertical verticalTextView;
    private ViewPager viewPager;
    /**
     * One list is shared by the pager adapter and the tab layout, so a title's index is its page
     * index. selectTab, onPageSelected and the badge observer all look pages up by title, and
     * setupTabs clears and refills the list.
     */
    private List<String> tabTitles = new ArrayList<>();

    private ImageView closeButton;
    private DanmukuVideoView danmuVideoView;
    private StandardVideoController videoController;

    private MatchPrepareView matchPrepareView;
    /**
     * Stays null until setupPlayer picks VirtualLiveVideoManager for robot anchors or
     * LiveVideoManager otherwise, so the speed listener, onPlayUrl and DefinitionChange check it
     * first.
     */
    private BaseLiveVideoManager videoManager;
    private View statusBarView;
    private ViewGroup videoContainer;
    private FrameLayout videoParent;

    private LiveDetailEntityV4 detailEntity;
    private ImageView coverImage;
    private PCLiveVM viewModel;
    private MatchErrorView matchErrorView;
    /**
     * Set from entity.canPlay() in applyDetail and overwritten by the live-status event. It gates
     * danmu display and the floating window, and liveProvider exposes it as isLiving.
     */
    private boolean canPlay;
    private AnchorTitleView titleView;
    private AnchorBackView backView;
    /**
     * The anchor id and room record id joined as strings, for example "123" and "456" give
     * "123456". PIPManager stores and returns the player under this key.
     */
    private String pipKey;
    private AnchorCompleteView completeView;
    private PlaceholderView placeholderView;
    private LiveLoginLimitManager loginLimitManager;
    private ShareSdkParamBean shareParam;
    private String animUrl;
    /**
     * True when the detail's isHide is "1". The player is then muted, gets only the back view,
     * shows an animation mask over the video and skips speed monitoring.
     */
    private boolean isHidden;

    private LiveNetSpeedManager netSpeedManager;

    private MatchGestureView gestureView;
    private AnchorDanmuSettingView danmuSettingView;
    private ResolutionOptionsView resolutionOptionsView;
    private ResolutionPromptView resolutionPromptView;
    private WatermarkView watermarkView;
    private AnchorAdView anchorAdView;

    /**
     * One instance is shared with loginLimitManager (see initView), and the speed listener and the
     * resolution picker also use it.
     */
    private DefinitionChange definitionChange = new DefinitionChange(this);
    private LiveNetSpeedManager.SpeedEvent speedListener = new LiveNetSpeedManager.SpeedEvent() {

        @Override
        public void onSpeed(long speedKb) {
            // Speeds can arrive before setupPlayer has created the manager or the player, so those
            // speeds are dropped.
            if (videoManager == null || danmuVideoView == null) {
                return;
            }
            // 更新下载速率
            videoManager.updateSpeed(speedKb);
            // A definition name of "自动" means automatic mode. The updated speed may change which
            // URL the manager returns for "自动", and playback switches (type 2) only when that URL
            // is non-empty and differs from the playing one.
            String currentDefinition = DefaultV.orEmpty(danmuVideoView.getDefinitionName());
            Logan.log("0xAuto/change", "currentDefinition=" + currentDefinition);
            if ("自动".equals(currentDefinition)) {
                if (definitionChange != null) {
                    String url = videoManager.getUrl("自动");
                    if (!TextUtils.isEmpty(url) && !url.equals(danmuVideoView.getmUrl())) {
                        definitionChange.onChange("自动", 2);
                    }
                }
            } else {
                // For a fixed definition, only a warning toast is shown. For example, a range with
                // minSpeedKb 1000 and a measured 600 kb shows the toast, while 1200 does not.
                RangeL rangeL = BaseLiveVideoManager.getSpeedRange(danmuVideoView.getDefinitionName());
                if (rangeL != null && rangeL.minSpeedKb > speedKb) {
                    showToastMsgLong("您当前网络不佳，建议调整清晰度或选择自动切换");
                }
            }
        }
    };
    private AnchorLiveControlView liveControlView;
    private InputTextMsgDialog inputDialog;
    /**
     * Total-traffic baseline, set when the loop is scheduled in applyDetail and advanced after
     * each report.
     */
    private long lastTrafficBytes;


    private DlnaManager.OnConnectListener dlnaConnectListener = new DlnaManager.OnConnectListener() {

        @Override
        public void onConnect(Device device, int state) {
            // The cast button is marked selected only when the reported state equals 2; any other
            // state clears it.
            if (titleView == null || titleView.getShareSreenView() == null) {
                return;
            }
            titleView.getShareSreenView()
                    .setSelected(state == 2);
        }
    };

    /**
     * Set while the floating window holds the player (until the room takes it back);
     * releaseResources then leaves the player alone.
     */
    boolean inPip;

    /**
     * Set by the kick-out event just before finish(), so shouldShowPip returns false and onPause
     * does not move the player into the floating window.
     */
    private boolean kickedOut;
    private List<LiveDetailEntityV4.RecommendAnchorBean> recommendAnchors;

    private IReportProvider reportProvider;

    /**
     * initVM registers this provider in liveProviders only through a WeakReference, so this field
     * is the strong reference that keeps it alive while the activity lives.
     */
    private ILiveProvider liveProvider = new ILiveProvider() {
        @Override
        public boolean isLiving() {
            return canPlay;
        }

        @Override
        public List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendAnchors() {
            return recommendAnchors;
        }
    };

    /**
     * An empty URL only shows a toast. Otherwise the device dialog is opened with the stream URL
     * and the room id.
     */
    private void showDeviceList(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort(R.string.dz);
            return;
        }
        new DeviceListDialog().setArgs(url, roomParams.getRoomId()).show(getSupportFragmentManager());
    }

    /**
     * toggleFullScreen flips the state, so it is called only when the player is not already full
     * screen. Any exception is printed and ignored.
     */
    private void enterFullScreen() {
        try {
            if (videoController != null) {
                if (danmuVideoView != null && !danmuVideoView.isFullScreen()) {
                    videoController.toggleFullScreen(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Either takes back the player held by the floating window or creates a new one. In both cases
     * it then refreshes the resolution list, speed monitoring, the cast button and the guest login
     * limit.
     */
    private void playVideo(String url, Map<String, String> headers) {
        String def = DefaultV.orEmpty(url);
        videoController.setEnableOrientation(true);

        // Reuse needs all three: the room was opened with from == 100, the floating window is
        // showing, and it holds a player under this room's pipKey.
        if (params.getFrom() == 100 && PIPManager.getInstance().isShowing()
                && PIPManager.getInstance().getPlayer(pipKey) != null) {
            // The window is dismissed first so the player can move into this screen without being
            // restarted. The controller is rebound and given the player's current states so its
            // overlays match what is already playing.
            PIPManager.getInstance().dismiss(false);
            danmuVideoView = (DanmukuVideoView) PIPManager.getInstance().getPlayer(pipKey);
            if (isHidden) {
                danmuVideoView.setMute(true);
            } else {
                danmuVideoView.setMute(false);
            }
            bindController(danmuVideoView);
            videoController.setPlayerState(danmuVideoView.getCurrentPlayerState());
            videoController.setPlayState(danmuVideoView.getCurrentPlayState());
            attachView(videoParent, danmuVideoView);
        } else {
            // 释放之前的
            PIPManager.getInstance().release();
            danmuVideoView = new DanmukuVideoView(AppContext.getContext());
            // The definition name is looked up from the URL so the resolution picker can mark the
            // matching entry.
            danmuVideoView.setDefinitionName(videoManager.getDefinitionByUrl(def));
            danmuVideoView.setUrl(def, headers);

            bindController(danmuVideoView);
            // Hidden rooms get a black web view over the video that loads animUrl. setupPlayer
            // falls back to a bundled empty page when the detail has none.
            if (isHidden) {
                LiveWebview liveWebview = new LiveWebview(AppContext.getContext());
                liveWebview.setBackgroundColor(Color.BLACK);
                liveWebview.loadAnim(animUrl);
                danmuVideoView.addMask(liveWebview);
            }

            // The player is attached before start(), and a hidden room is muted right after start.
            attachView(videoParent, danmuVideoView);

            danmuVideoView.start();
            if (isHidden) {
                danmuVideoView.setMute(true);
            }
        }

        // Opening in full screen is honoured only for from == 100, on both the reuse path and the
        // new-player path.
        if (params.getFrom() == 100) {
            if (params.isOpenFullScreen()) {
                enterFullScreen();
            }
        }
        // loginLimitManager is not used here, but the list is filled only when it exists.
        if (resolutionOptionsView != null && loginLimitManager != null && danmuVideoView != null) {
            resolutionOptionsView.setResolutionList(videoManager.getResolutionList());
            resolutionOptionsView.setCurrentDefinition(danmuVideoView.getDefinitionName());
        }

        // Hidden rooms never start speed monitoring, so automatic switching and the slow-network
        // toast do not apply to them.
        if (netSpeedManager != null && danmuVideoView != null && !isHidden) {
            netSpeedManager.start();
        }

        if (titleView != null && titleView.getShareSreenView() != null) {
            // Streams played with request headers (the robot path sends a Referer) hide the cast
            // button. Its selected state still reflects whether this room is being cast.
            if (headers != null && !headers.isEmpty()) {
                titleView.getShareSreenView().setVisibility(View.GONE);
            }
            titleView.getShareSreenView()
                    .setSelected(DlnaManager.getInstance().isConnected()
                            && DlnaManager.getInstance().isCasting(roomParams.getRoomId()));
        }

        // Guests start the login-limit check when playback begins. onResume starts it again and
        // onStop cancels it.
        if (!LoginManager.isLogin()) {
            if (loginLimitManager != null) {
                loginLimitManager.startCheck();
            }
        }
    }

    /**
     * Mirrors enterFullScreen and only toggles when the player is in full screen. Pause, back
     * press, casting and stream end all use it.
     */
    private void exitFullScreen() {
        try {
            if (videoController != null) {
                if (danmuVideoView != null && danmuVideoView.isFullScreen()) {
                    videoController.toggleFullScreen(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 操作fragment，切换fragment
     */
    private void replaceFragment(Fragment fragment, int containerId, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment oldfragment = fragmentManager.findFragmentByTag(tag);
            if (oldfragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(oldfragment);
                transaction.commitAllowingStateLoss();
            }

            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.add(containerId, fragment, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the overlay components to the shared controller and gives it to the player. Hidden
     * rooms get only the back view, so no title, controls, danmu settings or ads appear over the
     * mask.
     */
    private void bindController(SuperPlayerView player) {
        if (player != null) {
            if (isHidden) {
                videoController.addControlComponent(backView);
            } else {
                videoController.addControlComponent(
                        backView,
                        matchPrepareView, matchErrorView,
                        liveControlView, titleView,
                        completeView, gestureView,
                        danmuSettingView, resolutionOptionsView,
                        resolutionPromptView,
                        anchorAdView,
                        watermarkView

                );
            }
            player.setVideoController(videoController);

            // Only player-state changes are forwarded to the login-limit manager; play-state
            // changes are ignored.
            player.setOnStateChangeListener(new SuperPlayerView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {
                    if (loginLimitManager != null) {
                        loginLimitManager.onPlayerStateChanged();
                    }
                }

                @Override
                public void onPlayStateChanged(int playState) {

                }
            });

        }
    }

    /**
     * A View can have only one parent, and addView throws when it already has one, so the player
     * is first removed from wherever it sits, for example the floating window.
     */
    private void attachView(ViewGroup parent, View view) {
        if (parent == null || view == null) {
            return;
        }
        ViewParent viewParent = view.getParent();
        if (viewParent != null && viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
        }
        parent.addView(view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Stops the timer, the speed monitor and the dialogs, then releases the player and resets the
     * controller. onDestroy calls it after removing the controller's components.
     */
    private void releaseResources() {
        UmengUtil.pageEvent(mContext, roomParams.getMatchId(), 0, "live");

        viewModel.stopTimer();
        // 弹框要关闭
        if (loginLimitManager != null) {
            loginLimitManager.dismissDialog();
        }
        if (netSpeedManager != null) {
            netSpeedManager.stop();
            netSpeedManager.setSpeedEvent(null);
        }
        if (inputDialog != null) {
            inputDialog.dismiss();
        }

        // While inPip is set, the floating window owns the player, so it is left running.
        if (danmuVideoView != null && !inPip) {
            danmuVideoView.release();
        }
        // The controller is reset and set to null, so later null checks skip it (onPause,
        // exitFullScreen).
        if (videoController != null) {
            videoController.reset();
            videoController = null;
        }
    }

    /**
     * The floating window is used only if the room is playing, no new intent has arrived, the
     * viewer was not kicked out, and FloatWindowManager allows it for this context.
     */
    private boolean shouldShowPip() {
        return canPlay && !newIntentReceived &&
                !kickedOut &&
                FloatWindowManager.getInstance().canShowPip(getBaseContext());
    }

    /**
     * Always clears the side black bars. A download QR view is built only when isGreenLive is 0
     * and a download URL is stored, and the view is given to both the controller and the live
     * control view.
     */
    private void showGreenLiveQr(int isGreenLive) {
        SideBlackBarManager.getInstance().clear();
        String url = AndroidSpUtils.getString("SP_IM_DOWNLOAD_URL", "");
        if (isGreenLive == 0 && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                if (!url.contains("www")) {
                    url = "https://www." + url;
                } else {
                    url = "https://" + url;
                }
            }
            if (url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }
            String suffix = LoginManager.isLogin() ? "?channel=" + AppUtils.getChannel() + "&tag=" + roomParams.getStb() : "?tag=" + roomParams.getStb();
            url = url + suffix;
            String qrLogo = AndroidSpUtils.getString("SP_IM_DOWNLOAD_LOGO", "");
            String loc = AndroidSpUtils.getString("SP_IM_DOWNLOAD_LOCATION", "");
            String text = AndroidSpUtils.getString("SP_IM_DOWNLOAD_TEXT", "");
            QrCodeDownloadView view = new QrCodeDownloadView(this);
            view.setData(url, qrLogo, text, loc);
            videoController.setQrCodeViewTarget(view);
            liveControlView.setQrCodeViewTarget(view);
        }
    }

    /**
     * Created with the no-argument constructor during field setup, so it uses the looper of the
     * thread building the activity. It carries only the traffic loop.
     */
    private Handler handler = new Handler();
    private CommonApi commonApi = new CommonApi();
    /**
     * Interval in the units of postDelayed (milliseconds). The default 0 keeps applyDetail from
     * starting the loop.
     */
    private int getFlowInterval() {
        return SpUtil.getInt("flow_config_up_Intervals", 0);
    }
    private boolean isFlowEnabled() {
        return SpUtil.getBoolean("flow_config_switch", false);
    }

    /**
     * Reschedules itself before reporting, so the loop keeps running even in rounds where the
     * detail ids are missing. It reports only the bytes used since the previous run. For example,
     * totals of 5,000,000 and then 5,300,000 report 300,000. The anchor and match ids are parsed
     * with Integer.parseInt, so they must be numeric strings.
     */
    private Runnable trafficRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(trafficRunnable, getFlowInterval());

            if (detailEntity != null && !StringUtils.isEmpty(detailEntity.getAnchorId())
                    && !StringUtils.isEmpty(detailEntity.getMatchId())
                    && detailEntity.getLeagueId() != null) {
                long trafficBytes = TraficcUtil.getTotalTraffic(ChannelListActivity.this);
                commonApi.reportTraffic(0, Integer.parseInt(detailEntity.getAnchorId()),
                        Integer.parseInt(detailEntity.getMatchId()), detailEntity.getLeagueId(), trafficBytes - lastTrafficBytes);
                // The baseline moves only when a report is sent, so a round skipped for missing
                // ids adds its bytes to the next report.
                lastTrafficBytes = trafficBytes;
            }
        }
    };


    /**
     * Both branches hide the loading page. A failure shows the error page, whose retry listener
     * (see bindEvent) calls initData again, and releases any floating-window player.
     */
    private void onDetailResult(LiveDataResult<LiveDetailEntityV4> result) {
        if (result.isSuccess()) {
            hidePageLoading();
            applyDetail(result.getData());
        } else {
            hidePageLoading();
            showPageError(result.getMessage());
            PIPManager.getInstance().release();
        }
    }

    /**
     * Copies the detail into roomParams before anything reads it. The fragments, tabs, follow
     * header and follow prompt are then built from those values, and playback, the timer, ads and
     * sharing start only if the room can play.
     */
    private void applyDetail(LiveDetailEntityV4 entity) {
        detailEntity = entity;
        recommendAnchors = entity.getNoPlayRecommendList();
        // 更新本地参数
        roomParams.setChatId(entity.getChatId());
        roomParams.setRoomId(entity.getRoomId());
        // The record id is turned into a String by appending an empty string.
        roomParams.setRoomRecordId(entity.getRoomRecordId() + "");
        roomParams.setRoomNotice(entity.getRoomDesc());
        roomParams.setMatchId(entity.getMatchId());
        roomParams.setShowImType(entity.getShowImType());
        roomParams.setTitle(entity.getLiveTitle());
        roomParams.setTest(entity.isTest());
        roomParams.setStb(entity.getStb());
        LiveDetailEntityV4.AnchorDetailBean anchor = entity.getAnchorDetail();
        if (anchor != null) {
            roomParams.setAnchorUserId(anchor.getUserId());
            roomParams.setAnchorLevelUrl(anchor.getLevelImg());
            roomParams.setAnchorHeadUrl(anchor.getHeadImageUrl());
            roomParams.setAnchorName(anchor.getNickname());
        }

        // The anchor's room id fills in only when the detail gave none.
        if (TextUtils.isEmpty(roomParams.getRoomId()) && anchor != null) {
            roomParams.setRoomId(anchor.getRoomId());
        }

        // Fragments are built after roomParams is filled because each newInstance receives
        // roomParams.
        setupFragments();
        // A fansType of 1 means the viewer already follows the anchor. The fan count is parsed
        // from the anchor's text value.
        int fansType = StringParser.toInt(anchor != null ? anchor.getFansType() : null);
        boolean followed = fansType == 1;
        long fansCount = StringParser.parseLong(anchor != null ? anchor.getFans() : null);

        followLayout.setLastFollowState(followed);
        followLayout.setFansCount(fansCount);
        updateFollowState(followed, roomParams.getAnchorUserId());

        if (!followed) {
            if (LoginManager.isLogin()
                    && !PCLiveVM.isSelf(roomParams.getAnchorUserId())) {
                attentionManager.setAnchorInfo(roomParams.getAnchorName(), roomParams.getAnchorHeadUrl(), roomParams.getAnchorLevelUrl());
                attentionManager.setFrom(params.getFrom());
                attentionManager.start();
            }
        }

        canPlay = entity.canPlay();
        pipKey = roomParams.getAnchorId() + roomParams.getRoomRecordId();

        if (canPlay) {
            // Setting up the player is delayed 100 ms on mainHandler, and onDestroy removes that
            // pending call.
            mainHandler.postDelayed(() -> loadVideoInfo(entity), 100);
            titleView.setTitle(entity.getLiveTitle());

            loadAvatar(roomParams.getAnchorHeadUrl(),
                    DisplayUtil.dp2px(23),
                    DisplayUtil.dp2px(23),
                    titleView.getIvAnchor());
            // 设置主播名称
            titleView.getAnchorNameView().setText(roomParams.getAnchorName());
            // A missing hot count or the literal text "null" shows "0". updateHotCount, called
            // below, may reformat it.
            liveControlView.getFollowCountView().setText(entity.getHotCount() != null && !entity.getHotCount().equals("null") ? entity.getHotCount() : "0");
            closeButton.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            // 开始计时
            viewModel.startTimer();
            viewModel.requestAd(roomParams.getAnchorId());
            shareParam = viewModel.buildShareParam(entity, roomParams);
        } else {
            // A room that cannot play releases any floating-window player, so an earlier room's
            // stream does not stay running.
            PIPManager.getInstance().release();
        }

        updateHotCount(entity);
        // The loop runs only when the stored switch is on and the interval is non-zero. Otherwise
        // any pending run is removed.
        if (isFlowEnabled() && getFlowInterval() != 0) {
            lastTrafficBytes = TraficcUtil.getTotalTraffic(this);
            handler.postDelayed(trafficRunnable, getFlowInterval());
        } else {
            handler.removeCallbacks(trafficRunnable);
        }
        showGreenLiveQr(entity.getIsGreenLive());
    }

    /**
     * Promotion, offline and animation fragments are always placed in their containers. Match
     * detail is added only when the config allows it and the match id is neither empty nor "0".
     */
    private void setupFragments() {
        replaceFragment(LivePromotionFragment.newInstance(roomParams), R.id.o6, LivePromotionFragment.class.getName());
        replaceFragment(LiveOfflineFragment.newInstance(roomParams), R.id.oi, LiveOfflineFragment.class.getName());

        if (AnchorDetailConfig.showMatchDetail()) {
            String matchId = roomParams.getMatchId();
            if (!TextUtils.isEmpty(matchId) && !"0".equals(matchId)) {
                replaceFragment(LiveMatchDetailFragment.newInstance(roomParams), R.id.ov, LiveMatchDetailFragment.class.getName());
            }
        }
        replaceFragment(PCLiveAnimationFragment.newInstance(roomParams), R.id.od, PCLiveAnimationFragment.class.getName());

        setupTabs();
    }

    /**
     * Tabs are added in the order chat, anchor, ranking, related videos, each behind its own
     * config check. The riskFlag default of true hides related videos unless false is stored.
     */
    private void setupTabs() {
        tabTitles.clear();
        AndroidBug5497Workaround.attach(this);

        CommonFragmentLeakStateAdapter pagerAdapter
                = new CommonFragmentLeakStateAdapter(getSupportFragmentManager(), tabTitles);
        if (AnchorDetailConfig.showChatTab()) {
            tabTitles.add("聊天");
            pagerAdapter.addFragment(LiveChatFragment.newInstance(roomParams));
        }
        if (BaseConfig.isEnabled(ConfigId.anchorTab())) {
            tabTitles.add("主播");
            pagerAdapter.addFragment(AnchorInfoNewFragment.newInstance(roomParams.getAnchorUserId(), params.getAnchorId()));
        }
        if (BaseConfig.isEnabled(ConfigId.rankTab())) {
            tabTitles.add("排行榜");
            pagerAdapter.addFragment(AnchorRankFragment.newInstance(roomParams));
        }
        if (!SpUtil.getBoolean("riskFlag", true)) {
            tabTitles.add("相关视频");
            pagerAdapter.addFragment(LiveAboutVideoFragment.newInstance(roomParams));
        }

        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the tab count, so every page stays created while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setTabLayoutGravity(Gravity.CENTER);
        // The tab named in the launch params is opened if such a tab exists; otherwise the pager
        // stays on its first page.
        selectTab(params.getTabName());
        VibratorManager.INSTANCE.bindVibration(tabLayout);
    }

    /**
     * A true value only sets canPlay. A false value shows the close button, informs the
     * login-limit manager, stops the timer and speed monitor, and stops the player. Exceptions are
     * printed and ignored.
     */
    private void onLiveStatusChanged(Boolean event) {
        try {
            canPlay = event;
            if (!event) {
                closeButton.setVisibility(View.VISIBLE);
                loginLimitManager.setCanPlay(canPlay);
                viewModel.stopTimer();

                if (netSpeedManager != null) {
                    netSpeedManager.stop();
                    netSpeedManager.setSpeedEvent(null);
                }
                // Full screen is left while orientation is still enabled, then rotation is
                // switched off, and the player is paused and released.
                if (danmuVideoView != null) {
                    // 退出全屏
                    exitFullScreen();
                    // 再设置禁止旋转
                    if (videoController != null) {
                        videoController.setEnableOrientation(false);
                    }
                    // 暂停播放
                    danmuVideoView.pause();
                    danmuVideoView.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a successful check that reports true is broadcast; a not-followed result posts nothing.
     */
    private void onFollowResult(LiveDataResult<Boolean> result) {
        if (result.isSuccess()
                && result.getData()) {
            FollowState.postFollowChangeEvent(true, roomParams.getAnchorUserId());
        }
    }

    /**
     * Both follow and unfollow results are broadcast, and onFollowChanged applies them here. Only
     * a new follow tells the attention manager it succeeded.
     */
    private void onFollowActionResult(LiveDataResult<Boolean> result) {
        if (result.isSuccess()) {
            boolean followState = result.getData();
            if (followState) {
                showToastMsgLong("关注成功");
            } else {
                showToastMsgLong("已取消");
            }
            if (followState) {
                attentionManager.onFollowSuccess();
            }
            FollowState.postFollowChangeEvent(followState, roomParams.getAnchorUserId());
        } else {
            showToastMsgLong(result.getMessage());
        }
    }

    /**
     * Follow events for other users are ignored; events for this room's anchor refresh the header
     * and title view.
     */
    private void onFollowChanged(FollowState event) {
        if (event != null) {
            if (roomParams.getAnchorUserId().equals(event.getUserId())) {
                updateFollowState(event.isFollow(), event.getUserId());
            }
        }
    }

    /**
     * A bubble needs exactly three images, used as left, centre and right. Calls after finishing,
     * or while the player is hidden, are dropped.
     */
    private void showBubbleDanmu(String text, List<Bitmap> bitmaps) {
        if (isFinishing()) {
            return;
        }
        if (bitmaps != null
                && bitmaps.size() == 3) {
            if (danmuVideoView != null && danmuVideoView.getVisibility() == View.VISIBLE) {
                danmuVideoView.addBubbleDanma(text, bitmaps.get(0), bitmaps.get(1), bitmaps.get(2));
            }
        }
    }

    /**
     * The fan count is always made visible, and the self flag lets the layout treat the viewer's
     * own room differently.
     */
    private void updateFollowState(boolean isFollowed, String anchorId) {
        followLayout.setFansCountVisibility(true);
        followLayout.setFollowState(isFollowed, PCLiveVM.isSelf(anchorId));
        if (titleView != null && titleView.getFollowView() != null) {
            titleView.getFollowView().setSelected(isFollowed);
        }
    }


    /**
     * Reads hidden mode and the animation URL, then picks the manager and the first URL. Robot
     * anchors may wait for a requested play URL before playing, while other anchors play at once.
     */
    private void setupPlayer(LiveDetailEntityV4 entity) {
        isHidden = "1".equals(entity.getIsHide());
        animUrl = entity.getAnimUrl();
        if (TextUtils.isEmpty(animUrl)) {
            animUrl = "file:///android_asset/empty_page.html";
        }
        String playAddr = entity.getPlayAddr();

        boolean robotAnchor = entity.getAnchorDetail() != null && "1".equals(entity.getAnchorDetail().getIsRobot());
        if (robotAnchor) {
            videoManager = new VirtualLiveVideoManager();
            videoManager.setPlayAddr(playAddr);
            String vid = entity.getVid();
            // hasHighVideo 为 2 且有 vid 时先请求播放地址
            if ("2".equals(entity.getHasHighVideo())
                    && !TextUtils.isEmpty(vid)) {
                viewModel.requestPlayUrl(vid);
            } else {
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", DomainCacheManager.getInstance().getReferer());
                playVideo(videoManager.getPlayUrl(), headers);
            }
        } else {
            videoManager = new LiveVideoManager();
            videoManager.setPlayAddr(playAddr);
            String defaultUrl;
            // Guests start on the "高清" URL and fall back to "原画质" when it is empty; logged-in
            // users start on "原画质".
            if (!LoginManager.isLogin()) {
                // 用户没有登录，优先选择高清，没有高清在选择原画质。
                defaultUrl = videoManager.getUrl("高清");
                if (TextUtils.isEmpty(defaultUrl)) {
                    defaultUrl = videoManager.getUrl("原画质");
                }
            } else {
                defaultUrl = videoManager.getUrl("原画质");
            }
            playVideo(defaultUrl, null);
        }
    }

    /**
     * Bound to the main looper. It carries the delayed player setup and the delayed login-limit
     * notice, and onDestroy clears both.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The returned URL replaces the high URL only when non-empty, but playback starts either way
     * with the manager's current play URL and a Referer header.
     */
    private void onPlayUrl(LiveDataResult<String> event) {
        if (event != null && videoManager != null) {
            String highUrl = event.getData();
            if (!TextUtils.isEmpty(highUrl)) {
                videoManager.setHighUrl(highUrl);
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", DomainCacheManager.getInstance().getReferer());
            playVideo(videoManager.getPlayUrl(), headers);
        }
    }

    /**
     * The online count is forwarded on the event bus only after a successful request while the
     * player is visible and the control view exists.
     */
    private void onOnlineCount(LiveDataResult<String> event) {
        try {
            if (event != null
                    && event.isSuccess()
                    && danmuVideoView != null
                    && danmuVideoView.getVisibility() == View.VISIBLE) {
                if (liveControlView != null) {
                    LiveEventBus.get("KEY_Live_OnLine_CountEvent", String.class)
                            .post(event.getData());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called with the full-screen flag from the orientation listener, so leaving full screen
     * (false) closes an open input dialog.
     */
    private void onKeyboardVisibility(boolean show) {
        if (!show) {
            if (inputDialog != null) {
                if (inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
            }
        }
    }

    /**
     * 打开悬浮窗权限设置
     */
    private void openFloatPermission() {
        FloatWindowManager.getInstance().requestPermission(getContext());
    }

    /**
     * Ignores empty names and names not among the tab titles.
     */
    private void selectTab(String tabName) {
        if (tabTitles != null
                && !TextUtils.isEmpty(tabName)
                && tabTitles.contains(tabName)) {
            int index = tabTitles.indexOf(tabName);
            if (viewPager != null)
                viewPager.setCurrentItem(index);
        }
    }

    /**
     * 更新主播ID和热度
     */
    public void updateHotCount(LiveDetailEntityV4 entity) {
        //主播ID
        if (anchorIdView != null && roomParams != null) {
            // The label shows the room's stb value, not the anchor id.
            anchorIdView.setText("主播ID:" + roomParams.getStb());
        }
        if (danmuVideoView != null && danmuVideoView.getVisibility() == View.VISIBLE) {
            if (liveControlView != null) {
                try {
                    String hotCountTxt = entity.getHotCount();
                    if (TextUtils.isEmpty(hotCountTxt)) {
                        hotCountTxt = "0";
                    }
                    BigDecimal bigDecimal = new BigDecimal(hotCountTxt);

                    if (bigDecimal.intValue() > 10000) {
                        BigDecimal result = bigDecimal.divide(
                                new BigDecimal(10000), 2,
                                BigDecimal.ROUND_HALF_UP);
                        liveControlView.getFollowCountView().setText(result.floatValue() + "万");
                    } else {
                        liveControlView.getFollowCountView().setText(entity.getHotCount() != null ? entity.getHotCount() : "0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The dialog is shown only when PermissionUtils reports that a request is needed.
     */
    public void requestPhonePermission() {
        if (!PermissionUtils.needRequest()) {
            return;
        }
        showPermissionDialog();
    }

    /**
     * 显示获取权限dialog
     */
    private void showPermissionDialog() {
        // Cancel records a denial. Sure clears the denial and asks for READ_PHONE_STATE with code
        // 1204, which onRequestPermissionsResult forwards to EasyPermissions.
        final PermissionDialog dialog = new PermissionDialog(getContext());
        dialog.setSureOrCancelListener(new PermissionDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
                PermissionUtils.setDenied(true);
            }

            @Override
            public void sure() {
                dialog.dismiss();
                PermissionUtils.setDenied(false);
                EasyPermissions.requestPermissions(ChannelListActivity.this, "这个应用程序需要申请以下权限", 1204, "android.permission.READ_PHONE_STATE");
            }
        });
        dialog.show();
    }

    /**
     * Guests are sent to login and the anchor's own account does nothing. Otherwise this always
     * asks to follow and never to unfollow; onFollowClick is the path that can unfollow.
     */
    protected void toggleFollow() {
        if (LoginManager.getUserInfo() != null) {
            if (PCLiveVM.isSelf(roomParams.getAnchorUserId())) {
                return;
            }
            viewModel.follow(roomParams.getAnchorUserId());
        } else {
            LiveDetailsHelper.openLogin(this);
        }
    }

    /**
     * Wires all observers and click listeners. LiveData and LiveEventBus observers are tied to
     * this activity's lifecycle, and most bus keys carry activityHash so events from another live
     * room are not received.
     */
    @Override
    protected void bindEvent() {
        viewModel.detailResult.observe(this, this::onDetailResult);

        // Retry from the error page re-runs initData, which requests the detail again.
        setPageErrorRetryListener(v -> initData());

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String tag = "";
                if (tabTitles != null && tabTitles.size() > position) {
                    tag = tabTitles.get(position);
                }
                // Each page change posts the selected tab's title, or an empty string when the
                // position has no title.
                LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + activityHash, String.class)
                        .post(DefaultV.orEmpty(tag));
            }
        });


        LiveEventBus.get("event_danma" + activityHash, ChatMsgBody.class)
                .observe(this, this::onDanmuMessage);


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.getMoreView().setOnClickListener(this::onMoreClick);
        backView.setOnBackClickListener(this::onBackClick);

        titleView.getFollowView().setOnClickListener(this::onFollowClick);
        titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                // Clicks within 800 ms of the last accepted click are ignored. Full screen is left
                // first so the dialogs appear in the normal layout.
                if (System.currentTimeMillis() - lastClickTime < 800) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // 先退出全屏
                exitFullScreen();
                // 投屏列表
                if (titleView.getShareSreenView().isSelected()) {
                    // 如果当前是选中状态，直接关闭
                    ChoiceDialog dialog = new ChoiceDialog(
                            ChannelListActivity.this,
                            "关闭投屏?");
                    dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void sure() {
                            dialog.dismiss();
                            DlnaManager.getInstance().stopCast();
                        }
                    });
                    dialog.show();
                } else {
                    if (danmuVideoView != null) {
                        showDeviceList(danmuVideoView.getmUrl());
                    }
                }
            }
        });

        // Text sent from the input dialog is posted on a bus key without activityHash.
        if (inputDialog != null) {
            inputDialog.setOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    LiveEventBus.get("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", String.class)
                            .post(msg);
                }
            });
        }


        liveControlView.setOnEmojiBtListener(this::onEmojiToggle);
        liveControlView.setOnKeyboardListner(this::onKeyboardChange);
        liveControlView.setOnScreenOrientationListener(new AnchorLiveControlView.ScreenOrientationChangeListener() {
            @Override
            public void onChange(boolean isFull) {
                onKeyboardVisibility(isFull);
            }
        });
        viewModel.onlineCountResult.observe(this, this::onOnlineCount);
        viewModel.playUrlResult.observe(this, this::onPlayUrl);
        LiveEventBus.get("KEY__LIVE_STATUS__" + activityHash, Boolean.class)
                .observe(this, this::onLiveStatusChanged);
        LiveEventBus.get("KEY_LIVE_MODIFY_TITLE__" + activityHash, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if (titleView != null && !TextUtils.isEmpty(s)) {
                            titleView.setTitle(s);
                        }
                    }
                });
        // Any kick-out event marks the room as kicked out before finishing, which keeps onPause
        // from starting the floating window.
        LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + activityHash, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean s) {
                        showToastMsgShort("您已被踢出房间");
                        kickedOut = true;
                        finish();
                    }
                });
        //切换分辨率
        resolutionOptionsView.setOnDefinitionClickListener(new ResolutionOptionsView.OnDefinitionClickListener() {
            @Override
            public boolean onChangeDefinition(String definition) {
                if (!LoginManager.isLogin()) {
                    ToastUtils.showShort("请登录后设置分辨率");
                    return false;
                }
                return definitionChange != null ? definitionChange.onChange(definition, 1) : false;
            }
        });

        // Watch time is reported when the tick count is a multiple of 30, as count times 1000, and
        // the online count is requested at multiples of 60 while the player is visible. For
        // example, tick 60 reports 60000 and also requests the count.
        viewModel.timerResult.observe(this, new Observer<LiveDataResult<Long>>() {
            @Override
            public void onChanged(LiveDataResult<Long> longLiveDataResult) {
                Long time = longLiveDataResult.getData();
                Logan.log("0xLiveTimer", "time=" + time);
                if (time % 30 == 0) {
                    Logan.log("0xLiveTimer", "执行每30秒上报");
                    viewModel.reportWatchTime(params.getAnchorId(), time * 1000);
                }

                if (time % 60 == 0) {
                    if (danmuVideoView != null && danmuVideoView.getVisibility() == View.VISIBLE) {
                        viewModel.requestOnlineCount(roomParams.getRoomId());
                    }
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_EXIT_FULL_SCREEN_x" + activityHash, Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        exitFullScreen();
                    }
                });

        // After login, user info and follow state are refreshed. The login-limit manager is told
        // 500 ms later on mainHandler, and onDestroy removes that call if still pending.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        viewModel.refreshUserInfo();
                        viewModel.checkFollow(params.getAnchorId());
                        mainHandler.postDelayed(() -> {
                            if (loginLimitManager != null) {
                                loginLimitManager.onLoginStateChanged(true);
                            }
                        }, 500);
                    }
                });

        viewModel.followCheckResult.observe(this, this::onFollowResult);
        viewModel.followActionResult.observe(this, this::onFollowActionResult);

        FollowState.registerFollowChangeEvent(this, this::onFollowChanged);

        attentionManager.setOnDialogShowType(new AttentionLiveManager.OnDialogShowType() {

            @Override
            public void onShow(boolean isShow) {
                LiveEventBus.get("KEY_ATTENTION_DIALOG_SHOW", Boolean.class)
                        .post(isShow);
            }
        });
        attentionManager.addAttentionListener(this::onAttentionClick);

        followLayout.setOnClickListener(this::onFollowLayoutClick);
        VibratorManager.INSTANCE.bindVibration(followLayout);

        LiveEventBus.get("KEY_LIVE_AD_STATE_CHANGED_X" + activityHash, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                viewModel.requestAd(roomParams.getAnchorId());
            }
        });

        viewModel.adResult.observe(this, new Observer<LiveDataResult<LiveAd>>() {
            @Override
            public void onChanged(LiveDataResult<LiveAd> result) {
                if (result.isSuccess()) {
                    if (anchorAdView != null)
                        anchorAdView.setAd(result.getData());
                }
            }
        });

        // Relaunches the room for the same anchor with FLAG_ACTIVITY_REORDER_TO_FRONT, which
        // brings an existing instance of the room to the front instead of stacking a new one.
        LiveEventBus.get("KEY_LIVE_RE_ONLINE_X" + activityHash, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LiveParams liveParams = new LiveParams();
                liveParams.setAnchorId(params.getAnchorId());
                liveParams.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                LiveLauncher.launch(ChannelListActivity.this, liveParams);
            }
        });
        LiveEventBus.get("KEY_LIVE_RECONTION_ONLINE_X" + activityHash, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A reconnect event restarts playback through the error view's replay.
                matchErrorView.replay();
            }
        });

        LiveEventBus.get("key_cast_connect_state", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (titleView != null && titleView.getShareSreenView() != null)
                    titleView.getShareSreenView()
                            .setSelected(aBoolean);
            }
        });

        //是否有料
        LiveEventBus.get("KEY_LIVE_MATERIAL_ANCHOR_STATUS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                int index = tabTitles.indexOf("有料");
                if (index != -1) {
                    tabLayout.setImageBadge(index, aBoolean, R.drawable.xsm);
                    tabLayout.setMsgMargin(index, 4f, -7f);
                }
            }
        });
    }

    /**
     * A second click on the same view id within ButtonUtils' interval is dropped.
     */
    private void onFollowLayoutClick(View v) {

        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }

        toggleFollow();
    }

    /**
     * Messages are dropped while the room is not playing. Link messages have "**" removed; others
     * have "&nbsp;" removed. Type 0 is a plain danmu and type 11 a bubble danmu; other types are
     * ignored.
     */
    private void onDanmuMessage(ChatMsgBody body) {
        if (!canPlay) {
            return;
        }

        if (body == null) {
            return;
        }
        if (TextUtils.isEmpty(body.getContent())) {
            return;
        }
        String contentTxt;
        if ("1".equals(body.getIsLink())) {
            contentTxt = DefaultV.orEmpty(body.getContent());
            if (contentTxt.contains("**")) {
                contentTxt = contentTxt.replace("**", "");
            }
        } else {
            // 替换掉所有空格占位符
            contentTxt = body.getContent();
            if (contentTxt.contains("&nbsp;")) {
                contentTxt = contentTxt.replaceAll("&nbsp;", "");
            }
        }

        if (body.getMsgType() == 0) {
            // White is used when the color is empty,
            // is one of the three listed colors, or is rejected by Color.parseColor, which throws
            // on malformed input.
            int defaultContentColor = Color.WHITE;
            String contentColor = body.getContentColor();
            if (!TextUtils.isEmpty(contentColor)) {
                if (!"#32343a".equalsIgnoreCase(contentColor)
                        && !"#ff32343a".equalsIgnoreCase(contentColor)
                        && !"#505B71".equalsIgnoreCase(contentColor)) {
                    try {
                        defaultContentColor = Color.parseColor(contentColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (danmuVideoView != null && danmuVideoView.getVisibility() == View.VISIBLE) {
                danmuVideoView.addDanmu(contentTxt, defaultContentColor);
            }
        } else if (body.getMsgType() == 11) {
            // 加载气泡
            String bubbleText = contentTxt;
            viewModel.loadBubbleImages(body.getLeftUrl(), body.getCenterUrl(),
                    body.getRightUrl(),
                    list -> {
                        showBubbleDanmu(bubbleText, list);
                    });
        }
    }

    private void onAttentionClick(View v) {
        attentionManager.dismiss();
        toggleFollow();
    }

    /**
     * Posts this room's finish event and stops speed monitoring as soon as finishing starts,
     * before onDestroy.
     */
    @Override
    public void finish() {
        super.finish();
        LiveEventBus.get("KEY_LIVE_ACTIVITY_FINISH__" + activityHash, String.class).post("");
        if (netSpeedManager != null) {
            netSpeedManager.stop();
            netSpeedManager.setSpeedEvent(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.l9p;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Also the retry action of the error page. The user info refresh runs only when logged in.
     */
    @Override
    protected void initData() {
        showPageLoading();
        viewModel.requestDetail(params.getAnchorId());
        if (LoginManager.isLogin()) {
            viewModel.refreshUserInfo();
        }
    }

    /**
     * Registers liveProvider under activityHash and creates roomParams with the anchor id, hash,
     * random user id and screen width. initView reads that width, so this must run first.
     */
    @Override
    public void initVM() {
        viewModel = getViewModel(PCLiveVM.class);
        liveProviders.put(activityHash, new WeakReference<>(liveProvider));
        roomParams = new LiveRoomParams();
        roomParams.setAnchorId(params.getAnchorId());
        roomParams.setLiveUUID(activityHash);
        roomParams.setRandomUserId(viewModel.getRandomUserId());
        roomParams.setScreenWidth(ScreenUtils.getScreenWidth());
    }

    /**
     * Creates the dialogs and managers, connects the speed listener and casting listener, finds
     * the views, and sizes the status bar spacer and the video area.
     */
    @Override
    protected void initView() {
        requestPhonePermission();
        inputDialog = new InputTextMsgDialog(this);
        attentionManager = new AttentionLiveManager(mContext, getSupportFragmentManager(), this);
        loginLimitManager = new LiveLoginLimitManager(this, getSupportFragmentManager());
        loginLimitManager.setDefinitionChangeListener(definitionChange);

        netSpeedManager = new LiveNetSpeedManager();
        netSpeedManager.setSpeedEvent(speedListener);

        DlnaManager.getInstance().init();
        DlnaManager.getInstance().addOnConnectListener(dlnaConnectListener);

        videoContainer = findViewById(R.id.o5);
        closeButton = findViewById(R.id.ow);
        placeholderView = findViewById(R.id.xe);
        coverImage = findViewById(R.id.oj);
        tabLayout = findViewById(R.id.o4);
        followLayout = findViewById(R.id.o7);
        viewPager = findViewById(R.id.xg);
        statusBarView = findViewById(R.id.t);

        // The controller and overlay views are created here, before bindEvent attaches listeners
        // to them.
        createViews();

        videoParent = findView(R.id.o0);

        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = getStatusHeight();
        statusBarView.setLayoutParams(params);

        // The video area is 16:9 of the screen width; for example a width of 1080 gives 607 (607.5
        // truncated). The height is stored in roomParams and CacheVideoHeightManager for other
        // screens.
        int videoHeight = (int) (roomParams.getScreenWidth() * 9 / 16f);
        roomParams.setVideoHeight(videoHeight);
        ViewGroup.LayoutParams lp = videoContainer.getLayoutParams();
        lp.height = videoHeight;
        videoContainer.setLayoutParams(lp);
        CacheVideoHeightManager.setHeight(videoHeight);

        verticalTextView = findViewById(R.id.o2);
        anchorIdView = findViewById(R.id.o9);
    }

    /**
     * Rotation stays off until playVideo enables it, and seeking is disabled on the live stream.
     */
    private void createViews() {
        videoController = new AnchorVideoController(this);
        videoController.setEnableOrientation(false);
        videoController.setAdaptCutout(true);
        videoController.setCanChangePosition(false);

        matchPrepareView = new MatchPrepareView(this);
        matchErrorView = new MatchErrorView(this);
        liveControlView = new AnchorLiveControlView(this);
        titleView = new AnchorTitleView(this);
        backView = new AnchorBackView(this);
        completeView = new AnchorCompleteView(this);
        gestureView = new MatchGestureView(this);
        danmuSettingView = new AnchorDanmuSettingView(this);
        resolutionOptionsView = new ResolutionOptionsView(this);
        resolutionPromptView = new ResolutionPromptView(this);
        watermarkView = new WatermarkView(this);

        anchorAdView = new AnchorAdView(this);

        // Both resolution buttons, in the control bar and in the title bar, open the same options
        // panel.
        liveControlView.getResolutionFl().setOnClickListener(v -> onResolutionClick(v));
        titleView.getResolutionFl().setOnClickListener(v -> onSecondResolutionClick(v));
    }

    private void onSecondResolutionClick(View v) {
        resolutionOptionsView.showResolutionOptions(true);
    }

    private void onResolutionClick(View view) {
        resolutionOptionsView.showResolutionOptions(true);
    }

    // 点击退出
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime > startTime) {
            if (currentTime - startTime < 600) {
                return;
            }
        }
        if (danmuVideoView != null && danmuVideoView.isFullScreen()) {
            exitFullScreen();
            return;
        }

        if (!SpUtil.getBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT", false)
                && !FloatWindowManager.getInstance().hasPermission(this)) {
            BaseDialogFragment fragment = new PromptDialog()
                    .setContent("开启悬浮窗权限可使用小屏播放功能")
                    .setSureText("去设置")
                    .setCancelText("我知道了")
                    .setOnSureListener(() -> openFloatPermission());
            fragment.setOnDismissListener(() -> SpUtil.putBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT", true));
            fragment.show(getSupportFragmentManager());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Landscape or portrait is broadcast under this room's hash after every configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_" + activityHash, Boolean.class)
                .post(isLandscape);
    }

    /**
     * Handler callbacks are removed to stop the traffic loop and the delayed player load and
     * login-limit calls. Controller components are removed before releaseResources, which resets
     * the controller and sets it to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginLimitManager != null) {
            loginLimitManager.cancel();
        }
        if (videoController != null) {
            videoController.removeAllControlComponent();
        }
        handler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        try {
            attentionManager.release();
            releaseResources();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DlnaManager.getInstance().release();
    }

    /**
     * Leaves full screen, then pauses the player unless it is moving to the floating window. If
     * the window is allowed, the player gets a PIP controller, loses its on-screen danmu, is
     * handed to PIPManager under pipKey, and inPip is set.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ActiveStatusManager.INSTANCE.setActive(false);
        if (ViewUtils.INSTANCE.isValid(danmuVideoView)) {
            if (videoController != null) {
                if (danmuVideoView != null) {
                    // 全屏时先退出全屏
                    if (danmuVideoView.isFullScreen()) {
                        videoController.toggleFullScreen(this);
                    }
                }
            }

            // Both isFullScreen checks run after the toggle above, so a full-screen player is
            // usually windowed by now and can still go to the floating window.
            if (danmuVideoView != null && (!shouldShowPip()
                    || danmuVideoView.isFullScreen())) {
                danmuVideoView.pause();
            }
        }
        if (shouldShowPip() && danmuVideoView != null && !danmuVideoView.isFullScreen()) {
            // The PIP controller and view use the application context, not the activity, because
            // the floating window outlives the screen.
            LivePIPController controller = new LivePIPController(AppUtils.getApp());
            controller.disableOrientation();
            LivePIPView pipView = new LivePIPView(AppUtils.getApp());
            pipView.setAnchorId(params.getAnchorId());
            controller.addControlComponent(pipView);
            danmuVideoView.setVideoController(controller);
            // 去掉弹幕
            danmuVideoView.clearDanmuOnScreen();
            PIPManager.getInstance().show(pipKey, danmuVideoView);
            inPip = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1204) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    /**
     * When the current player is valid, it is released and then either taken back from the
     * floating window under pipKey or reattached to this screen, restarted with the room's
     * controller, and inPip is cleared. Guests restart the login-limit check.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (ViewUtils.INSTANCE.isValid(danmuVideoView)) {
            danmuVideoView.release();

            if (PIPManager.getInstance().isShowing()) {
                PIPManager.getInstance().dismiss(false);
                danmuVideoView = (DanmukuVideoView) PIPManager.getInstance().getPlayer(pipKey);
                // 重新设置控制器
                danmuVideoView.setVideoController(videoController);
                attachView(videoParent, danmuVideoView);
            } else {
                if (danmuVideoView != null) {
                    danmuVideoView.setVideoController(videoController);
                    attachView(videoParent, danmuVideoView);
                }
            }
            danmuVideoView.start();
            // The player is the room's again, so a later destroy releases it.
            inPip = false;
        }

        if (!LoginManager.isLogin()) {
            if (loginLimitManager != null) {
                loginLimitManager.startCheck();
            }
        }
        ActiveStatusManager.INSTANCE.setActive(true);
    }

    /**
     * Stops the guest login-limit check while hidden; onResume starts it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (loginLimitManager != null) {
            loginLimitManager.cancel();
        }
    }

    @Override
    protected void processClick(View view) {
    }


    // 加载圆形头像
    protected void loadAvatar(String url, int width, int height, ImageView imageRound) {

        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.x5b)
                .error(R.drawable.x5b)
                .override(width, height);
        ImgLoadUtil.loadWithOptions(mContext, url, imageRound, R.drawable.x5b, requestOptions, false);
    }


    /**
     * Guests are sent to login, and a missing share param (detail not loaded or not playable)
     * shows a network toast. The report provider is looked up through ARouter once and kept.
     * Picking share platform 7 reports the anchor with type 4 when a provider exists.
     */
    private void onMoreClick(View v) {
        if (LoginManager.isLogin()) {
            if (shareParam != null) {
                ShareSdkUtils.share(
                        ChannelListActivity.this,
                        shareParam,
                        (sharePlatform) -> {
                            if (sharePlatform == 7) {
                                if (reportProvider != null)
                                    reportProvider.report(roomParams.getAnchorUserId(), 4);
                            }
                        }
                );

                if (reportProvider == null) {
                    reportProvider = (IReportProvider) ARouter.getInstance().build("/INFORMATION/ireport_provider")
                            .navigation();
                    if (reportProvider != null) {
                        reportProvider.init(getApplication());
                    }
                }
            } else {
                showToastMsgShort("网络异常,请稍后再试！");
            }
        } else {
            LiveDetailsHelper.openLogin(this);
        }

    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Guests are sent to login and the anchor's own account does nothing. The follow button's
     * selected state decides between unfollow and follow.
     */
    private void onFollowClick(View v) {
        if (!LoginManager.isLogin()) {
            // 关注先登录
            LiveDetailsHelper.openLogin(this);
            return;
        }
        if (PCLiveVM.isSelf(roomParams.getAnchorUserId())) {
            return;
        }
        // 关注的逻辑
        if (v.isSelected()) {
            viewModel.unfollow(roomParams.getAnchorUserId());
        } else {
            viewModel.follow(roomParams.getAnchorUserId());
        }
    }


    /**
     * An open dialog is closed and opened again with showInput(true). onEmojiToggle below does the
     * same with false.
     */
    private void onKeyboardChange(View view) {
        try {
            if (inputDialog != null) {
                if (inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                inputDialog.showInput(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onEmojiToggle(View view) {
        try {
            if (inputDialog != null) {
                if (inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                inputDialog.showInput(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开播放器
     */
    private void loadVideoInfo(LiveDetailEntityV4 entity) {
        setupPlayer(entity);
    }

    /**
     * 切换分辨率事件监听器定义
     */
    private static class DefinitionChange implements LiveVideo.OnDefinitionChangeListener {

        private WeakReference<ChannelListActivity> activityRef = null;

        public DefinitionChange(ChannelListActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * The shown definition label is updated even when the stream does not change. Playback
         * restarts with the old headers only for a non-empty URL that differs from the current
         * one. For example, choosing the definition already playing returns false but still
         * reports through onDefinitionResult.
         */
        @Override
        public boolean onChange(String definition, int type) {
            String definitionTxt = DefaultV.orEmpty(definition);
            boolean changed = false;
            ChannelListActivity activity = activityRef.get();
            if (activity != null && activity.videoManager != null && !TextUtils.isEmpty(definitionTxt)
                    && activity.danmuVideoView != null) {
                if (!definitionTxt.equals(activity.danmuVideoView.getDefinitionName())) {
                    activity.danmuVideoView.setDefinitionName(definitionTxt);
                    if (activity.resolutionOptionsView != null) {
                        activity.resolutionOptionsView.setCurrentDefinition(definitionTxt);
                    }
                }

                String url = activity.videoManager.getUrl(definitionTxt);
                if (!TextUtils.isEmpty(url) && !url.equals(activity.danmuVideoView.getmUrl())) {
                    Map<String, String> headers = activity.danmuVideoView.getHeaders();
                    activity.danmuVideoView.release();
                    activity.danmuVideoView.setUrl(url, headers);
                    activity.danmuVideoView.start();
                    changed = true;
                    Logan.log("0xAuto/change", "defintion=" + DefaultV.orEmpty(definitionTxt) + "url="
                            + DefaultV.orEmpty(url) + "/from=" + type);
                }
                activity.onDefinitionResult(changed, definitionTxt, type);
            }
            return changed;
        }
    }

    /**
     * Types 0 and 1 behave the same: a real switch shows the prompt, and a non-switch to "自动"
     * closes the options panel. Type 2, from the speed listener, only shows the prompt after a
     * real switch.
     */
    private void onDefinitionResult(boolean changed, String definition, int type) {
        if (type == 0) {
            if (changed) {
                if (resolutionPromptView != null) {
                    resolutionPromptView.show(definition);
                }
            } else {
                // 这边是没有清晰度的变更，但是AUTO表示状态发生了变化
                if ("自动".equals(definition)) {
                    if (resolutionOptionsView != null) {
                        resolutionOptionsView.showResolutionOptions(false);
                    }
                }
            }
        } else {
            if (1 == type) {
                if (changed) {
                    if (resolutionPromptView != null) {
                        resolutionPromptView.show(definition);
                    }
                } else {
                    if ("自动".equals(definition)) {
                        if (resolutionOptionsView != null) {
                            resolutionOptionsView.showResolutionOptions(false);
                        }
                    }
                }
            } else {
                if (2 == type) {
                    if (changed) {
                        if (resolutionPromptView != null) {
                            resolutionPromptView.show(definition);
                        }
                    }
                }
            }
        }
    }
}
