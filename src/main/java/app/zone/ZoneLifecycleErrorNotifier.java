/*
 * Error handler bound to one LifecycleCallback. Both accept overloads delegate to
 * OnErrorDispatcher with this instance, and onError passes the ErrorInfo with the stored callback
 * to ZonePersonalHttApi.notifyZoneError.
 */
package app.zone;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.OnErrorDispatcher;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.zb1.api.ZonePersonalHttApi;

public final class ZoneLifecycleErrorNotifier implements OnError {
    /**
     * Assigned once in the constructor, so every notifyZoneError call from this handler receives
     * the same callback.
     */
    public final LifecycleCallback callback;

    public ZoneLifecycleErrorNotifier(LifecycleCallback callback) {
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
        ZonePersonalHttApi.notifyZoneError(this.callback, info);
    }
}
