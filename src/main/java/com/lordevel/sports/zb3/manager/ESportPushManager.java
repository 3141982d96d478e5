/*
 * Process-wide singleton that routes score pushes to the screen. init enables dispatch, register
 * and unregister track a single current activity, and release disables dispatch and drops the
 * activity. dispatch shows a short host:away toast only when it is running, an activity is set and
 * the push has a battle.
 */
package com.lordevel.sports.zb3.manager;

import android.app.Activity;
import android.widget.Toast;

import com.lordevel.sports.zb3.model.MatchPush;

/**
 * Tells the shown screen of esports score pushes: while an activity is registered, a push shows the battle score.
 */
public class ESportPushManager {
    private static ESportPushManager instance;
    private Activity activity;
    private boolean running;

    public static synchronized ESportPushManager getInstance() {
        if (instance == null) {
            instance = new ESportPushManager();
        }
        return instance;
    }

    public void init() {
        running = true;
    }

    public void register(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clears only if the same activity is still registered, so a late unregister from an old
     * screen keeps a newer one.
     */
    public void unregister(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public void dispatch(MatchPush push) {
        if (running && activity != null && push.getBattle() != null) {
            Toast.makeText(activity, push.getBattle().getHostScore() + ":" + push.getBattle().getAwayScore(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void release() {
        running = false;
        activity = null;
    }
}
