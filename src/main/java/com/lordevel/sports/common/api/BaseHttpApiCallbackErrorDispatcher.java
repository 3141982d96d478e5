/*
 * The RxJava error consumer that requestList uses for a plain ApiCallback. onError reports through
 * dispatchApiError, which skips callbacks whose lifecycle owner is destroyed.
 */
package com.lordevel.sports.common.api;

import com.lordevel.sports.common.callback.ApiCallback;

public final class BaseHttpApiCallbackErrorDispatcher implements OnError {
    public final ApiCallback callback;

    public BaseHttpApiCallbackErrorDispatcher(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object o) throws Exception {
        // Replaces OnError's default cast-and-convert with OnErrorDispatcher for both accept
        // overloads.
        OnErrorDispatcher.dispatchAccept(this, o);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchThrowable(this, throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        BaseHttpApi.dispatchApiError(this.callback, errorInfo);
    }
}
