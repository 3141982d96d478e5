/*
 * startCheck arms a one-shot timer on the main thread, and only for guests. When it fires, limit
 * checks again that playback is allowed, that the user is still a guest and that the activity is
 * alive. It then asks the definition listener to switch and shows a prompt whose sure button opens
 * the login page. setCanPlay(false), a login and cancel all remove the pending timer, and a login
 * also closes the prompt. Nothing re-arms the timer after it fires, so a new limit needs a new
 * startCheck.
 */
package com.lordevel.sports.common.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.lordevel.sports.baselib.R;
import com.lordevel.sports.common.data.bean.LiveVideo;
import com.lordevel.sports.common.dialog.CommonDialog;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.main.liveroom.activity.LiveDetailsHelper;

/**
 * The guests' watch limit: a guest who watches a playing room for the limit (the live config's
 * "live_guest_watch_seconds", 300 s when unset) is switched down to 高清 (type 0) and asked to log in.
 */
public class LiveLoginLimitManager {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LiveVideo.OnDefinitionChangeListener definitionChangeListener;
    private CommonDialog dialog;
    private boolean canPlay = true;

    private final Runnable limit = new Runnable() {
        @Override
        public void run() {
            // The state is checked again at fire time because a login or a change in the play
            // permission may have happened during the wait.
            if (!canPlay || LoginManager.isLogin() || activity.isFinishing()) {
                return;
            }
            if (definitionChangeListener != null) {
                definitionChangeListener.onChange("高清", 0);
            }
            // Any prompt left from an earlier firing is closed before the field is replaced, so
            // prompts never stack.
            dismissDialog();
            dialog = new CommonDialog(activity, null, activity.getString(R.string.l1_guest_limit));
            dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void sure() {
                    dialog.dismiss();
                    LiveDetailsHelper.openLogin(activity);
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };

    public LiveLoginLimitManager(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
    }

    public void setDefinitionChangeListener(LiveVideo.OnDefinitionChangeListener listener) {
        definitionChangeListener = listener;
    }

    /** Starts counting the guest's watch time anew. */
    public void startCheck() {
        cancel();
        if (canPlay && !LoginManager.isLogin()) {
            // The limit is read from SharedPreferences on each call, so a changed config takes
            // effect at the next startCheck. For example, 300 gives 300,000 ms, and multiplying by
            // 1000L keeps the product a long.
            handler.postDelayed(limit, SpUtil.getInt("live_guest_watch_seconds", 300) * 1000L);
        }
    }

    /** The player's state changed; the count goes on. */
    public void onPlayerStateChanged() {
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
        if (!canPlay) {
            cancel();
        }
    }

    public void onLoginStateChanged(boolean login) {
        if (login) {
            cancel();
            dismissDialog();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void cancel() {
        handler.removeCallbacks(limit);
    }
}
