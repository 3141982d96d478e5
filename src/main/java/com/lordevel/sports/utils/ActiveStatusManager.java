/*
 * A singleton polling loop on a main-thread Handler. start() posts checkTask once, and checkTask
 * then reschedules itself every PERIOD_MS. Each tick sends a GET through BaseHttpApi's getApi on
 * an IO thread and handles the Boolean answer on the main thread. setActive() only decides whether
 * a tick makes the request.
 */
package com.lordevel.sports.utils;

import com.lordevel.sports.common.api.OnError;
import android.util.Log;
import android.os.Handler;
import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * Asks the backend once a minute whether anchors are active for this user and, when they are,
 * posts "KEY_ACTIVE_ANCHOR_NOTICE". Paused while the user is in a live room (setActive(false)).
 */
public class ActiveStatusManager extends BaseHttpApi {
    public static final ActiveStatusManager INSTANCE = new ActiveStatusManager();

    private static final String activeStatusUrl = StringChartEncrypt.url_qiu + "-live/anchor/active/status";
    private static final long PERIOD_MS = 60_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * started is never reset, so start() takes effect once.
     */
    private boolean started = false;
    private boolean active = true;

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            if (active) {
                check();
            }
            // The task is rescheduled even while paused. After setActive(true), the next request
            // comes on the following tick, at most 60 s later.
            handler.postDelayed(this, PERIOD_MS);
        }
    };

    private ActiveStatusManager() {
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(checkTask);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    private void check() {
        getApi(RxHttp.get(activeStatusUrl)).asResponse(Boolean.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(activeNow -> {
                    // Only a true answer posts. A false answer posts nothing, so listeners never
                    // hear that activity stopped.
                    if (Boolean.TRUE.equals(activeNow)) {
                        LiveEventBus.get("KEY_ACTIVE_ANCHOR_NOTICE", Boolean.class).post(true);
                    }
                }, (OnError) error -> Log.w("ActiveStatusManager", error.toString()));
    }
}
