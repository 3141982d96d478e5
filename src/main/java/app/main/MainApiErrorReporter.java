/*
 * Stateless OnError whose accept overloads delegate to OnErrorDispatcher, passing this instance,
 * and whose onError sends the ErrorInfo to MainHttpApi.reportError.
 */
package app.main;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.OnErrorDispatcher;
import com.lordevel.sports1.app.httpapi.MainHttpApi;

public final class MainApiErrorReporter implements OnError {
    @Override
    public void accept(Object value) throws Exception {
        // The static type of the argument picks this overload or the Throwable one, and each uses
        // its own dispatcher method.
        OnErrorDispatcher.dispatchAccept(this, value);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchThrowable(this, throwable);
    }

    @Override
    public final void onError(ErrorInfo info) {
        MainHttpApi.reportError(info);
    }
}
