/*
 * Builds intents that carry a params object through ParamsUtil and starts the target either
 * directly, for a result from a fragment, or as a match page. Every anchor-room path goes through
 * buildIntent, so the extras and the params' own flags are applied the same way for each entry
 * point.
 */
package com.lordevel.sports.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lordevel.sports.launcher.entity.LiveParams;
import com.lordevel.sports.launcher.entity.MatchLiveParams;
import com.lordevel.sports.main.liveroom.activity.ChannelListActivity;
import com.lordevel.sports.match.MatchDetailActivity;

/**
 * Opens live rooms: an anchor's room is ChannelListActivity, a match's page MatchDetailActivity.
 */
public class LiveLauncher {

    public static void launch(Context context, LiveParams params) {
        Intent intent = buildIntent(context, params);
        // A context that is not an Activity has no task to start into, and Android requires
        // NEW_TASK for it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startLive(Activity activity, LiveParams params) {
        launch(activity, params);
    }

    public static void startLiveForResult(Fragment fragment, LiveParams params) {
        // A detached fragment has no context, and in that case nothing is started.
        if (fragment.getContext() == null) {
            return;
        }
        // Unlike launch, this path needs non-null params, because it reads their request code.
        fragment.startActivityForResult(buildIntent(fragment.getContext(), params), params.getRequestCode());
    }

    /**
     * Opens a match's page, MatchDetailActivity.
     */
    public static void startMatchLive(Activity activity, MatchLiveParams params) {
        Intent intent = new Intent(activity, MatchDetailActivity.class);
        ParamsUtil.putParams(intent, params);
        activity.startActivity(intent);
    }

    private static Intent buildIntent(Context context, LiveParams params) {
        Intent intent = new Intent(context, ChannelListActivity.class);
        // With null params the room opens with no extras, and ParamsUtil.getParams then returns
        // null for it.
        if (params != null) {
            ParamsUtil.putParams(intent, params);
            // Zero means no flags, and a non-zero value may combine several flags with bitwise or.
            if (params.getFlag() != 0) {
                intent.addFlags(params.getFlag());
            }
        }
        return intent;
    }
}
