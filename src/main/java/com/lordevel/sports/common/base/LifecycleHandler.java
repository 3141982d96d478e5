/*
 * Posts work to the main looper for a lifecycle owner and stops all of it at ON_DESTROY: queued
 * items are removed, and the destroyed flag makes later sends fail.
 */
package com.lordevel.sports.common.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Main-thread Handler bound to a LifecycleOwner: when the owner is destroyed its pending
 * callbacks and messages are removed and later ones are dropped.
 */
public class LifecycleHandler extends Handler {

    /**
     * Set only on ON_DESTROY and never reset, so the handler cannot be reused once its owner is
     * gone.
     */
    private boolean destroyed;

    public LifecycleHandler(LifecycleOwner owner) {
        super(Looper.getMainLooper());
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    destroyed = true;
                    removeCallbacksAndMessages(null);
                    // Removing the observer drops the owner's reference to this handler.
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    @Override
    public boolean sendMessageAtTime(@NonNull Message msg, long uptimeMillis) {
        if (destroyed) {
            return false;
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }
}
