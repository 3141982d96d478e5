/*
 * Registers itself for the application's activity lifecycle callbacks and counts started
 * activities. When the count falls to zero outside a configuration change, it marks the app as in
 * the background and calls onBack. The next start while it is marked as in the background calls
 * onFront. onActivityResumed separately records the most recently resumed activity. Activities
 * started before the first getInstance are not counted.
 */
package com.lordevel.sports.common.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lordevel.sports.common.baseapp.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells listeners when the app goes to the background (no activity started) and when it comes
 * back. The first start of the app is not a return, so it is not reported.
 */
public class FrontBackManager implements Application.ActivityLifecycleCallbacks {

    public interface OnFrontBackListener {
        void onFront();

        void onBack();
    }

    private static FrontBackManager instance;

    private final Application application;
    private final List<OnFrontBackListener> listeners = new ArrayList<>();
    /**
     * The reference is weak so a finished activity can still be collected; getTopActivity returns
     * null once that has happened.
     */
    private WeakReference<Activity> topActivity;
    private int startedCount = 0;
    private boolean inBackground = false;

    private FrontBackManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static synchronized FrontBackManager getInstance() {
        if (instance == null) {
            // BaseApplication.getApplication must already return the application, because the
            // constructor registers callbacks on it.
            instance = new FrontBackManager(BaseApplication.getApplication());
        }
        return instance;
    }

    /**
     * The activity resumed last, or null.
     */
    public Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    public void registerListener(OnFrontBackListener listener) {
        // Duplicates are ignored, so a listener hears each event once however often it registers.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(OnFrontBackListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stops watching the activities; the next getInstance starts over.
     */
    public void release() {
        application.unregisterActivityLifecycleCallbacks(this);
        listeners.clear();
        // This takes the same class lock as getInstance. The identity check keeps a release on an
        // old instance from clearing a newer one.
        synchronized (FrontBackManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Only the move from 0 to 1 after a recorded background fires onFront. On the first launch
        // inBackground is still false, so nothing is reported.
        if (startedCount == 1 && inBackground) {
            inBackground = false;
            // Iterating over a copy lets a listener unregister itself during the callback without
            // a ConcurrentModificationException.
            for (OnFrontBackListener listener : new ArrayList<>(listeners)) {
                listener.onFront();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when an activity that started before
        // registration is stopped.
        if (startedCount > 0) {
            startedCount--;
        }
        // A rotation stops and then restarts the activity. isChangingConfigurations keeps that
        // brief zero from counting as going to the background, and because inBackground stays
        // false the restart fires no onFront.
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            inBackground = true;
            for (OnFrontBackListener listener : new ArrayList<>(listeners)) {
                listener.onBack();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
