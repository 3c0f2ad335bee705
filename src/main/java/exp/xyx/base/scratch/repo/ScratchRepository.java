/*
 * Answers whether a card id wins on a given day and how much it pays, using an absolute-reward
 * configuration read as JSON through InitConfig. The first query parses it into a SparseArray from
 * day index to that day's money cards. If parsing fails or yields no days, the array stays empty,
 * so every later query tries to load it again.
 */
package exp.xyx.base.scratch.repo;

import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.meta.log.L;

import exp.xyx.base.init.InitConfig;
import exp.xyx.base.scratch.AbsoluteRewardCard;
import exp.xyx.base.scratch.AbsoluteRewardConfig;
import exp.xyx.basic.util.JsonUtil;

import java.util.List;

public class ScratchRepository {
    private static final String TAG = "Scratch";
    /**
     * Per-day reward lists; filled by initialConfigArray and never cleared in this class.
     */
    private SparseArray<List<AbsoluteRewardCard.MoneyCard>> mDayAbsReward = new SparseArray<>();

    private AbsoluteRewardConfig getAbsoluteRewardConfig() {
        AbsoluteRewardConfig config = null;
        try {
            String absoluteProb = InitConfig.getScratchAbsoluteProb();
            L.w(TAG, "AbsoluteRewardConfig from Sp:", absoluteProb);
            // Any exception is caught below and leaves config null, which initialConfigArray
            // treats as no rewards.
            config = JsonUtil.toObject(absoluteProb, new TypeToken<AbsoluteRewardConfig>() {
            }.getType());
        } catch (Exception e) {
            L.e(TAG, e);
        }
        return config;
    }

    public boolean checkCardBingo(int dayIndex, int cardId) {
        if (mDayAbsReward.size() == 0) {
            initialConfigArray();
        }
        // A day missing from the configuration gives null and so no bingo.
        List<AbsoluteRewardCard.MoneyCard> cardList = mDayAbsReward.get(dayIndex);
        boolean result = false;
        if (cardList != null && !cardList.isEmpty()) {
            for (AbsoluteRewardCard.MoneyCard card : cardList) {
                if (cardId == card.getId()) {
                    result = true;
                    L.d(TAG, "This is a Bingo card:", cardId);
                    break;
                }
            }
        }
        return result;
    }

    public double getBingoMoney(int dayIndex, int cardId) {
        if (mDayAbsReward.size() == 0) {
            initialConfigArray();
        }
        // The scan does not stop at a match, so if an id repeats within a day the last entry's
        // amount wins; a null amount becomes 0.
        Double money = 0d;
        List<AbsoluteRewardCard.MoneyCard> cardList = mDayAbsReward.get(dayIndex);
        if (cardList != null && !cardList.isEmpty()) {
            for (AbsoluteRewardCard.MoneyCard card : cardList) {
                if (cardId == card.getId()) {
                    money = card.getMoney();
                    money = money == null ? 0d : money;
                }
            }
        }
        L.d(TAG, "card id  money:", cardId, money);
        return money;
    }

    private void initialConfigArray() {
        AbsoluteRewardConfig absoluteRewardConfig = getAbsoluteRewardConfig();
        List<AbsoluteRewardCard> absoluteRewardCardList = null;
        if (absoluteRewardConfig != null) {
            absoluteRewardCardList = absoluteRewardConfig.getData();
        }
        if (absoluteRewardCardList != null && !absoluteRewardCardList.isEmpty()) {
            for (AbsoluteRewardCard card : absoluteRewardCardList) {
                // SparseArray.put replaces an existing key, so for a repeated dayIndex the last
                // list wins.
                mDayAbsReward.put(card.getDayIndex(), card.getMoneyCardList());
            }
        }
    }

}
