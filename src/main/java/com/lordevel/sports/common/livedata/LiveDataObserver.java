/*
 * Lets an observer handle results as success or error callbacks instead of inspecting each
 * LiveDataResult itself.
 */
package com.lordevel.sports.common.livedata;

import androidx.lifecycle.Observer;

/**
 * Splits a LiveDataResult into onSuccess and onError / onFailure. While those run, getExtra()
 * returns the extra payload of the result being handled.
 */
public abstract class LiveDataObserver<T> implements Observer<LiveDataResult<T>> {
    private Object extra;

    @Override
    public void onChanged(LiveDataResult<T> result) {
        if (result == null) {
            return;
        }
        // The extra is stored before dispatch so that getExtra inside the callback returns this
        // result's payload. A null result is skipped and leaves the previous extra in place.
        extra = result.getExtra();
        if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            onError(result.getCode(), result.getMessage());
        }
    }

    public abstract void onSuccess(T data);

    /**
     * By default this forwards to onFailure, so a subclass can override either one. Overriding
     * onError without calling super means onFailure is skipped.
     */
    public void onError(int code, String msg) {
        onFailure(code, msg);
    }

    public void onFailure(int code, String msg) {
    }

    public Object getExtra() {
        return extra;
    }
}
