package com.lordevel.sports.common.api;

import rxhttp.wrapper.exception.ParseException;

/**
 * Error of a request: a server code with its message, or -1 with the exception message for
 * network and parse failures.
 */
public class ErrorInfo {
    private final int errorCode;
    private final String errorMsg;
    private final Throwable throwable;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        int code = -1;
        if (throwable instanceof ParseException) {
            try {
                code = Integer.parseInt(((ParseException) throwable).getErrorCode());
            } catch (NumberFormatException e) {
                code = -1;
            }
        }
        this.errorCode = code;
        this.errorMsg = throwable == null ? null : throwable.getMessage();
    }

    public ErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.throwable = null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + errorCode + ", msg=" + errorMsg + "}";
    }
}
