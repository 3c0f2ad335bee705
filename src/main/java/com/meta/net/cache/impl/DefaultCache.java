/*
 * Process-wide cache with no expiry: the converter serializes values into strings, which are kept
 * in storage under the caller's key until they are overwritten. Reads and writes silently do
 * nothing until both a converter and a storage are set.
 */
package com.meta.net.cache.impl;

import com.meta.net.cache.Cache;
import com.meta.net.cache.CacheConvert;
import com.meta.net.cache.CacheStorage;

import java.lang.reflect.Type;

public class DefaultCache implements Cache<String, String> {

    private static volatile DefaultCache instance = null;

    /**
     * Double-checked locking on the volatile field creates the single instance once, even when
     * several threads make the first call at the same time.
     */
    public static DefaultCache get() {
        if (instance == null) {
            synchronized (DefaultCache.class) {
                if (instance == null) {
                    instance = new DefaultCache();
                }
            }
        }
        return instance;
    }

    private DefaultCache() {
    }

    private CacheConvert<String> mConvert;
    private CacheStorage<String, String> mStorage;

    @Override
    public void setCacheConvert(CacheConvert<String> convert) {
        mConvert = convert;
    }

    @Override
    public void setCacheStorage(CacheStorage<String, String> storage) {
        mStorage = storage;
    }

    @Override
    public <CV> CV getCache(String key, Class<CV> cls) {
        if (mConvert == null || mStorage == null) {
            return null;
        }
        String sourceResult = mStorage.get(key);
        // A missing or empty stored string counts as a miss, so null is returned instead of a
        // parse of nothing.
        if (isEmpty(sourceResult)) {
            return null;
        }
        return mConvert.toConvert(sourceResult, cls);
    }

    @Override
    public <CV> CV getCache(String key, Type type) {
        if (mConvert == null || mStorage == null) {
            return null;
        }
        String sourceResult = mStorage.get(key);
        if (isEmpty(sourceResult)) {
            return null;
        }
        return mConvert.toConvert(sourceResult, type);
    }

    @Override
    public <CV> void saveCache(String key, CV value) {
        if (mConvert == null || mStorage == null) {
            return;
        }
        // Serialization happens before the storage sees the value, so the storage only ever holds
        // converter output.
        mStorage.save(key, mConvert.fromConvert(value));
    }

    private static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

}
