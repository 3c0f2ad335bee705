/*
 * Static entry point that routes request caching to two singletons: preload and failed strategies
 * go to DefaultCache, offline and time strategies go to DefaultTimeCache, and the none strategy
 * bypasses both. Both singletons first need a converter from initializeCache and a storage from
 * setDefaultCacheStorage; until then, reads return null and saves do nothing. requestCache reads
 * and saveCache writes, and both key an entry by the request text plus the current user id. The
 * same strategy type must therefore be used for both calls so that they reach the same cache.
 */
package com.meta.net.cache;

import com.meta.net.cache.impl.DefaultCache;
import com.meta.net.cache.impl.DefaultConvert;
import com.meta.net.cache.impl.DefaultTimeCache;
import com.meta.net.http.OnHttpInitializeCall;
import com.meta.net.http.OnRequestCallback;

import java.lang.reflect.Type;

import retrofit2.Call;

public class CacheManager {

    /**
     * Supplies the current user's id on demand; it is asked again for every key, so a change of
     * user takes effect on the next call.
     */
    private static OnHttpInitializeCall<String> userUniqueID;

    public static void setUserUniqueID(OnHttpInitializeCall<String> call) {
        userUniqueID = call;
    }

    public static void initializeCache() {
        DefaultTimeCache.get().setCacheConvert(DefaultConvert.get());
        DefaultCache.get().setCacheConvert(DefaultConvert.get());
    }

    public static void setDefaultCacheStorage(CacheStorage<String, String> storage) {
        DefaultTimeCache.get().setCacheStorage(storage);
        DefaultCache.get().setCacheStorage(storage);
    }

    /**
     * A null supplier or a null or empty id yields an empty id, so keys built then are shared by
     * every such user.
     */
    private static String getUserUniqueID() {
        String userUID = null;
        if (userUniqueID != null) {
            userUID = userUniqueID.onCall();
        }
        if (isEmpty(userUID)) {
            userUID = "";
        }
        return userUID;
    }

    /**
     * Returns true when a time, offline or failed entry was delivered, so the caller stops there.
     * A preload hit reaches the callback and returns false, so the network request still runs.
     */
    public static <T> boolean requestCache(
            Call<T> call, ICacheStrategy strategy, OnRequestCallback<T> callback, Type cacheType) {
        if (strategy.getStrategyType() == ICacheStrategy.STRATEGY_NONE_TYPE) {
            return false;
        }
        String cacheKey = createKey(call);
        if (strategy.getStrategyType() == ICacheStrategy.STRATEGY_PRE_LOAD_TYPE
                || strategy.getStrategyType() == ICacheStrategy.STRATEGY_FAILED_TYPE) {
            Object result = DefaultCache.get().getCache(cacheKey, cacheType);
            if (result != null) {
                // The cast is unchecked, so cacheType must describe T or a ClassCastException
                // surfaces where the caller uses the value.
                callback.onCache((T) result, strategy);
                return strategy.getStrategyType() == ICacheStrategy.STRATEGY_FAILED_TYPE;
            }
        }
        if (strategy.getStrategyType() == ICacheStrategy.STRATEGY_OFFLINE_TYPE
                || strategy.getStrategyType() == ICacheStrategy.STRATEGY_TIME_TYPE) {
            // A forced refresh skips only the read; saveCache still stores the next result under
            // the same key.
            if (strategy.forcedRefresh()) {
                return false;
            }
            Object result = DefaultTimeCache.get().getCache(cacheKey, cacheType);
            if (result != null) {
                callback.onCache((T) result, strategy);
                return true;
            }
        }
        return false;
    }

    public static <T> void saveCache(Call<T> call, ICacheStrategy strategy, T t) {
        if (strategy.getStrategyType() == ICacheStrategy.STRATEGY_NONE_TYPE) {
            return;
        }
        String cacheKey = createKey(call);
        if (strategy.getStrategyType() == ICacheStrategy.STRATEGY_PRE_LOAD_TYPE
                || strategy.getStrategyType() == ICacheStrategy.STRATEGY_FAILED_TYPE) {
            DefaultCache.get().saveCache(cacheKey, t);
        } else if (strategy.getStrategyType() == ICacheStrategy.STRATEGY_OFFLINE_TYPE
                || strategy.getStrategyType() == ICacheStrategy.STRATEGY_TIME_TYPE) {
            DefaultTimeCache cacheController = DefaultTimeCache.get();
            // Offline entries get the never-expire marker and time entries their lifetime; this
            // must come before saveCache, which reads the lifetime to decide whether to stamp a
            // save time.
            if (strategy.getStrategyType() == ICacheStrategy.STRATEGY_OFFLINE_TYPE) {
                cacheController.setOfflineCache(cacheKey);
            } else {
                cacheController.setCacheLifeTime(cacheKey, strategy.getCacheTimeSecond());
            }
            cacheController.saveCache(cacheKey, t);
        }
    }

    private static String createKey(Call call) {
        // Example: with user id u7 the key is the request's toString text followed by _u7; both
        // caches share one storage, so they also share this key.
        return call.request().toString() + "_" + getUserUniqueID();
    }

    private static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

}
