/*
 * Error handler bound to one ApiCallback. Both accept overloads delegate to OnErrorDispatcher with
 * this handler, and onError passes the ErrorInfo together with the stored callback to
 * MainHttpApi.handleCallbackError.
 */
package app.main;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.OnErrorDispatcher;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports1.app.httpapi.MainHttpApi;

public final class MainApiCallbackErrorHandler implements OnError {
    /**
     * Set once in the constructor and never reassigned, so every handleCallbackError call from
     * this instance receives the same callback.
     */
    public final ApiCallback callback;

    public MainApiCallbackErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object value) throws Exception {
        // The static type of the argument decides which accept overload runs, and each hands off
        // to a different dispatcher method.
        OnErrorDispatcher.dispatchAccept(this, value);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchThrowable(this, throwable);
    }

    @Override
    public final void onError(ErrorInfo info) {
        MainHttpApi.handleCallbackError(this.callback, info);
    }
}
