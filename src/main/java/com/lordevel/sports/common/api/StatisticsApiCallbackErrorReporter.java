/*
 * An error consumer holding an ApiCallback. Both accept overloads go to OnErrorDispatcher, and
 * onError passes the ErrorInfo with the callback to StatisticsHttpApi.reportStatisticsError.
 */
package com.lordevel.sports.common.api;

import com.lordevel.sports.common.callback.ApiCallback;

public final class StatisticsApiCallbackErrorReporter implements OnError {
    public final ApiCallback callback;

    public StatisticsApiCallbackErrorReporter(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object o) throws Exception {
        OnErrorDispatcher.dispatchAccept(this, o);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Overrides OnError's default, which would cast and convert the throwable itself.
        OnErrorDispatcher.dispatchThrowable(this, throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        StatisticsHttpApi.reportStatisticsError(this.callback, errorInfo);
    }
}
