package com.meta.net.http;

import com.meta.net.cache.ICacheStrategy;
import com.meta.net.http.exception.HttpBaseException;

/**
 * The result of one request. An abstract class, not an interface: HttpCore reads the type
 * argument of a subclass's generic superclass to parse a cached copy.
 */
public abstract class OnRequestCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailed(HttpBaseException exception);

    /**
     * A stored copy, delivered as the cache strategy says.
     */
    public void onCache(T t) {
    }

    public void onCache(T t, ICacheStrategy strategy) {
        onCache(t);
    }
}
