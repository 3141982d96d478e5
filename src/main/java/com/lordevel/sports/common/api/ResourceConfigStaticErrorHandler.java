/*
 * Holds no state, so one instance can serve any number of requests: each Throwable is wrapped in
 * an ErrorInfo and passed to ResourceConfigApi.handleConfigError.
 */
package com.lordevel.sports.common.api;

public final class ResourceConfigStaticErrorHandler implements OnError {
    @Override
    public void accept(Object o) throws Exception {
        OnErrorDispatcher.dispatchAccept(this, o);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchThrowable(this, throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        ResourceConfigApi.handleConfigError(errorInfo);
    }
}
