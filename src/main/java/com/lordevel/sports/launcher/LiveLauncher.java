package com.lordevel.sports.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.lordevel.sports.launcher.entity.LiveParams;
import com.lordevel.sports.launcher.entity.MatchLiveParams;

/**
 * Opens live rooms. The room activities are looked up by name and started only when they are
 * part of the app; otherwise the request is logged and dropped.
 */
public class LiveLauncher {
    private static final String TAG = "LiveLauncher";
    static final String LIVE_ROOM = "com.lordevel.sports.main.liveroom.activity.ChannelListActivity";

    public static void launch(Context context, LiveParams params) {
        Intent intent = buildIntent(context, LIVE_ROOM, params);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startLive(Activity activity, LiveParams params) {
        launch(activity, params);
    }

    public static void startLiveForResult(Fragment fragment, LiveParams params) {
        if (fragment.getContext() == null) {
            return;
        }
        Intent intent = buildIntent(fragment.getContext(), LIVE_ROOM, params);
        if (intent != null) {
            fragment.startActivityForResult(intent, params.getRequestCode());
        }
    }

    /**
     * No match live room is part of the app yet, so this only logs the request.
     */
    public static void startMatchLive(Activity activity, MatchLiveParams params) {
        Log.w(TAG, "no match live room to open");
    }

    private static Intent buildIntent(Context context, String className, LiveParams params) {
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "live room not available: " + className);
            return null;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        if (params != null) {
            ParamsUtil.putParams(intent, params);
            if (params.getFlag() != 0) {
                intent.addFlags(params.getFlag());
            }
        }
        return intent;
    }
}
