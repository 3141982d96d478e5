/*
 * Pairs one input value with a background step and a main-thread step. RxJavaUtils.executeAsync
 * runs them in that order.
 */
package com.lordevel.sports.rxjava.task;

/**
 * Work split in two: {@link #doInThread} runs on a worker thread with the input given to the
 * constructor, and its result is handed to {@link #doInUIThread} on the main thread.
 */
public abstract class RxAsyncTask<I, O> {

    /**
     * Fixed at construction; each run passes this same value to doInThread.
     */
    private final I inParam;

    public RxAsyncTask(I inParam) {
        this.inParam = inParam;
    }

    public I getInParam() {
        return inParam;
    }

    public abstract O doInThread(I param);

    public abstract void doInUIThread(O result);
}
