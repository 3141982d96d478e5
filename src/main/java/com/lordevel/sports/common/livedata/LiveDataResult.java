/*
 * A mutable holder filled by LiveDataWrap and read by LiveDataObserver. setData and setError each
 * set the success flag, so whichever of them is called last decides the outcome.
 */
package com.lordevel.sports.common.livedata;

/**
 * One result posted through LiveData: either data, or an error code with its message. The tag
 * tells which request the result belongs to; the extra carries an optional payload of an error.
 * Code Integer.MIN_VALUE means "show as empty", Integer.MAX_VALUE means "no more data".
 */
public class LiveDataResult<T> {
    private boolean success;
    private T data;
    private int code;
    private String message;
    private Object tag;
    private Object extra;

    public LiveDataResult() {
    }

    public void setData(T data) {
        this.data = data;
        // Setting data marks success even when the data is null.
        this.success = true;
    }

    /**
     * Earlier data is left in place, so getData still returns it while isSuccess reads false.
     */
    public void setError(int code, String message) {
        this.code = code;
        this.message = message;
        this.success = false;
    }

    /**
     * Changes only the flag. Code, message and data keep their values.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
