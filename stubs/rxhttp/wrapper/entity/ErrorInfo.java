// Stand-in for rxhttp.wrapper.entity.ErrorInfo (vendor-side, not served): turns a request failure into a code and a message.
package rxhttp.wrapper.entity;

import rxhttp.wrapper.exception.ParseException;

public class ErrorInfo {

    private final int errorCode;
    private final String errorMsg;

    public ErrorInfo(Throwable throwable) {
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

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
