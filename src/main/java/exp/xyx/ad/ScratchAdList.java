/*
 * Models the scratch-card ad config as a list of per-card entries. Each entry has a card id, an ad
 * type, a use-day threshold and a data type that marks it as default or discard.
 */
package exp.xyx.ad;

import java.util.List;

public class ScratchAdList {
    private List<ScratchAdData> data;
    public static final int DATA_TYPE_DEFAULT = 0;
    public static final int DATA_TYPE_DISCARD = 1;


    public List<ScratchAdData> getData() {
        return data;
    }

    public void setData(List<ScratchAdData> data) {
        this.data = data;
    }

    /**
     * True when the list is absent or has no items, which ScratchAd uses to keep its current map.
     */
    public boolean isEmpty() {
        return data == null || data.size() <= 0;
    }

    public static class ScratchAdData {
        private int cardId;
        private int adType;
        private int useDay;
        /**
         * Entries parsed from config keep the default type. Only copies made for the discard path
         * are marked DATA_TYPE_DISCARD.
         */
        private int dataType=DATA_TYPE_DEFAULT;

        public int getCardId() {
            return cardId;
        }

        public void setCardId(int cardId) {
            this.cardId = cardId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getUseDay() {
            return useDay;
        }

        public void setUseDay(int useDay) {
            this.useDay = useDay;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        /**
         * dataType is left out, so a discard copy logs the same way as a default entry.
         */
        @Override
        public String toString() {
            return "ScratchAdData{" +
                    "cardId=" + cardId +
                    ", adType=" + adType +
                    ", useDay=" + useDay +
                    '}';
        }

        /**
         * Overwrites all four fields of the given target with this entry's values, and this entry
         * is left unchanged.
         */
        public void copy(ScratchAdData result) {
            result.cardId = cardId;
            result.adType = adType;
            result.useDay = useDay;
            result.dataType = dataType;
        }
    }
}
