/*
 * Base for live-room screens. It reads the launch parameters and defaults the tab to "聊天" when
 * none is given. On re-entry it finishes and relaunches through LiveLauncher rather than reusing
 * the instance. A launch time shared by all instances suppresses a relaunch that follows the
 * previous one too closely.
 */
package com.lordevel.sports.main.liveroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordevel.sports.common.base.BaseActivity;
import com.lordevel.sports.common.base.BaseRefreshActivity;
import com.lordevel.sports.launcher.LiveLauncher;
import com.lordevel.sports.launcher.ParamsUtil;
import com.lordevel.sports.launcher.entity.LiveParams;
import com.lordevel.sports.launcher.entity.LiveRoomParams;
import com.lordevel.sports.main.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseLiveActivity extends BaseRefreshActivity {

    /**
     * Static and shared by every live activity; the weak references do not keep the providers in
     * memory.
     */
    public static Map<Integer, WeakReference<ILiveProvider>> liveProviders = new HashMap<>();
    protected LiveParams params;
    protected int activityHash;
    protected LiveRoomParams roomParams;
    protected long startTime;

    /**
     * 上次启动房间的时间
     */
    protected static long lastLaunchTime;
    protected boolean newIntentReceived;

    @Override
    protected int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        activityHash = hashCode();
        params = parseParams(getIntent());
        if (TextUtils.isEmpty(params.getTabName())) {
            params.setTabName("聊天");
        }
        // A screen restored from saved state, unless BaseActivity.isReStart is set, is replaced by
        // a fresh launch with full screen turned off; lastLaunchTime is not updated on that path.
        if (savedInstanceState != null && !BaseActivity.isReStart) {
            finish();
            params.setOpenFullScreen(false);
            LiveLauncher.launch(this, params);
            return false;
        }
        lastLaunchTime = System.currentTimeMillis();
        return false;
    }

    private LiveParams parseParams(Intent intent) {
        LiveParams liveParams = ParamsUtil.getParams(intent,
                LiveParams.class);
        if (liveParams == null) {
            liveParams = new LiveParams();
        }
        return liveParams;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LiveParams params = parseParams(intent);
        long currentTime = System.currentTimeMillis();
        // Example: after a launch at t, an intent at t+800 ms is dropped, while one at t+1500 ms
        // finishes this screen and relaunches. If the clock reads earlier than lastLaunchTime, the
        // window check is skipped and the relaunch goes ahead.
        if (currentTime > lastLaunchTime && currentTime - lastLaunchTime < 1300) { //防止重复跳转点击，导致多个Activity重叠启动
            return;
        }
        lastLaunchTime = currentTime;
        // Set before finish, marking this instance as closed for a relaunch.
        newIntentReceived = true;
        finish();
        LiveLauncher.launch(this, params);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected boolean getStatusBarDarkFont() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records the time of each onStart, not only the first.
        startTime = System.currentTimeMillis();
    }
}
