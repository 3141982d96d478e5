/*
 * The raw Consumer type lets subscribe take any implementer as the error handler of a stream of
 * any type.
 */
package com.lordevel.sports.common.api;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for RxJava subscriptions: the throwable is turned into an ErrorInfo and handed
 * to onError.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public interface OnError extends Consumer {

    @Override
    default void accept(Object o) throws Exception {
        // A value that is not a Throwable fails here with ClassCastException.
        accept((Throwable) o);
    }

    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo errorInfo) throws Exception;
}
