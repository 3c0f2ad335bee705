package com.meta.net.http.exception;

/**
 * A failed request: the HTTP status for an answer outside 2xx, else one of ExceptionParser's
 * types, or -1 when there is no network.
 */
public class HttpBaseException extends Exception {
    private int errorType;
    private String errorMsg;

    public HttpBaseException() {
    }

    public HttpBaseException(int errorType) {
        this.errorType = errorType;
    }

    public HttpBaseException(Throwable cause, int errorType) {
        super(cause);
        this.errorType = errorType;
        this.errorMsg = String.valueOf(cause);
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String getMessage() {
        return errorType + ": " + errorMsg;
    }
}
