package com.lordevel.sports.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.lordevel.sports.launcher.entity.LiveParams;
import com.lordevel.sports.launcher.entity.MatchLiveParams;
import com.lordevel.sports.main.liveroom.activity.ChannelListActivity;

/**
 * Opens live rooms: an anchor's room is ChannelListActivity.
 */
public class LiveLauncher {
    private static final String TAG = "LiveLauncher";

    public static void launch(Context context, LiveParams params) {
        Intent intent = buildIntent(context, params);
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
        fragment.startActivityForResult(buildIntent(fragment.getContext(), params), params.getRequestCode());
    }

    /**
     * No match live room is part of the app yet, so this only logs the request.
     */
    public static void startMatchLive(Activity activity, MatchLiveParams params) {
        Log.w(TAG, "no match live room to open");
    }

    private static Intent buildIntent(Context context, LiveParams params) {
        Intent intent = new Intent(context, ChannelListActivity.class);
        if (params != null) {
            ParamsUtil.putParams(intent, params);
            if (params.getFlag() != 0) {
                intent.addFlags(params.getFlag());
            }
        }
        return intent;
    }
}
