/*
 * Plays a mobile live stream beside its info and chat panels. initVM reads LiveParams, initView
 * sets up the views and opens the right-hand drawer, and initData asks MobileLiveVM for the
 * anchor's live detail. The observer set in bindEvent either starts playback or shows a page error
 * whose retry calls initData again. Playback builds a player for the "原画质" URL and then adds both
 * fragments, while a stream that cannot play is handed to LiveLauncher with the anchor id and this
 * screen closes. The player follows pause, resume and destroy.
 */
package com.lordevel.sports.main.liveroom.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.lordevel.sports.base.ScreenUtils;
import com.lordevel.sports.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.base.BaseRefreshActivity;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.manager.LiveVideoManager;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.launcher.LiveLauncher;
import com.lordevel.sports.launcher.ParamsUtil;
import com.lordevel.sports.launcher.entity.LiveParams;
import com.lordevel.sports.launcher.entity.LiveRoomParams;
import com.lordevel.sports.main.R;
import com.lordevel.sports.main.liveroom.fragment.MobileLiveChatFragment;
import com.lordevel.sports.main.liveroom.fragment.MobileLiveInfoFragment;
import com.lordevel.sports.main.liveroom.vm.MobileLiveVM;
import com.lordevel.sports.main.widget.LiveRoomGestureDialog;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.tencent.superplayer.SuperPlayerView;

public class IComActivity extends BaseRefreshActivity {

    private LiveParams liveParams;
    private SuperPlayerView playerView;
    private ImageView backButton;
    private PlaceholderView placeholderView;
    private ViewGroup playerContainer;
    private DrawerLayout drawerLayout;
    private ViewGroup infoContainer;
    private MobileLiveVM viewModel;
    private LiveRoomGestureDialog gestureDialog;

    /**
     * The room id comes from the live detail and falls back to the anchor detail's room id when
     * empty. Anchor name, avatar, level and hot value are set only when an anchor detail exists.
     * Both fragments go into the same container, info first and then chat.
     */
    private void showFragments(LiveDetailEntityV4 liveDetailEntityV4) {
        LiveRoomParams roomParams = new LiveRoomParams();
        roomParams.setAnchorId(liveParams.getAnchorId());
        roomParams.setChatId(liveDetailEntityV4.getChatId());
        roomParams.setRoomId(liveDetailEntityV4.getRoomId());
        LiveDetailEntityV4.AnchorDetailBean anchorDetailBean = liveDetailEntityV4.getAnchorDetail();
        if (anchorDetailBean != null) {
            roomParams.setAnchorUserId(anchorDetailBean.getUserId());
            roomParams.setAnchorName(anchorDetailBean.getNickname());
            roomParams.setAnchorHeadUrl(anchorDetailBean.getHeadImageUrl());
            roomParams.setAnchorLevelUrl(anchorDetailBean.getLevelImg());
            roomParams.setAnchorHot(liveDetailEntityV4.getAnchorHot());
            if (TextUtils.isEmpty(roomParams.getRoomId())) {
                roomParams.setRoomId(anchorDetailBean.getRoomId());
            }
        }
        MobileLiveInfoFragment liveInfoFragment = MobileLiveInfoFragment.newInstance(roomParams);
        MobileLiveChatFragment chatFragment = MobileLiveChatFragment.newInstance(roomParams);
        addFragment(liveInfoFragment, R.id.ob, liveInfoFragment.getClass().getName());
        addFragment(chatFragment, R.id.ob, chatFragment.getClass().getName());
    }

    private void startPlay(LiveDetailEntityV4 liveDetailEntityV4) {
        // A stream that cannot play is relaunched through LiveLauncher with a LiveParams holding
        // only the anchor id, and this screen finishes after that call.
        if (liveDetailEntityV4.canPlay()) {
            LiveVideoManager liveVideoManager = new LiveVideoManager();
            liveVideoManager.setPlayAddr(liveDetailEntityV4.getPlayAddr());
            String playUrl = liveVideoManager.getUrl("原画质");
            if (!TextUtils.isEmpty(playUrl)) {
                playerView = new SuperPlayerView(this);
                BaseVideoController videoController = new StandardVideoController(this);
                playerView.setVideoController(videoController);
                videoController.setEnableOrientation(false);
                playerView.setUrl(playUrl);
                playerView.start();
                // Clears the container before adding, so only the new player is shown.
                playerContainer.removeAllViews();
                playerContainer.addView(playerView);
                // The fragments and the gesture tip appear only once a URL is found; with an empty
                // URL only the error page is shown.
                showFragments(liveDetailEntityV4);
                showGestureTip();
            } else {
                showPageError("获取播放地址失败，请稍后再试");
            }
        } else {
            LiveParams params = new LiveParams();
            params.setAnchorId(liveParams.getAnchorId());
            LiveLauncher.launch(this, params);
            finish();
        }
    }

    private void showGestureTip() {
        // Shown once: the flag is stored right after showing, so later visits skip the dialog.
        if (!SpUtil.getBoolean("KEY_GESTURE_TIP_", false)) {
            gestureDialog = new LiveRoomGestureDialog(this);
            gestureDialog.show();
            SpUtil.putBoolean("KEY_GESTURE_TIP_", true);
        }
    }

    /**
     * Adds nothing if a fragment with this tag already exists, so a retry through initData does
     * not stack duplicate panels. commitAllowingStateLoss lets the commit run after state is saved
     * without throwing, though the add may then be lost on restore.
     */
    protected void addFragment(Fragment fragment, int containerViewId, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(tag) == null) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(containerViewId, fragment, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void setTransparentStatusBar(Window window, boolean dark) {
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && dark) {
            option = option | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            option = option | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        window.getDecorView().setSystemUiVisibility(option);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        viewModel.liveDetailData.observe(this, new Observer<LiveDataResult<LiveDetailEntityV4>>() {
            @Override
            public void onChanged(LiveDataResult<LiveDetailEntityV4> result) {
                // Both loading indicators are hidden before branching, so neither stays up after
                // an error.
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccess()) {
                    startPlay(result.getData());
                } else {
                    showPageError(result.getMessage());
                }
            }
        });
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.l9y;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showDialogLoading();
        viewModel.loadLiveDetail(liveParams.getAnchorId());
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MobileLiveVM.class);
        // A missing parameter object is replaced by an empty LiveParams, so later getAnchorId
        // calls need no null check.
        liveParams = ParamsUtil.getParams(getIntent(), LiveParams.class);
        if (liveParams == null) {
            liveParams = new LiveParams();
        }
    }

    @Override
    protected void initView() {
        playerContainer = findViewById(R.id.om);
        infoContainer = findViewById(R.id.ob);
        drawerLayout = findViewById(R.id.oc);
        placeholderView = findViewById(R.id.xe);
        backButton = findViewById(R.id.x0);
        // Moves the back button below the status bar, since the window draws under it; the cast
        // requires the button's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backButton.getLayoutParams();
        layoutParams.topMargin = getStatusHeight();
        backButton.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams infoParams = infoContainer.getLayoutParams();
        // The info panel spans the full screen width, and the drawer opens on the right at start
        // so the panel shows at once.
        infoParams.width = ScreenUtils.getScreenWidth();
        infoContainer.setLayoutParams(infoParams);
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Runs after the base creation steps, with dark set to false.
        setTransparentStatusBar(getWindow(), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // playerView is created only when playback starts, so it can be null in each lifecycle
        // callback here.
        if (playerView != null) {
            playerView.release();
        }
        if (gestureDialog != null && gestureDialog.isShowing()) {
            gestureDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.resume();
        }
    }
}
