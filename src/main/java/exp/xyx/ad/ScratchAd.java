/*
 * Decides which ad data, if any, goes with a scratch card being opened. One lazily created
 * instance keeps a map keyed by cardId, rebuilt from the stored JSON config on each lookup, plus a
 * single pending discard entry. getShowAdLockData first returns a copy of the discard entry,
 * marked as discard type, when its cardId matches. Otherwise it returns the configured entry only
 * when that entry's adType is positive and the current use day has reached its useDay.
 * addDiscardAd stores the entry and removeDiscardAd clears it.
 */
package exp.xyx.ad;

import android.util.SparseArray;

import com.meta.log.L;

import java.util.List;

import exp.xyx.basic.data.ConfigKey;
import exp.xyx.basic.util.AppUseManager;
import exp.xyx.basic.util.JsonUtil;
import exp.xyx.tools.ConfigData;

/**
 * 刮开卡片时，根据ID和当前使用天数决定是否，展示广告
 */
public class ScratchAd {
    /**
     * Created on the first call to get(), under the class lock.
     */
    public static volatile ScratchAd instance;
    private ScratchAdList scratchAdList;
    private SparseArray<ScratchAdList.ScratchAdData> mDataSparseArray = new SparseArray<>();
    /**
     * Set by addDiscardAd and cleared by removeDiscardAd. Until then it answers for the one card
     * whose id matches.
     */
    private ScratchAdList.ScratchAdData discardAdData;

    public static ScratchAd get() {
        synchronized (ScratchAd.class) {
            if (instance == null) {
                synchronized (ScratchAd.class) {
                    if (instance == null) {
                        instance = new ScratchAd();
                    }
                }
            }
            return instance;
        }
    }

    private ScratchAd() {
        refreshData();
    }


    /**
     * Parses the stored config, so a config the sync stored later is seen. An empty list leaves
     * the map as it was. A duplicate cardId overwrites the earlier entry.
     */
    private void refreshData() {
        scratchAdList = JsonUtil.toObject(ConfigData.getString(ConfigKey.SCRATCH_CARD_AD_LIST_DATA, ""), ScratchAdList.class, new ScratchAdList());
        if (!scratchAdList.isEmpty()) {
            mDataSparseArray.clear();
            List<ScratchAdList.ScratchAdData> list = scratchAdList.getData();
            for (ScratchAdList.ScratchAdData item : list) {
                mDataSparseArray.put(item.getCardId(), item);
            }
        }
    }

    /**
     * 刮开卡片时，根据ID和当前使用天数决定是否，展示广告
     */
    public ScratchAdList.ScratchAdData getShowAdLockData(int cardId) {
        L.s("NEW-SCRATCH-CARD-getShowAdLockData:" + cardId);
        refreshData();
        // A matching discard entry wins over the configured rule, and the use-day check is skipped
        // for it.
        ScratchAdList.ScratchAdData lockData = getDiscardAdData(cardId);
        if (lockData != null) {
            return lockData;
        }

        int appUseDay = AppUseManager.getCurrentUseDay();
        L.s("ADC-SCRATCH-appUseDay:" + appUseDay);
        if (mDataSparseArray.indexOfKey(cardId) >= 0) {
            ScratchAdList.ScratchAdData adData = mDataSparseArray.get(cardId);
            if (adData != null) {
                L.s("ADC-SCRATCH-AdData:" + adData.toString());
                // For example, an entry with adType 2 and useDay 3 is returned on use day 3 or
                // later. On day 2, or with adType 0, the result is null.
                if (adData.getAdType() > 0 && appUseDay >= adData.getUseDay()) {
                    return adData;
                }
            }
        }

        return null;
    }

    private ScratchAdList.ScratchAdData getDiscardAdData(int cardId) {
        L.s("NEW-SCRATCH-CARD-getDiscardAdData:" + cardId);
        L.s("NEW-SCRATCH-CARD-getDiscardAdData--discardAdData.ID:" + (discardAdData != null ? discardAdData.getCardId() : " NULL"));
        if (discardAdData == null || discardAdData.getCardId() != cardId) {
            return null;
        }
        // A fresh copy is returned so that changing its data type, or anything the caller does to
        // it, leaves the stored entry unchanged.
        ScratchAdList.ScratchAdData result = new ScratchAdList.ScratchAdData();
        discardAdData.copy(result);
        result.setDataType(ScratchAdList.DATA_TYPE_DISCARD);
        return result;
    }

    public void addDiscardAd(ScratchAdList.ScratchAdData discardAdData) {
        if (discardAdData == null) {
            L.s("NEW-SCRATCH-CARD-addDiscardAd = null");
            return;
        }
        L.s("NEW-SCRATCH-CARD-addDiscardAd:" + discardAdData.getCardId());
        // The caller's object is stored as it is, not copied, so the cardId change below is
        // visible to the caller too.
        this.discardAdData = discardAdData;
        // For example, an entry passed in with cardId 5 is kept with cardId 6 and answers for card
        // 6 only.
        this.discardAdData.setCardId(discardAdData.getCardId() + 1);
    }

    public void removeDiscardAd() {
        discardAdData = null;
    }
}
