/*
 * The error consumer for syncServerTime. onError calls notifyConfigError, which raises the failure
 * count of the api and logs it with the ErrorInfo. The count grows across consecutive failures
 * until a success resets it.
 */
package com.lordevel.sports.common.api;

public final class ResourceConfigErrorNotifier implements OnError {
    public final ResourceConfigApi resourceConfigApi;

    public ResourceConfigErrorNotifier(ResourceConfigApi resourceConfigApi) {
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
        ResourceConfigApi.notifyConfigError(resourceConfigApi, errorInfo);
    }
}
