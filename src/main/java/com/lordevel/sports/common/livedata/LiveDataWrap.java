/*
 * Each post builds a fresh LiveDataResult and hands it to postValue. It may therefore be called
 * from any thread, and observers receive it on the main thread. Several posts made before delivery
 * collapse into the last one.
 */
package com.lordevel.sports.common.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData of one request's results: posts data or an error (with an optional extra) as a LiveDataResult.
 */
public class LiveDataWrap<T> extends MutableLiveData<LiveDataResult<T>> {

    /** The data of the last result, null before any or after an error. */
    public T getData() {
        // getValue reflects only what has already been delivered, so right after a post this can
        // still show the previous result.
        return getValue() == null ? null : getValue().getData();
    }

    public void postSuccess(T data) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.setData(data);
        postValue(result);
    }

    public void postError(int code, String msg) {
        postErrorState(code, msg, null);
    }

    public void postErrorState(int code, String msg, Object extra) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.setError(code, msg);
        result.setExtra(extra);
        postValue(result);
    }
}
