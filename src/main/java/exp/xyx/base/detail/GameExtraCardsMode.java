/*
 * Turns a game's stored play time into reward scratch cards and keeps the day's cards cached per
 * package. setGamePackageName must be called first, since every stored key is built from that
 * package. processGameExtraCardCount loads today's cached cards, then reads and clears the play
 * time. It adds one new card per full CARD_REWARD_TIME and saves the combined list with the
 * current time. New cards take ids from a persistent counter and random names from the keys of the
 * reward icon map.
 */
package exp.xyx.base.detail;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.meta.log.L;

import exp.xyx.base.boom.TNT;
import exp.xyx.base.scratch.bean.Card;
import exp.xyx.base.scratch.bean.CardListCache;
import exp.xyx.base.scratch.bean.RewardCardList;
import exp.xyx.base.scratch.data.CardConfig;
import exp.xyx.basic.data.ConfigKey;
import exp.xyx.basic.util.JsonUtil;
import exp.xyx.tools.ConfigData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameExtraCardsMode {

    /**
     * Play time needed for one card; the card count is gameTime divided by this value, rounded
     * down.
     */
    private final long CARD_REWARD_TIME = 290000L;

    private List<String> cardName;

    private String gamePackageName;

    public GameExtraCardsMode() {
        Map<String, Integer> rewardIconMap = CardConfig.get().getRewardIconMap();
        // Names are the keys of the reward icon map; createNewCard needs at least one key here
        // whenever it makes a card.
        this.cardName = new ArrayList<>();
        this.cardName.addAll(rewardIconMap.keySet());
    }

    public void setGamePackageName(String gamePackageName) {
        this.gamePackageName = gamePackageName;
        L.s("NEW-CARD-gamePackageName:" + gamePackageName);
    }

    private long getGameTime() {
        // Per-package key, read with 0 as the default when nothing has been stored.
        return ConfigData.getLong(String.format("game_play_session_time_%s", gamePackageName), 0);
    }

    private void resetGameTime() {
        ConfigData.save(String.format("game_play_session_time_%s", gamePackageName), 0);
    }

    /**
     * 根据游戏时间计算卡片数量
     */
    public RewardCardList processGameExtraCardCount() {
        RewardCardList rewardCardList = new RewardCardList();

        // 处理卡片数据
        List<Card> cacheCards = processCacheCardToday();
        List<Card> allCards = new ArrayList<>(cacheCards);
        rewardCardList.setData(allCards);
        L.s("NEW-CARD0:" + allCards.size());

        // The time is read here and cleared just after, so the same play time never turns into
        // cards twice.
        long gameTime = getGameTime();

        // 放置下一轮使用
        resetGameTime();

        // 游戏时间不足奖励时长无卡片
        if (gameTime < CARD_REWARD_TIME) {
            return rewardCardList;
        }

        // 处理卡片数量
        int newCardCount = (int) (gameTime / CARD_REWARD_TIME);

        // For example, 600000 gives 2 cards and 870000 gives 3; anything under 290000 has already
        // returned with only the cached cards.
        if (newCardCount > 0) {
            rewardCardList.setHasNewCards(true);
            rewardCardList.setNewCardsCount(newCardCount);
        }

        List<Card> cards = createNewCard(newCardCount);
        allCards.addAll(cards);

        // 缓存
        if (allCards.size() > 0) {
            // Saved with the current time, which processCacheCardToday later checks with
            // DateUtils.isToday.
            CardListCache cardListCache = new CardListCache(allCards, System.currentTimeMillis());
            ConfigData.save(String.format(ConfigKey.GAME_REWARD_CARD_LIST_DATA, gamePackageName),
                    JsonUtil.toJson(cardListCache)
            );
        }
        L.s("NEW-CARD1:" + cards.size());
        L.s("NEW-CARD2:" + cacheCards.size());
        L.s("NEW-CARD3:" + allCards.size());
        rewardCardList.setData(allCards);
        return rewardCardList;
    }

    /**
     * 获取当天创建的卡片
     */
    private List<Card> processCacheCardToday() {
        String cache = ConfigData.getString(

                String.format(ConfigKey.GAME_REWARD_CARD_LIST_DATA, gamePackageName), "");
        if (!TextUtils.isEmpty(cache)) {
            // 判断是不是今天的卡片
            CardListCache cardListCache = JsonUtil.toObject(cache, CardListCache.class);
            if (cardListCache != null) {
                // A list from an earlier day is not returned, so each day starts with no cached
                // cards.
                boolean isToday = DateUtils.isToday(cardListCache.getTime());
                if (isToday) {
                    return cardListCache.getData();
                } else {
                    // This clears GAME_TIME_NEW_CARD, not the card list key; the old list stays
                    // stored until new cards overwrite it.
                    ConfigData.save(ConfigKey.GAME_TIME_NEW_CARD, "");
                }
            }
        }
        return new ArrayList<>();
    }

    private List<Card> createNewCard(int newCardCount) {
        List<Card> cards = new ArrayList<>();
        // Ids continue from a stored counter that starts at 1000; with 1000 stored and two cards,
        // the cards get 1000 and 1001, and 1002 is saved for next time.
        int lastId = ConfigData.getInt("app_key_max_card_id", 1000);
        String cardName = "";
        // 卡片数量
        for (int i = 0; i < newCardCount; i++) {
            // Passing the previous name keeps two cards in a row from sharing a name when more
            // than one name exists.
            cardName = getRandomName(cardName);
            Card card = createCard(lastId, cardName);
            cards.add(card);
            lastId++;
        }
        ConfigData.save("app_key_max_card_id", lastId);
        return cards;
    }

    private Card createCard(int lastId, String cardName) {
        // 卡片配置
        Card card = new Card();
        card.setId(lastId);
        card.setName(cardName);
        card.setBingo(false);
        // Each card gets its own token from TNT.getScratchValue, starts with zero money and has
        // bingo set to false.
        int value = TNT.getScratchValue();
        card.setToken(value);
        card.setMoney(0d);
        return card;
    }

    /**
     * 获取随机名称
     */
    private String getRandomName(String lastName) {
        // Math.random() stays below 1, so the index falls in 0 to size-1; the two clamps only
        // guard the edges.
        int index = (int) (Math.random() * this.cardName.size());
        if (index < 0) {
            index = 0;
        }
        if (index >= this.cardName.size()) {
            index = this.cardName.size() - 1;
        }
        String name = this.cardName.get(index);
        if (TextUtils.equals(lastName, name) && this.cardName.size() > 1) {
            // Draws again until the name differs from lastName; with a single name, that name is
            // returned.
            return getRandomName(lastName);
        }
        return name;
    }
}
