/*
 * Moves callback results onto the main thread: onSuccess and onFailed wrap the call to the
 * matching UI method and run it through runOnMain.
 */
package com.lordevel.sports.common.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * Takes a result on any thread and hands it to onUISuccess / onUIFailed on the main thread.
 */
public abstract class OnUICallback<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void onSuccess(T data) {
        runOnMain(() -> onUISuccess(data));
    }

    public void onFailed(int code, String msg) {
        runOnMain(() -> onUIFailed(code, msg));
    }

    public abstract void onUISuccess(T data);

    public abstract void onUIFailed(int code, String msg);

    private static void runOnMain(Runnable runnable) {
        // On the main thread the call runs at once, keeping its order with the caller; from any
        // other thread it is posted to the shared main-thread Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
