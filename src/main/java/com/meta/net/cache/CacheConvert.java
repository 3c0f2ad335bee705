/*
 * Turns a stored form into typed objects, and typed objects back into it.
 */
package com.meta.net.cache;

import java.lang.reflect.Type;

public interface CacheConvert<T> {

    <F> F toConvert(T t, Class<F> cls);

    <F> F toConvert(T t, Type type);

    <F> T fromConvert(F f);

}
