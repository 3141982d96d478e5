/*
 * Error handler bound to one OnUICallback. Both accept overloads delegate to OnErrorDispatcher
 * with this instance, while onError routes the ErrorInfo to ShareUrlProvider together with the
 * stored callback.
 */
package app.share;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.OnErrorDispatcher;
import com.lordevel.sports.common.callback.OnUICallback;
import com.lordevel.sports.zb1.provider.ShareUrlProvider;

public final class ShareUrlErrorHandler implements OnError {
    /**
     * Final and set only by the constructor, so one handler always reports to the same UI
     * callback. Create a new handler to report to a different one.
     */
    public final OnUICallback callback;

    public ShareUrlErrorHandler(OnUICallback callback) {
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

    /**
     * Passes the stored callback together with the error to notifyFailed.
     */
    @Override
    public final void onError(ErrorInfo info) {
        ShareUrlProvider.notifyFailed(this.callback, info);
    }
}
