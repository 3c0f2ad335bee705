package com.meta.net.http.exception;

import java.io.IOException;

/**
 * A body that doesn't parse into the expected type, with the text that was received.
 */
public class DataParserException extends IOException {
    private final String body;

    public DataParserException(IOException cause, String body) {
        super(cause);
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
