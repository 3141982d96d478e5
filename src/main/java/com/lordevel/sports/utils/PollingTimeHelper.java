package com.lordevel.sports.utils;

import android.os.Handler;
import android.os.Looper;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * Polls the server clock every given number of minutes and keeps the offset to the local clock,
 * so getServerTime() follows the server.
 */
public class PollingTimeHelper extends BaseHttpApi {
    public static final PollingTimeHelper INSTANCE = new PollingTimeHelper();

    private static final String serverTimeUrl = StringChartEncrypt.url_qiu + "-support/server/time";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long offsetMs = 0;
    private long periodMs;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            poll();
            handler.postDelayed(this, periodMs);
        }
    };

    private PollingTimeHelper() {
    }

    public void start(int minutes) {
        stop();
        periodMs = Math.max(1, minutes) * 60_000L;
        handler.post(pollTask);
    }

    public void stop() {
        handler.removeCallbacks(pollTask);
    }

    public long getServerTime() {
        return System.currentTimeMillis() + offsetMs;
    }

    private void poll() {
        getApi(RxHttp.t(serverTimeUrl)).q(Long.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(serverTime -> {
                    if (serverTime != null && serverTime > 0) {
                        offsetMs = serverTime - System.currentTimeMillis();
                    }
                }, Throwable::printStackTrace);
    }
}
