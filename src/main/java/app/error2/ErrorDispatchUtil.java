/*
 * Static bridges that hand an error to an OnError, either as a raw Throwable or wrapped in a new
 * ErrorInfo.
 */
package app.error2;

import com.dplib.updata.call.OnError;

import rxhttp.wrapper.entity.ErrorInfo;

public final class ErrorDispatchUtil {

    /**
     * A value that is not a Throwable fails the cast with ClassCastException before accept runs.
     */
    public static void acceptThrowable(OnError onError, Object value) throws Exception {
        onError.accept((Throwable) value);
    }

    public static void dispatchError(OnError onError, Throwable throwable) throws Exception {
        onError.onError(new ErrorInfo(throwable));
    }
}
