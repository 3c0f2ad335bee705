package com.meta.net.http;

/**
 * A value the HTTP layer asks for each time it needs it (headers, user key, network state).
 */
public interface OnHttpInitializeCall<T> {
    T onCall();
}
