/*
 * Gson-backed converter used by both caches: objects become JSON strings on save, and on read JSON
 * is parsed back into either a class or a generic Type. The Type form is the one needed for
 * parameterized types such as lists.
 */
package com.meta.net.cache.impl;

import com.google.gson.Gson;
import com.meta.net.cache.CacheConvert;

import java.lang.reflect.Type;

public class DefaultConvert implements CacheConvert<String> {

    private static volatile DefaultConvert instance;

    public static DefaultConvert get() {
        if (instance == null) {
            synchronized (DefaultConvert.class) {
                if (instance == null) {
                    instance = new DefaultConvert();
                }
            }
        }
        return instance;
    }

    private DefaultConvert() {
        // The field has no initializer, so it is still null here, and the constructor is where the
        // single Gson is created.
        if (gson == null) {
            gson = new Gson();
        }
    }

    private Gson gson;

    @Override
    public <F> String fromConvert(F f) {
        checkNotNull();
        return gson.toJson(f);
    }

    @Override
    public <F> F toConvert(String s, Class<F> cls) {
        checkNotNull();
        return gson.fromJson(s, cls);
    }

    @Override
    public <F> F toConvert(String s, Type type) {
        checkNotNull();
        return gson.fromJson(s, type);
    }

    private void checkNotNull() {
        if (gson == null) {
            throw new NullPointerException();
        }
    }

}
