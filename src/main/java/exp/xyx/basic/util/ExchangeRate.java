/*
 * Holds currency rates in a process-wide singleton, keyed by rate type. Rates come from setRate,
 * which also saves them as JSON in ConfigData, or else are loaded lazily from that cache, with a
 * built-in two-entry table when nothing is cached. getMap builds a SparseArray index from type to
 * Rate on first access, and setRate rebuilds it.
 */
package exp.xyx.basic.util;

import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;

import exp.xyx.basic.bean.Rate;
import exp.xyx.tools.ConfigData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExchangeRate {
    private static final String RATE_CACHE = "rate_cache";

    /**
     * Used only when ConfigData has no cached entry: type 0 "token" with value 1 and type 1 "usd"
     * with value 0.000001.
     */
    private static final String CURRENCY_RATE = "[{\"type\":0,\"name\":\"token\",\"value\":1},{\"type\":1,\"name\":\"usd\",\"value\":0.000001}]";

    private List<Rate> mRates;
    private SparseArray<Rate> rateMap = null;

    /**
     * volatile so the double-checked locking in get hands out a fully built instance.
     */
    private volatile static ExchangeRate instance;

    public static ExchangeRate get() {
        if (instance == null) {
            synchronized (ExchangeRate.class) {
                if (instance == null) {
                    instance = new ExchangeRate();
                }
            }
        }
        return instance;
    }

    private ExchangeRate() {

    }

    public SparseArray<Rate> getMap() {
        if (rateMap == null) {
            refreshMap();
        }
        return rateMap;
    }

    private void refreshMap() {
        if (rateMap == null) {
            rateMap = new SparseArray<>();
        }
        // Cleared and refilled in place, so a caller that kept the map from getMap sees the new
        // contents; with duplicate types the later entry wins.
        rateMap.clear();
        List<Rate> rates = getRates();
        if (rates != null && rates.size() > 0) {
            for (Rate rate : rates) {
                rateMap.put(rate.getType(), rate);
            }
        }
    }

    public void setRate(List<Rate> rates) {
        this.mRates = rates;
        // Passing null caches the JSON text "null"; refreshMap then reloads from the cache,
        // parsing gives null, and toList returns an empty list, so the map ends up empty.
        cacheRateList(mRates);
        refreshMap();
    }

    private List<Rate> getRates() {
        if (mRates == null) {
            mRates = getCacheRateList();
        }
        return mRates;
    }

    private void cacheRateList(List<Rate> rates) {
        ConfigData.save(RATE_CACHE, JsonUtil.toJson(rates));
    }

    private List<Rate> getCacheRateList() {
        String json = ConfigData.getString(RATE_CACHE, CURRENCY_RATE);
        Type type = new TypeToken<List<Rate>>() {
        }.getType();
        // An unreadable cached string yields an empty list, not the built-in default.
        return JsonUtil.toList(json, type, new ArrayList<Rate>());
    }
}
