/*
 * An OkHttp interceptor whose output grows with the level. NONE passes the request straight
 * through. BASIC logs the request line and the response line with the elapsed time. HEADERS adds
 * both header blocks, and BODY adds both bodies.
 */
package com.meta.net.http.config;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and its response: the lines, then the headers, then the bodies, as far as
 * the level asks.
 */
public class HttpLogger implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    private volatile Level level = Level.NONE;

    public HttpLogger(Logger logger) {
        this.logger = logger;
    }

    public HttpLogger setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The volatile level is read once, so an exchange is logged at one level even if setLevel
        // runs meanwhile.
        Level level = this.level;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log("--> " + request.method() + " " + request.url());
        // The enum order NONE < BASIC < HEADERS < BODY makes this true for both HEADERS and BODY.
        if (level.compareTo(Level.HEADERS) >= 0) {
            logger.log(request.headers().toString());
        }
        if (level == Level.BODY && request.body() != null) {
            // The body is written into a separate buffer for logging; proceed below still sends
            // the request's own body.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            logger.log(buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The time covers the rest of the chain, e.g. 120000000 ns becomes 120 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logger.log("<-- " + response.code() + " " + response.message() + " " + request.url() + " (" + tookMs + "ms)");
        if (level.compareTo(Level.HEADERS) >= 0) {
            logger.log(response.headers().toString());
        }
        if (level == Level.BODY && response.body() != null) {
            // peekBody with Long.MAX_VALUE copies the whole body, so the returned response's body
            // is still unread for the caller.
            logger.log(response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }
}
