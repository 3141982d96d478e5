/*
 * The RxJava error consumer for requestList with a LifecycleCallback. onError routes through
 * dispatchLifecycleError, so a failure arriving after the owner's destruction is dropped.
 */
package com.lordevel.sports.common.api;

import com.lordevel.sports.common.callback.LifecycleCallback;

public final class BaseHttpLifecycleErrorDispatcher implements OnError {
    public final LifecycleCallback lifecycleCallback;
    public BaseHttpLifecycleErrorDispatcher(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public void accept(Object o) throws Exception {
        OnErrorDispatcher.dispatchAccept(this, o);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Both accept overloads go to OnErrorDispatcher rather than OnError's default, which casts
        // the throwable and builds the ErrorInfo itself.
        OnErrorDispatcher.dispatchThrowable(this, throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        BaseHttpApi.dispatchLifecycleError(this.lifecycleCallback, errorInfo);
    }
}
