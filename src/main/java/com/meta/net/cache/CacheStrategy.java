package com.meta.net.cache;

/**
 * The cache strategies of ICacheStrategy's types, one new instance per request.
 */
public class CacheStrategy implements ICacheStrategy {
    private final int type;
    private int cacheTimeSecond;
    private boolean forcedRefresh;

    private CacheStrategy(int type, int cacheTimeSecond) {
        this.type = type;
        this.cacheTimeSecond = cacheTimeSecond;
    }

    /** No cache. */
    public static ICacheStrategy NONE() {
        return new CacheStrategy(STRATEGY_NONE_TYPE, 0);
    }

    /** A stored copy, which never expires, answers instead of the network. */
    public static ICacheStrategy OFFLINE() {
        return new CacheStrategy(STRATEGY_OFFLINE_TYPE, 0);
    }

    /** A stored copy younger than the given seconds answers instead of the network. */
    public static ICacheStrategy TIME(int second) {
        return new CacheStrategy(STRATEGY_TIME_TYPE, second);
    }

    /** The stored copy first, then the network. */
    public static ICacheStrategy PRE_LOAD() {
        return new CacheStrategy(STRATEGY_PRE_LOAD_TYPE, 0);
    }

    /** The network, and the stored copy when it fails. */
    public static ICacheStrategy FAILED() {
        return new CacheStrategy(STRATEGY_FAILED_TYPE, 0);
    }

    @Override
    public int getStrategyType() {
        return type;
    }

    @Override
    public int getCacheTimeSecond() {
        return cacheTimeSecond;
    }

    @Override
    public void setCacheTimeSecond(int second) {
        cacheTimeSecond = second;
    }

    @Override
    public boolean forcedRefresh() {
        return forcedRefresh;
    }

    @Override
    public void setForcedRefresh(boolean refresh) {
        forcedRefresh = refresh;
    }
}
