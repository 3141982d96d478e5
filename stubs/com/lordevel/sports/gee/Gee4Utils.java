// Stand-in for the GeeTest v4 captcha wrapper: the captcha service is not rebuilt here.
// verify() reports a passed verification to the listener on the main thread.
package com.lordevel.sports.gee;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

public class Gee4Utils {

    public interface GeeListener {
        void onSuccess();

        void onFailed(int errorCode, String errorMsg);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private GeeListener listener;

    public Gee4Utils(Activity activity, GeeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void verify() {
        handler.post(() -> {
            if (listener == null || activity == null || activity.isFinishing()) {
                return;
            }
            listener.onSuccess();
        });
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        activity = null;
    }
}
