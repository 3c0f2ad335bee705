/*
 * Classifies a failure by testing its class in a fixed order. The codes 1000 to 1004 lie outside
 * the HTTP status range, so they can share HttpBaseException's errorType with statuses.
 */
package com.meta.net.http.exception;

import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * Turns a transport failure into an HttpBaseException with its type.
 */
public class ExceptionParser {
    public static final int UNKNOWN_ERROR = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int TIMEOUT_ERROR = 1002;
    public static final int CONNECT_ERROR = 1003;
    public static final int CANCEL_ERROR = 1004;

    public static HttpBaseException parser(Throwable t) {
        int type;
        // DataParserException is an IOException, so it has to be tested here, before the generic
        // IOException check below.
        if (t instanceof DataParserException || t instanceof JsonParseException) {
            type = PARSE_ERROR;
        } else if (t instanceof ConnectException || t instanceof UnknownHostException) {
            type = CONNECT_ERROR;
        } else if (t instanceof InterruptedIOException) {
            type = TIMEOUT_ERROR;
        } else if (t instanceof java.io.IOException && "Canceled".equals(t.getMessage())) {
            type = CANCEL_ERROR;
        } else {
            type = UNKNOWN_ERROR;
        }
        return new HttpBaseException(t, type);
    }
}
