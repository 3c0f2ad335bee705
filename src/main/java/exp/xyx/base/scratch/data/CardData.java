/*
 * Loads the scratch card list from the network or from JSON stored under scratch_cdn_list and
 * hands the result to a callback. The network is used when asked for or when the store is empty;
 * otherwise the stored JSON is parsed. Each successful network response is written back to the
 * store, so later loads without the network read it. preLoadData reports only whether a list
 * arrived, while getLoadData passes the list to the listener set by setOnLoadData.
 */
package exp.xyx.base.scratch.data;

import android.text.TextUtils;

import com.meta.net.cache.CacheStrategy;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;

import exp.xyx.base.api.API;
import exp.xyx.base.init.OnLoadData;
import exp.xyx.base.scratch.bean.ScratchCardList;
import exp.xyx.basic.util.JsonUtil;
import exp.xyx.tools.ConfigData;

public class CardData {

    private static volatile CardData instance;

    /**
     * Receives the results of getLoadData; results are dropped while it is null.
     */
    private OnLoadData<ScratchCardList> mOnLoadData;

    public static CardData get() {
        if (instance == null) {
            synchronized (CardData.class) {
                if (instance == null) {
                    instance = new CardData();
                }
            }
        }
        return instance;
    }

    private CardData() {
    }

    public void setOnLoadData(OnLoadData<ScratchCardList> onLoadData) {
        mOnLoadData = onLoadData;
    }

    public void preLoadData(boolean isUseNet, OnLoadData<Boolean> onLoadData) {
        getNewScratchCardList(isUseNet, data -> {
            if (onLoadData != null) {
                onLoadData.onData(data != null);
            }
        });
    }

    public void getLoadData(boolean isUseNet) {
        getNewScratchCardList(isUseNet, data -> {
            if (mOnLoadData != null) {
                mOnLoadData.onData(data);
            }
        });
    }

    /**
     * isUseNet forces the network; otherwise an empty stored string means nothing is cached yet,
     * so the network is used as well.
     */
    private void getNewScratchCardList(boolean isUseNet, OnLoadData<ScratchCardList> onLoadData) {
        if (isUseNet) {
            loadNetData(onLoadData);
        } else {
            String json = ConfigData.getString("scratch_cdn_list", "");
            if (TextUtils.isEmpty(json)) {
                loadNetData(onLoadData);
            } else {
                loadCacheData(onLoadData);
            }
        }
    }

    /**
     * Reads the store again and passes null to the callback when the stored value is empty.
     */
    private void loadCacheData(OnLoadData<ScratchCardList> onLoadData) {
        if (onLoadData == null) { return; }
        String json = ConfigData.getString("scratch_cdn_list");
        if (!TextUtils.isEmpty(json)) {
            ScratchCardList scratchCardList = JsonUtil.toObject(json, ScratchCardList.class);
            onLoadData.onData(scratchCardList);
        } else {
            onLoadData.onData(null);
        }
    }

    private void loadNetData(OnLoadData<ScratchCardList> onLoadData) {
        HttpRequest.create(API.CDN().getScratchCardList())
                .cacheStrategy(CacheStrategy.FAILED())
                .call(new OnRequestCallback<ScratchCardList>() {

                    @Override
                    public void onSuccess(ScratchCardList cardList) {
                        if (onLoadData != null) {
                            onLoadData.onData(cardList);
                        }
                        ConfigData.save("scratch_cdn_list", JsonUtil.toJson(cardList));
                    }

                    @Override
                    public void onCache(ScratchCardList cardList) {
                        if (onLoadData != null) {
                            onLoadData.onData(cardList);
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (onLoadData != null) {
                            onLoadData.onData(null);
                        }
                    }

                });
    }

    /**
     * Uses the same emptiness test by which getNewScratchCardList chooses between cache and
     * network.
     */
    public boolean checkLocalHasData() {
        String json = ConfigData.getString("scratch_cdn_list", "");
        return !TextUtils.isEmpty(json);
    }

}
