/*
 * Carries a follow change as an event on one LiveEventBus channel: postFollowChangeEvent sends it,
 * and registerFollowChangeEvent delivers it to an observer bound to the owner's lifecycle. The
 * event holds the new follow flag and the user's id.
 */
package com.lordevel.sports.common.data.bean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * A user followed or unfollowed somewhere in the app, told to every page showing that user.
 */
public class FollowState {
    /**
     * Post and observe use this same key and type, and both must match for an event to be
     * delivered.
     */
    private static final String KEY_FOLLOW_CHANGE = "KEY_FOLLOW_STATE_CHANGE";

    private final boolean follow;
    private final String userId;

    public FollowState(boolean follow, String userId) {
        this.follow = follow;
        this.userId = userId;
    }

    public static void postFollowChangeEvent(boolean follow, String userId) {
        LiveEventBus.get(KEY_FOLLOW_CHANGE, FollowState.class).post(new FollowState(follow, userId));
    }

    public static void registerFollowChangeEvent(LifecycleOwner owner, Observer<FollowState> observer) {
        LiveEventBus.get(KEY_FOLLOW_CHANGE, FollowState.class).observe(owner, observer);
    }

    public boolean isFollow() {
        return follow;
    }

    public String getUserId() {
        return userId;
    }
}
