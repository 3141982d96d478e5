/*
 * Tracks open activities in the order they were created, without duplicates, and finishes them all
 * on demand; appExit can also end the process.
 */
package com.lordevel.sports.common.baseapp;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's open activities.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void finishAllActivity() {
        // Iterates over a copy so the loop is not disturbed if the list changes while activities
        // finish.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once instead of waiting for each activity's destroy callback; the later
        // removeActivity calls then find nothing to remove.
        activities.clear();
    }

    /**
     * Finishes every activity; unless the app is to stay in the background, the process ends too.
     */
    public void appExit(Context context, boolean isBackground) {
        finishAllActivity();
        if (!isBackground) {
            // Kills the current process at once, so nothing after this call runs.
            Process.killProcess(Process.myPid());
        }
    }
}
