/*
 * Drives startup loading by fetching the common config, then, for each of eight sections, either
 * accepting cached data or starting a fresh load. The constructor starts the config request at
 * once, and its callback runs initConfig. Each listener is null-checked at the moment a notice is
 * sent, so a listener set after that moment misses the notice. Every section result goes through
 * notifyConfigResult, which sends ConfigComplete's progress to one listener and the overall
 * outcome to the other.
 */
package exp.xyx.base.init;

import android.text.TextUtils;

import com.meta.log.L;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;

import exp.xyx.base.api.API;
import exp.xyx.base.game.GameData;
import exp.xyx.base.scratch.data.CardData;
import exp.xyx.basic.util.JsonUtil;
import exp.xyx.tools.ConfigData;

public class InitBusinessData {
    /**
     * A single ConfigComplete per instance, shared by all eight section callbacks; its flags and
     * progress are never reset.
     */
    private ConfigComplete mConfigComplete;
    private OnLoadData<ConfigComplete> mCompleteOnLoadData;
    private OnLoadData<Boolean> mAllDataLoadSuccess;
    /**
     * Static, so it is shared by every instance. Each notifyConfigResult call overwrites it with
     * that section's result, so it holds only the latest one.
     */
    private static volatile boolean isAllSuccess = false;

    public InitBusinessData() {
        mConfigComplete = new ConfigComplete();
        initCommonConfig(this::initConfig);
    }

    public void setCompleteOnLoadData(
            OnLoadData<ConfigComplete> mCompleteOnLoadData) {
        this.mCompleteOnLoadData = mCompleteOnLoadData;
    }

    public void setAllDataLoadSuccess(
            OnLoadData<Boolean> mAllDataLoadSuccess) {
        this.mAllDataLoadSuccess = mAllDataLoadSuccess;
    }

    private void initConfig(CommonConfig config) {
        L.s("---Config:Failed-Inner-初始化配置");
        // A null config means the request failed and no saved copy existed. In that case no
        // section is loaded, the failed flag is set, and each listener is notified once.
        if (config == null) {
            L.s("---Config:Failed-Inner");
            mConfigComplete.setFailed(true);
            if (mCompleteOnLoadData != null) {
                mCompleteOnLoadData.onData(mConfigComplete);
            }
            if (mAllDataLoadSuccess != null) {
                mAllDataLoadSuccess.onData(false);
            }
            return;
        }

        // Null on a first run, which sends every section below down its fetch branch.
        CommonConfig originConfig = getOriginConfig();
        // 刮卡列表数据
        if (originConfig != null &&
                (config.getCardListVersion() <= originConfig.getCardListVersion()) &&
                CardData.get().checkLocalHasData()
        ) {
            // Reached only when a saved config exists, the fetched version is not newer, and the
            // card list is stored locally. Completion is reported at once, without any request.
            L.s("---Config:刮卡列表1");
            mConfigComplete.setCardListComplete(true);
            notifyConfigResult(true);
        } else {
            L.s("---Config:刮卡列表");
            // Each callback sets its flag before notifying, because notifyConfigResult checks
            // isAllComplete against those flags.
            CardData.get().preLoadData(true, success -> {
                mConfigComplete.setCardListComplete(success);
                notifyConfigResult(success);
            });
        }

        // 刮刮卡中奖概率数据
        if (originConfig != null &&
                (config.getCardProbabilityVersion() <= originConfig.getCardProbabilityVersion()) &&
                InitConfig.checkLocalScratchBingoProbabilityData()
        ) {
            L.s("---Config:刮卡中奖概率1");
            mConfigComplete.setCardProbabilityComplete(true);
            notifyConfigResult(true);
        } else {
            L.s("---Config:刮卡中奖概率");
            InitConfig.initScratchBingoProbability(success -> {
                mConfigComplete.setCardProbabilityComplete(success);
                notifyConfigResult(success);
            });
        }

        // 刮卡值和概率数据
        if (originConfig != null &&
                (config.getCardValueVersion() <= originConfig.getCardValueVersion()) &&
                InitConfig.checkLocalScratchValueData()
        ) {
            L.s("---Config:刮卡值1");
            mConfigComplete.setCardValueComplete(true);
            notifyConfigResult(true);
        } else {
            L.s("---Config:刮卡值");
            InitConfig.initScratchValue(success -> {
                mConfigComplete.setCardValueComplete(success);
                notifyConfigResult(success);
            });
        }

        // 汇率
        if (originConfig != null && (config.getCurrencyRateVersion() <= originConfig.getCurrencyRateVersion()) && InitConfig.checkLocalCurrencyRateData()) {
            L.s("---Config:汇率1");
            mConfigComplete.setCurrencyRateComplete(true);
            notifyConfigResult(true);
        } else {
            L.s("---Config:汇率");
            InitConfig.initCurrencyRate(success -> {
                mConfigComplete.setCurrencyRateComplete(success);
                notifyConfigResult(success);
            });
        }

        // Unlike the other sections, this one has no local-data check. A saved game list version
        // that is equal or higher is enough to skip GameData's reload.
        if (originConfig != null && (config.getGameListVersion() <= originConfig.getGameListVersion())) {
            L.s("---Config:游戏列表1");
            mConfigComplete.setGameListComplete(true);
            notifyConfigResult(true);
        } else {
            L.s("---Config:游戏列表");
            GameData.get().preLoad(success -> {
                mConfigComplete.setGameListComplete(success);
                notifyConfigResult(success);
            });
        }

        if (originConfig != null &&
                (config.getCardAbsoluteConfigVersion() <= originConfig.getCardAbsoluteConfigVersion()) &&
                InitConfig.checkLocalScratchAbsoluteProbData()
        ) {
            // Both branches log the same text, so the log alone does not show whether the cached
            // absolute-reward data was kept.
            L.s("---Config:刮卡必中配置");
            mConfigComplete.setCardAbsoluteRewardCompleted(true);
            notifyConfigResult(true);
        } else {
            L.s("---Config:刮卡必中配置");
            InitConfig.initScratchAbsoluteProb(success -> {
                mConfigComplete.setCardAbsoluteRewardCompleted(success);
                notifyConfigResult(success);
            });
        }

        // 刮卡流程控制配置
        if (originConfig != null &&
                (config.getCardShowControlVersion() <= originConfig.getCardShowControlVersion()) &&
                InitConfig.checkLocalCardShowControlData()
        ) {
            mConfigComplete.setCardShowControlComplete(true);
            notifyConfigResult(true);
        } else {
            InitConfig.initCardShowControl(success -> {
                mConfigComplete.setCardShowControlComplete(success);
                notifyConfigResult(success);
            });
        }

        // 刮卡流程广告显示控制配置
        if (originConfig != null &&
                (config.getCardShowAdControlVersion() <= originConfig.getCardShowAdControlVersion()) &&
                InitConfig.checkLocalCardShowAdControlData()
        ) {
            mConfigComplete.setCardShowAdControlComplete(true);
            notifyConfigResult(true);
        } else {
            InitConfig.initCardShowAdControl(success -> {
                mConfigComplete.setCardShowAdControlComplete(success);
                notifyConfigResult(success);
            });
        }

        // The new config is saved right after the eight loads are started, not after they finish,
        // so the next run compares against these versions.
        ConfigData.save("common_config", JsonUtil.toJson(config));
    }

    /**
     * Runs once per section, so eight times per load. mAllDataLoadSuccess receives true once, when
     * the last section is complete, and false once per failed section.
     */
    private synchronized void notifyConfigResult(boolean success) {
        isAllSuccess = success;
        if (isAllSuccess) {
            // On success, the progress listener receives the shared ConfigComplete every time, so
            // it sees progress after each section. On failure it is not called.
            if (mCompleteOnLoadData != null) {
                mCompleteOnLoadData.onData(mConfigComplete);
            }
            // True is sent only by a call that finds all eight flags set.
            if (mAllDataLoadSuccess != null && mConfigComplete.isAllComplete()) {
                mAllDataLoadSuccess.onData(true);
            }
        } else {
            if (mAllDataLoadSuccess != null) {
                mAllDataLoadSuccess.onData(false);
            }
        }
    }

    /**
     * Reads the config saved by an earlier initConfig; a missing or empty string gives null.
     */
    private CommonConfig getOriginConfig() {
        String originConfig = ConfigData.getString("common_config", "");
        if (!TextUtils.isEmpty(originConfig)) {
            return JsonUtil.toObject(originConfig, CommonConfig.class);
        }
        return null;
    }

    private static void initCommonConfig(OnLoadData<CommonConfig> onLoadData) {
        HttpRequest.create(API.CDN().getCommonConfig()).call(new OnRequestCallback<CommonConfig>() {
            @Override
            public void onSuccess(CommonConfig result) {
                if (onLoadData != null) {
                    onLoadData.onData(result);
                }
            }

            @Override
            public void onFailed(HttpBaseException exception) {
                if (onLoadData != null) {
                    // When the request fails, the saved config is used instead. It then matches
                    // getOriginConfig exactly, so every version check in initConfig passes and
                    // only sections missing local data are fetched.
                    String localCommonConfig = ConfigData.getString("common_config", "");
                    if (!TextUtils.isEmpty(localCommonConfig)) {
                        CommonConfig config = JsonUtil.toObject(localCommonConfig, CommonConfig.class);
                        onLoadData.onData(config);
                    } else {
                        onLoadData.onData(null);
                    }
                }
            }
        });
    }
}
