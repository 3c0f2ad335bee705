/*
 * Expiring cache with the same convert-and-store model as DefaultCache, where each entry may carry
 * two side entries. These are keyed by the main key plus _LifeTime and _SaveTime, and they hold
 * its lifetime and its save moment in epoch seconds. A lifetime must be set through
 * setOfflineCache or setCacheLifeTime before saveCache, because saveCache reads it to decide
 * whether to stamp the save time. A read returns the value only for the never-expire marker or for
 * a positive lifetime not yet exceeded, and an expired entry is removed when it is read.
 */
package com.meta.net.cache.impl;

import com.meta.net.cache.Cache;
import com.meta.net.cache.CacheConvert;
import com.meta.net.cache.CacheStorage;

import java.lang.reflect.Type;

public class DefaultTimeCache implements Cache<String, String> {

    // Life time marker for caches that never expire
    private final int OFFLINE_CACHE_TIME = -999;

    private DefaultTimeCache() {
    }

    private static volatile DefaultTimeCache instance = null;

    public static DefaultTimeCache get() {
        if (instance == null) {
            synchronized (DefaultTimeCache.class) {
                if (instance == null) {
                    instance = new DefaultTimeCache();
                }
            }
        }
        return instance;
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
        if (isEmpty(sourceResult)) {
            return null;
        }
        // A missing lifetime reads as 0; 0 or any negative value other than the marker falls
        // through to null and leaves the entry stored.
        int cacheLifeTime = getCacheLifeTime(key);
        if (cacheLifeTime == OFFLINE_CACHE_TIME) {
            return mConvert.toConvert(sourceResult, cls);
        } else if (cacheLifeTime > 0) {
            int cacheSaveTime = getCacheSaveTime(key);
            int currentTime = getCurrentSecond();
            // Example: an entry with lifetime 60 saved at second 1000 is returned at 1050 (50 <=
            // 60), but at 1061 it is removed and null is returned; a missing save time reads as 0,
            // which makes the elapsed time huge.
            if (currentTime - cacheSaveTime <= cacheLifeTime) {
                return mConvert.toConvert(sourceResult, cls);
            } else {
                mStorage.remove(key);
            }
        }
        return null;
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
        int cacheLifeTime = getCacheLifeTime(key);
        if (cacheLifeTime == OFFLINE_CACHE_TIME) {
            return mConvert.toConvert(sourceResult, type);
        } else if (cacheLifeTime > 0) {
            int cacheSaveTime = getCacheSaveTime(key);
            int currentTime = getCurrentSecond();
            if (currentTime - cacheSaveTime <= cacheLifeTime) {
                return mConvert.toConvert(sourceResult, type);
            } else {
                mStorage.remove(key);
            }
        }
        return null;
    }

    @Override
    public <CV> void saveCache(String key, CV value) {
        if (mConvert == null || mStorage == null) {
            return;
        }
        mStorage.save(key, mConvert.fromConvert(value));
        saveCacheSaveTime(key);
    }

    private int getCurrentSecond() {
        // Epoch seconds truncated to int; the save stamp and the read use this same clock, so only
        // their difference matters.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Writes helper values such as lifetimes and stamps through the same converter, so an int is
     * stored as its JSON text.
     */
    private <CV> void saveTime(String key, CV value) {
        if (mConvert == null || mStorage == null) {
            return;
        }
        mStorage.save(key, mConvert.fromConvert(value));
    }

    private <CV> CV getTime(String key, Class<CV> cls) {
        if (mConvert == null || mStorage == null) {
            return null;
        }
        String sourceResult = mStorage.get(key);
        if (isEmpty(sourceResult)) {
            return null;
        }
        return mConvert.toConvert(sourceResult, cls);
    }

    public void setOfflineCache(String key) {
        saveTime(cacheLifeTimeKey(key), OFFLINE_CACHE_TIME);
    }

    public void setCacheLifeTime(String key, int second) {
        saveTime(cacheLifeTimeKey(key), second);
    }

    /**
     * Example: after setCacheLifeTime(key, 60) this returns 60, and with no side entry it returns
     * 0.
     */
    private int getCacheLifeTime(String key) {
        Integer time = getTime(cacheLifeTimeKey(key), Integer.class);
        if (time == null) {
            time = 0;
        }
        return time;
    }

    private void saveCacheSaveTime(String key) {
        boolean isSave = false;
        int cacheLifeTime = getCacheLifeTime(key);
        // Offline and non-positive lifetimes get no save stamp, because only positive lifetimes
        // are compared against elapsed time.
        if (cacheLifeTime != OFFLINE_CACHE_TIME && cacheLifeTime > 0) {
            isSave = true;
        }
        if (isSave) {
            saveTime(cacheSaveTimeKey(key), getCurrentSecond());
        }
    }

    private int getCacheSaveTime(String key) {
        Integer time = getTime(cacheSaveTimeKey(key), Integer.class);
        if (time == null) {
            time = 0;
        }
        return time;
    }

    private String cacheLifeTimeKey(String key) {
        return (key + "_LifeTime");
    }

    private String cacheSaveTimeKey(String key) {
        return (key + "_SaveTime");
    }

    private static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

}
