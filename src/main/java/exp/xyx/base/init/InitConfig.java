/*
 * Static loaders, cache checks and readers for the scratch card, exchange rate and card display
 * config sections. Each init method requests its CDN resource through initFromAPI, stores a
 * non-null result in ConfigData under its own key, and reports result != null to the caller. Each
 * check method reports whether that key holds a non-empty string, which InitBusinessData uses to
 * skip refetching. The get methods read the stored string back, falling back to a built-in JSON
 * default for some sections and to an empty string for others.
 */
package exp.xyx.base.init;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meta.log.L;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;

import exp.xyx.base.api.API;
import exp.xyx.base.config.TestConfig;
import exp.xyx.basic.app.BasicApp;
import exp.xyx.basic.bean.Rate;
import exp.xyx.basic.data.ConfigKey;
import exp.xyx.basic.util.ExchangeRate;
import exp.xyx.basic.util.JsonUtil;
import exp.xyx.tools.ConfigData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class InitConfig {
    // 刮刮卡数值的几率数据
    private static final String SCRATCH_VALUE = "[{\"s\":0.0,\"e\":11.11,\"v\":1500.0},{\"s\":11.12,\"e\":17.4,\"v\":2000.0},{\"s\":17.41,\"e\":23.32,\"v\":2500.0},{\"s\":23.32,\"e\":27.76,\"v\":3000.0},{\"s\":27.76,\"e\":31.46,\"v\":3500.0},{\"s\":31.46,\"e\":39.23,\"v\":5000.0},{\"s\":39.23,\"e\":52.56,\"v\":8000.0},{\"s\":52.56,\"e\":71.07,\"v\":12000.0},{\"s\":71.07,\"e\":88.84,\"v\":15000.0},{\"s\":88.84,\"e\":100.0,\"v\":20000.0}]";

    /**
     * Stores the fetched string unchanged under "scratch_value", where getScratchValueString reads
     * it. On a failed request nothing is stored and the listener gets false.
     */
    public static void initScratchValue(OnLoadData<Boolean> onLoadData) {
        initFromAPI(API.CDN().getCardValues(), result -> {
            if (result != null) {
                L.s("INIT-CONFIG:SCRATCH_VALUE", result);
                ConfigData.save("scratch_value", result);
            }
            if (onLoadData != null) {
                onLoadData.onData(result != null);
            }
        });
    }

    public static boolean checkLocalScratchValueData() {
        return !checkLocalDataIsEmpty("scratch_value");
    }

    // 刮刮卡中奖概率数据
    private static final String SCRATCH_BINGO_PROBABILITY = "[{\"s\":0,\"e\":100,\"p\":4,\"v\":4},{\"s\":101,\"e\":400,\"p\":1,\"v\":3},{\"s\":401,\"e\":900,\"p\":0.6,\"v\":3},{\"s\":901,\"e\":1700,\"p\":0.5,\"v\":4},{\"s\":1701,\"e\":3200,\"p\":0.4,\"v\":6}]";

    /**
     * Unlike the other loaders, this one calls the listener before saving the result, so code run
     * inside the listener still sees the previously stored value.
     */
    public static void initScratchBingoProbability(OnLoadData<Boolean> onLoadData) {
        initFromAPI(API.CDN().getCardProbability(), result -> {
            if (onLoadData != null) {
                onLoadData.onData(result != null);
            }
            if (result != null) {
                L.s("INIT-CONFIG:SCRATCH_BINGO_PROBABILITY", result);
                ConfigData.save("scratch_bingo_probability", result);
            }
        });
    }

    public static boolean checkLocalScratchBingoProbabilityData() {
        return !checkLocalDataIsEmpty("scratch_bingo_probability");
    }

    // 货币兑换汇率数据
    public static void initCurrencyRate(OnLoadData<Boolean> onLoadData) {
        // Besides storing the raw string, parses it into Rate entries and hands them to
        // ExchangeRate, so the shared rates change only after a successful fetch. A cache hit in
        // InitBusinessData skips this method entirely and leaves ExchangeRate unchanged.
        initFromAPI(API.CDN().getCurrencyRate(), result -> {
            if (result != null) {
                L.s("INIT-CONFIG:CURRENCY_RATE", result);
                ConfigData.save("currency_rate", result);
                // 初始化汇率
                Type type = new TypeToken<List<Rate>>() {
                }.getType();
                List<Rate> rates = JsonUtil.toList(result, type, new ArrayList<>());
                ExchangeRate.get().setRate(rates);
            }
            if (onLoadData != null) {
                onLoadData.onData(result != null);
            }
        });
    }

    public static boolean checkLocalCurrencyRateData() {
        return !checkLocalDataIsEmpty("currency_rate");
    }

    // 刮刮卡流程控制数据
    public static void initCardShowControl(OnLoadData<Boolean> onLoadData) {
        // The result is written out with JsonUtil.toJson rather than stored as received, and
        // getCardShowControlString returns that text.
        initFromAPI(API.CDN().getCardShowControl(), result -> {
            if (result != null) {
                ConfigData.save(ConfigKey.CARD_SHOW_CONTROL, JsonUtil.toJson(result));
            }
            if (onLoadData != null) {
                onLoadData.onData(result != null);
            }
        });
    }

    public static boolean checkLocalCardShowControlData() {
        return !checkLocalDataIsEmpty(ConfigKey.CARD_SHOW_CONTROL);
    }

    // 刮刮卡流程广告显示控制数据
    public static void initCardShowAdControl(OnLoadData<Boolean> onLoadData) {
        initFromAPI(API.CDN().getCardShowAdControl(), result -> {
            if (result != null) {
                // Stored under SCRATCH_CARD_AD_LIST_DATA, the same key the matching check method
                // reads.
                ConfigData.save(ConfigKey.SCRATCH_CARD_AD_LIST_DATA, JsonUtil.toJson(result));
            }
            if (onLoadData != null) {
                onLoadData.onData(result != null);
            }
        });
    }

    public static boolean checkLocalCardShowAdControlData() {
        return !checkLocalDataIsEmpty(ConfigKey.SCRATCH_CARD_AD_LIST_DATA);
    }

    // 本地数据缓存检查
    private static boolean checkLocalDataIsEmpty(String local) {
        // A missing key reads as the "" default, so it counts as empty just like a stored empty
        // string.
        String localValue = ConfigData.getString(local, "");
        return TextUtils.isEmpty(localValue);
    }

    /**
     * Passes null as the failure value, which every caller here turns into false.
     */
    private static <T> void initFromAPI(Call<T> call, OnLoadData<T> onLoadData) {
        initFromAPI(call, null, onLoadData);
    }

    /**
     * Wraps a Retrofit Call in HttpRequest and forwards the outcome to one listener: the response
     * on success, and defaultValue on failure.
     */
    private static <T> void initFromAPI(Call<T> call, T defaultValue, OnLoadData<T> onLoadData) {
        HttpRequest.create(call).call(new OnRequestCallback<T>() {
            @Override
            public void onSuccess(T result) {
                L.s("INIT-CONFIG:CURRENCY_RATE", result);
                if (onLoadData != null) {
                    onLoadData.onData(result);
                }
            }

            @Override
            public void onFailed(HttpBaseException exception) {
                if (onLoadData != null) {
                    onLoadData.onData(defaultValue);
                }
            }
        });
    }

    private static final String SCRATCH_ABSOLUTE_PROB = "scratch_absolute_reward";

    // 初始化必中配置
    public static void initScratchAbsoluteProb(OnLoadData<Boolean> onLoadData) {
        Call<String> call;
        // TestConfig picks between two CDN resources. Either way the result is saved to the same
        // key, so getScratchAbsoluteProb returns whichever one was fetched last.
        if (TestConfig.isCardAbsTwenty(BasicApp.mContext)) {
            L.s("TEST-MODEL-TWENTY");
            call = API.CDN().getCardAbsolutelyTwenty();
        } else {
            L.s("TEST-MODEL-TEN");
            call = API.CDN().getCardAbsolutely();
        }
        initFromAPI(call, result -> {
            if (result != null) {
                L.s("INIT-CONFIG:SCRATCH_BINGO_PROBABILITY", result);
                ConfigData.save(SCRATCH_ABSOLUTE_PROB, result);
            }
            if (onLoadData != null) {
                onLoadData.onData(result != null);
            }
        });
    }

    public static boolean checkLocalScratchAbsoluteProbData() {
        return !checkLocalDataIsEmpty(SCRATCH_ABSOLUTE_PROB);
    }

    /**
     * Has no built-in default and returns "" when nothing has been stored.
     */
    public static String getScratchAbsoluteProb() {
        L.s("INIT-CONFIG:getScratchAbsoluteProb");
        String localValue = ConfigData.getString(SCRATCH_ABSOLUTE_PROB, "");
        if (!TextUtils.isEmpty(localValue)) {
            return localValue;
        }
        return "";
    }

    // 应用启动配置
    private static final String COMMON_CONFIG = "common_config";

    /**
     * Reads the config JSON that InitBusinessData saves under the same key, or "" when none
     * exists.
     */
    public static String getCommonConfigString() {
        L.s("INIT-CONFIG:getCommonConfigString");
        String localValue = ConfigData.getString(COMMON_CONFIG, "");
        if (!TextUtils.isEmpty(localValue)) {
            return localValue;
        }
        return "";
    }

    public static String getScratchValueString() {
        L.s("INIT-CONFIG:getScratchValueString");
        String localValue = ConfigData.getString("scratch_value", "");
        // Falls back to the built-in SCRATCH_VALUE array, so callers get JSON even before the
        // first successful fetch.
        if (TextUtils.isEmpty(localValue)) {
            localValue = SCRATCH_VALUE;
        }
        return localValue;
    }

    public static String getScratchBingoProbabilityString() {
        L.s("INIT-CONFIG:getScratchBingoProbabilityString");
        String localValue = ConfigData.getString("scratch_bingo_probability", "");
        // Uses the same fallback pattern with SCRATCH_BINGO_PROBABILITY.
        if (TextUtils.isEmpty(localValue)) {
            localValue = SCRATCH_BINGO_PROBABILITY;
        }
        return localValue;
    }

    private static final String DEFAULT_CARD_SHOW_CONTROL = "{\"count\":40,\"data\":[{\"time\":8,\"cardsNum\":13},{\"time\":16,\"cardsNum\":13},{\"time\":24,\"cardsNum\":14}]}";

    //  获取刮刮卡流程控制数据
    public static String getCardShowControlString() {
        String localValue = ConfigData.getString(ConfigKey.CARD_SHOW_CONTROL, "");
        // Uses DEFAULT_CARD_SHOW_CONTROL until a fetched copy has been stored.
        if (TextUtils.isEmpty(localValue)) {
            localValue = DEFAULT_CARD_SHOW_CONTROL;
        }
        return localValue;
    }
}
