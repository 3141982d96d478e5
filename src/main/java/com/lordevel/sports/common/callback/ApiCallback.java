/*
 * Receives either a request's data or a failure code and message.
 */
package com.lordevel.sports.common.callback;

/**
 * Result of a request that is not bound to any lifecycle.
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailed(int code, String msg);
}
