/*
 * Holds process-wide app state: the application context from BaseApplication, a count of started
 * activities used as the foreground test, and one AppConfig. The LIFECYCLE callbacks keep that
 * count and AppManager's activity list up to date, so both work only once the callbacks are
 * registered.
 */
package com.lordevel.sports.common.baseapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;

/**
 * Application context, whether the app is in the foreground (some activity started), and the
 * app-level config switches.
 */
public class AppContext {
    private static final AppConfig CONFIG = new AppConfig();
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; a value above zero
     * means at least one activity is started.
     */
    private static int startedActivities = 0;

    public static Context getContext() {
        return BaseApplication.getApplication();
    }

    public static boolean isAppForeground() {
        return startedActivities > 0;
    }

    public static AppConfig getConfig() {
        return CONFIG;
    }

    /**
     * Counts started activities and keeps AppManager's stack; registered by BaseApplication.
     */
    static final Application.ActivityLifecycleCallbacks LIFECYCLE = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppManager.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The guard keeps the count from going below zero, for example when the callbacks were
            // registered after an activity had already started and that activity later stops.
            if (startedActivities > 0) {
                startedActivities--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppManager.getInstance().removeActivity(activity);
        }
    };

    public static class AppConfig {

        /**
         * Nothing is cached here; each call asks BaseConfig again.
         */
        public boolean showEuropeanCup() {
            return BaseConfig.isEnabled(ConfigId.europeanCupTab());
        }
    }
}
