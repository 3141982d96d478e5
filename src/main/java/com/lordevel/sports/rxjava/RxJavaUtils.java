/*
 * Runs an RxAsyncTask in two steps on two RxJava schedulers. doInThread runs on the io scheduler
 * with the task's constructor input. If it completes, its result is posted to the Android main
 * thread for doInUIThread. Exceptions in either step are caught and logged under TAG, and nothing
 * is rethrown to the caller.
 */
package com.lordevel.sports.rxjava;

import android.util.Log;

import com.lordevel.sports.rxjava.task.RxAsyncTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RxJavaUtils {

    private static final String TAG = "RxJavaUtils";

    /**
     * Runs the task's doInThread on the io scheduler and its doInUIThread on the main thread. A
     * null result is handed on as null. An exception in either half is logged and ends the task.
     */
    public static <I, O> Disposable executeAsync(final RxAsyncTask<I, O> task) {
        // The returned Disposable covers only the io step; the main-thread step is scheduled
        // separately and its Disposable is dropped.
        return Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                final O result;
                try {
                    result = task.doInThread(task.getInParam());
                } catch (Exception e) {
                    Log.e(TAG, "doInThread failed", e);
                    // A failure here returns before scheduling the main-thread step, so
                    // doInUIThread is never called.
                    return;
                }
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            task.doInUIThread(result);
                        } catch (Exception e) {
                            Log.e(TAG, "doInUIThread failed", e);
                        }
                    }
                });
            }
        });
    }
}
