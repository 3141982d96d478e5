/*
 * Copies the code and message out of rxhttp's ErrorInfo once, at construction, so the object never
 * changes afterwards. toString gives a one-line form for logs.
 */
package com.lordevel.sports.common.api;

/**
 * Error of a request: a server code with its message, or -1 with the exception message for
 * network and parse failures (as rxhttp reads them).
 */
public class ErrorInfo {
    private final int errorCode;
    private final String errorMsg;

    public ErrorInfo(Throwable throwable) {
        // rxhttp decides both the code and the message; this class adds no mapping of its own.
        rxhttp.wrapper.entity.ErrorInfo info = new rxhttp.wrapper.entity.ErrorInfo(throwable);
        this.errorCode = info.getErrorCode();
        this.errorMsg = info.getErrorMsg();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + errorCode + ", msg=" + errorMsg + "}";
    }
}
