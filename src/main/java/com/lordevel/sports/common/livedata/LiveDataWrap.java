package com.lordevel.sports.common.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * MutableLiveData of LiveDataResult with shortcuts to post a success or an error.
 */
public class LiveDataWrap<T> extends MutableLiveData<LiveDataResult<T>> {

    public void postSuccess(T data) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.setData(data);
        postValue(result);
    }

    public void postError(int code, String msg) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.setError(code, msg);
        postValue(result);
    }

    public void postErrorState(int code, String msg, Object extra) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.setError(code, msg);
        result.setExtra(extra);
        postValue(result);
    }
}
