/*
 * The RxJava error consumer for requestList with a ScopeCallback. onError goes through
 * dispatchScopeError, which calls onFailed with the code and message without any activity check.
 */
package com.lordevel.sports.common.api;

import com.lordevel.sports.common.callback.ScopeCallback;

public final class BaseHttpScopeCallbackErrorDispatcher implements OnError {
    public final ScopeCallback scopeCallback;
    public BaseHttpScopeCallbackErrorDispatcher(ScopeCallback scopeCallback) {
        this.scopeCallback = scopeCallback;
    }

    @Override
    public void accept(Object o) throws Exception {
        OnErrorDispatcher.dispatchAccept(this, o);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Both overloads route through OnErrorDispatcher, overriding OnError's defaults.
        OnErrorDispatcher.dispatchThrowable(this, throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        BaseHttpApi.dispatchScopeError(this.scopeCallback, errorInfo);
    }
}
