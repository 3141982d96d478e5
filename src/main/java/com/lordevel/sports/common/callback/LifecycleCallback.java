/*
 * Ties an ApiCallback to a LifecycleOwner so callers can check isActive before delivering a
 * result.
 */
package com.lordevel.sports.common.callback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * ApiCallback bound to a LifecycleOwner: once the owner is destroyed the request is disposed and
 * its result is dropped.
 */
public abstract class LifecycleCallback<T> extends ApiCallback<T> {
    private final LifecycleOwner owner;

    public LifecycleCallback(LifecycleOwner owner) {
        this.owner = owner;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    /**
     * False once the owner is destroyed.
     */
    public boolean isActive() {
        // A null owner always counts as active; otherwise only the DESTROYED state returns false,
        // so a stopped owner is still active.
        return owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
