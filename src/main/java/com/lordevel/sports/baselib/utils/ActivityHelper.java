/*
 * Activity navigation helpers that work from anywhere via the front-activity tracker or the
 * application context.
 */
package com.lordevel.sports.baselib.utils;

import android.app.Activity;
import android.content.Intent;

import com.lordevel.sports.common.baseapp.BaseApplication;
import com.lordevel.sports.common.manager.FrontBackManager;

public class ActivityHelper {

    /** Closes the activity in front. */
    public static void finishTopActivity() {
        // Null when no activity is tracked in front, and then nothing is closed.
        Activity top = FrontBackManager.getInstance().getTopActivity();
        if (top != null) {
            top.finish();
        }
    }

    /**
     * Brings the running activity of this class to the front and closes every page above it.
     */
    public static void backTo(Class<? extends Activity> cls) {
        // Built on the application context, which needs FLAG_ACTIVITY_NEW_TASK to start an
        // activity at all.
        Intent intent = new Intent(BaseApplication.getApplication(), cls);
        // CLEAR_TOP removes the pages above a running instance and SINGLE_TOP reuses it instead of
        // recreating it; with no running instance a new one starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        BaseApplication.getApplication().startActivity(intent);
    }
}
