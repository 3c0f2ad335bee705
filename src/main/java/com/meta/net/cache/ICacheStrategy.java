/*
 * Describes how a request uses the cache: one of five strategy codes, a lifetime in seconds for
 * timed entries, and a flag that makes CacheManager skip cached reads.
 */
package com.meta.net.cache;

public interface ICacheStrategy {

    int STRATEGY_NONE_TYPE = 0;
    int STRATEGY_OFFLINE_TYPE = 1;
    int STRATEGY_TIME_TYPE = 2;
    int STRATEGY_PRE_LOAD_TYPE = 3;
    int STRATEGY_FAILED_TYPE = 4;

    @interface StrategyType {
    }

    public int getStrategyType();

    int getCacheTimeSecond();

    void setCacheTimeSecond(int second);

    boolean forcedRefresh();

    void setForcedRefresh(boolean refresh);

}
