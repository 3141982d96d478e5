package com.lordevel.sports.common.api;

// Shared accept bodies for the OnError handlers: wraps the throwable into an ErrorInfo.
public final class OnErrorDispatcher {
    public static void dispatchAccept(OnError handler, Object o) throws Exception {
        handler.accept((Throwable)o);
    }

    public static void dispatchThrowable(OnError handler, Throwable throwable) throws Exception {
        handler.onError(new ErrorInfo(throwable));
    }
}
