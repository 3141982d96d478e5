/*
 * An error consumer that defers both accept overloads to OnErrorDispatcher. Its onError hands the
 * ErrorInfo to reportConfigError, which only writes a warning log and leaves the failure count
 * untouched.
 */
package com.lordevel.sports.common.api;

public final class ResourceConfigErrorReporter implements OnError {
    public final ResourceConfigApi resourceConfigApi;

    public ResourceConfigErrorReporter(ResourceConfigApi resourceConfigApi) {
        this.resourceConfigApi = resourceConfigApi;
    }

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
        ResourceConfigApi.reportConfigError(resourceConfigApi, errorInfo);
    }
}
