/*
 * Builds the day's scratch-card list for a game and publishes it through LiveData. The constructor
 * restores a per-day lock map (package name to scratched cards) from ConfigData. getGameCards
 * merges today's cached or newly created fixed cards with reward cards from GameExtraCardsMode.
 * processCardList then drops locked cards, marks the first remaining card scratchable and posts
 * the list. cardScratch records a lock, persists the whole map and raises a global scratch
 * counter, and refreshCard re-runs the filter over the last result. Observers must fetch each
 * LiveData through its getter before loading, because posts are skipped while it is still null.
 */
package exp.xyx.base.scratch.game;

import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.meta.log.L;

import exp.xyx.base.boom.TNT;
import exp.xyx.base.detail.GameExtraCardsMode;
import exp.xyx.base.scratch.bean.Card;
import exp.xyx.base.scratch.bean.GameCardListCache;
import exp.xyx.base.scratch.bean.LockCard;
import exp.xyx.base.scratch.bean.RewardCardList;
import exp.xyx.base.scratch.data.CardConfig;
import exp.xyx.basic.data.ConfigKey;
import exp.xyx.basic.util.JsonUtil;
import exp.xyx.tools.ConfigData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameCardsViewModel extends ViewModel {

    private String gamePackageName;
    private List<Card> result;
    private List<String> cardName;
    private final String DEFAULT_PACKAGE_NAME = "exp.xyx.plus";
    /**
     * Lock state keyed by package name; each LockCard holds a card id and a scratch time, but
     * isLockCard compares ids only.
     */
    private volatile Map<String, List<LockCard>> gameLockMap = new HashMap<>();
    private GameExtraCardsMode mGameExtraCardsMode = new GameExtraCardsMode();

    private MutableLiveData<List<Card>> cardLiveData;

    /**
     * Created lazily; processCardList posts only if this getter was called first, so an observer
     * must subscribe before getGameCards or refreshCard.
     */
    public MutableLiveData<List<Card>> getCardLiveData() {
        if (cardLiveData == null) {
            cardLiveData = new MutableLiveData<>();
        }
        return cardLiveData;
    }

    private MutableLiveData<Integer> rewardCardCountLiveData;

    /**
     * Also lazy; getPlayGameRewardCards sets it only if this getter was called earlier and new
     * reward cards exist.
     */
    public MutableLiveData<Integer> getRewardCardCountLiveData() {
        if (rewardCardCountLiveData == null) {
            rewardCardCountLiveData = new MutableLiveData<>();
        }
        return rewardCardCountLiveData;
    }

    // 这里处理锁卡逻辑信息 key packagename value 卡片锁定数据
    public GameCardsViewModel() {
        super();
        processLockCardControl();
    }

    private void processLockCardControl() {
        long time = ConfigData.getLong(ConfigKey.SCRATCH_LIST_LOCK_CONTROL_TIME);
        // 如果非当天 直接重置 如果是当天，并且大于当前时间就重置数据
        if (!DateUtils.isToday(time) || time > System.currentTimeMillis()) {
            // Clearing the stored JSON and the in-memory map, then stamping the current time,
            // starts a fresh lock day, so later constructions today take the else branch and
            // reload the locks.
            ConfigData.save("scratch_list_lock_control_game_data", "");
            gameLockMap = new HashMap<>();
            ConfigData.save(ConfigKey.SCRATCH_LIST_LOCK_CONTROL_TIME, System.currentTimeMillis());
        } else {
            String lockData = ConfigData.getString("scratch_list_lock_control_game_data");
            // Restores the lock map that cardScratch saved earlier today; the null check below
            // covers a null result.
            gameLockMap = JsonUtil.toObject(lockData, new TypeToken<Map<String, List<LockCard>>>() {
            }.getType(), new HashMap<>());
        }
        if (gameLockMap == null) {
            gameLockMap = new HashMap<>();
        }
    }

    public void setGamePackageName(String gamePackageName) {
        // The stored name, used for lock lookups and cache keys, is always DEFAULT_PACKAGE_NAME;
        // only GameExtraCardsMode receives the passed name.
        this.gamePackageName = DEFAULT_PACKAGE_NAME;
        this.mGameExtraCardsMode.setGamePackageName(gamePackageName);
    }

    public void refreshCard() {
        // 只有当数据结果集不为空才需要刷新
        if (result != null && result.size() > 0) {
            processCardList(this.result);
        }
    }

    // 获得游戏的卡片
    public void getGameCards() {
        if (result == null) {
            result = new ArrayList<>();
        }
        // Clearing keeps the same list object, which refreshCard later filters again.
        result.clear();
        // 获得当天固定的卡片
        List<Card> fixedCards = getFixedCards();
        // 获取玩游戏拿到的临时卡片
        List<Card> playGameRewardCards = getPlayGameRewardCards();
        // Fixed cards come first, so when none are locked the first fixed card is the one marked
        // scratchable.
        result.addAll(fixedCards);
        result.addAll(playGameRewardCards);
        L.s("GAME-CARD-SIZE:" + result.size());
        if (result != null && result.size() > 0) {
            processCardList(result);
        }
    }

    private List<Card> getPlayGameRewardCards() {
        if (mGameExtraCardsMode != null) {
            RewardCardList rewardCardList = mGameExtraCardsMode.processGameExtraCardCount();
            if (rewardCardList != null) {
                // 当存在新卡片的时候才更新数量
                if (rewardCardList.isHasNewCards() && rewardCardCountLiveData != null) {
                    rewardCardCountLiveData.setValue(rewardCardList.getNewCardsCount());
                }
                // The reward list is returned even without new cards; only the count update
                // depends on isHasNewCards.
                return rewardCardList.getData();
            }
        }
        return new ArrayList<>();
    }

    private List<Card> getFixedCards() {
        List<Card> cardList;
        // A cache from an earlier day is treated as absent, so the first call on a new day creates
        // five fresh cards.
        GameCardListCache gameCards = getGameCardCache(ConfigKey.GAME_CARD_LIST_DATA);
        if (gameCards != null) {
            cardList = gameCards.getData();
            if (cardList == null) {
                cardList = new ArrayList<>();
            }
        } else {
            cardList = createNewCardList(5);
            // Saving at once makes repeated calls today return the same card ids instead of
            // creating more.
            saveGameCardCache(ConfigKey.GAME_CARD_LIST_DATA, cardList);
        }
        return cardList;
    }

    public void cardScratch(int cardId) {
        // A missing list is created and put into the map before the new lock is appended.
        List<LockCard> gameLockCards = gameLockMap.get(this.gamePackageName);
        if (gameLockCards == null) {
            gameLockCards = new ArrayList<>();
            gameLockMap.put(this.gamePackageName, gameLockCards);
        }
        gameLockCards.add(new LockCard(cardId, System.currentTimeMillis()));
        // The whole map is rewritten on each scratch so the constructor can restore it later the
        // same day; the card list is not reposted here, so the card disappears only after
        // refreshCard or getGameCards.
        ConfigData.save("scratch_list_lock_control_game_data", JsonUtil.toJson(gameLockMap));
        addScratchCardNum();
    }

    // 每次刮卡，刮卡数累加1
    private void addScratchCardNum() {
        int cardNum = getScratchCardNum();
        // The counter is kept apart from the daily lock data and is not reset anywhere in this
        // class.
        ConfigData.save("scratch_detail_card_num", cardNum + 1);
    }

    private int getScratchCardNum() {
        return ConfigData.getInt("scratch_detail_card_num", 0);
    }

    private void processCardList(List<Card> result) {
        List<Card> cards = processCardsStatus(result, gamePackageName);
        L.s("GAME-CARD-SIZE-RESULT:" + cards.size());
        if (cardLiveData != null) {
            // postValue allows this to run off the main thread; observers receive the latest
            // posted list.
            cardLiveData.postValue(cards);
        }
    }

    /**
     * For cards 1000 to 1004 with 1000 and 1001 locked, the result is 1002, 1003, 1004, and only
     * 1002 gets canScratch true. The Card objects are shared with originalList, so the flag is set
     * there too, and later cards keep whatever flag they already had.
     */
    private List<Card> processCardsStatus(List<Card> originalList, String packageName) {
        List<Card> cardList = new ArrayList<>();
        if (originalList != null && originalList.size() > 0) {
            for (Card card : originalList) {
                if (!isLockCard(packageName, card.getId())) {
                    cardList.add(card);
                }
            }
            if (cardList.size() > 0) {
                cardList.get(0).setCanScratch(true);
            }
        }
        return cardList;
    }

    private boolean isLockCard(String packageName, int id) {
        if (gameLockMap != null) {
            List<LockCard> gameCardList = gameLockMap.get(packageName);
            if (gameCardList != null) {
                for (LockCard lockCard : gameCardList) {
                    // No time check is made, so a lock lasts until the daily reset in
                    // processLockCardControl.
                    if (lockCard.getId() == id) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    private void saveGameCardCache(String key, List<Card> cardList) {
        // The stored time is what getGameCardCache checks with isToday.
        GameCardListCache cache = new GameCardListCache(gamePackageName, cardList, System.currentTimeMillis());
        // The key serves as a format pattern with the package name as its argument, giving one
        // entry per package.
        ConfigData.save(String.format(key, gamePackageName), JsonUtil.toJson(cache));
    }

    private GameCardListCache getGameCardCache(String key) {
        String cacheString = ConfigData.getString(String.format(key, gamePackageName), "");
        if (!TextUtils.isEmpty(cacheString)) {
            GameCardListCache cache = JsonUtil.toObject(cacheString, GameCardListCache.class);
            if (cache != null) {
                if (DateUtils.isToday(cache.getTime())) {
                    return cache;
                } else {
                    // An outdated cache is blanked so later reads skip parsing it.
                    ConfigData.save(String.format(ConfigKey.GAME_CARD_LIST_DATA, gamePackageName), "");
                }
            }
        }
        return null;
    }

    private List<Card> createNewCardList(int count) {
        // 初始化奖品池
        if (cardName == null || cardName.size() <= 0) {
            // Names are the keys of the reward icon map, loaded once per ViewModel.
            Map<String, Integer> rewardIconMap = CardConfig.get().getRewardIconMap();
            cardName = new ArrayList<>();
            cardName.addAll(rewardIconMap.keySet());
        }
        // 逐个创建卡片
        List<Card> result = new ArrayList<>();

        // Ids continue from a persisted counter that starts at 1000, so cards stay unique across
        // days; a stored 1000 with count 5 yields ids 1000 to 1004 and saves 1005.
        int maxCardId = ConfigData.getInt("app_key_max_card_id", 1000);

        // Passing the previous name lets getRandomName keep neighbouring cards from sharing a
        // name.
        String last = "";
        for (int i = 0; i < count; i++) {
            String name = getRandomName(cardName, last);
            Card card = createCard(maxCardId, name);
            last = name;
            result.add(card);
            maxCardId++;
        }
        ConfigData.save("app_key_max_card_id", maxCardId);
        return result;
    }

    private Card createCard(int maxCardId, String name) {
        Card card = new Card();
        card.setId(maxCardId);
        card.setName(name);
        card.setBingo(false);
        card.setToken(TNT.getScratchValue());
        card.setMoney(0.0d);
        return card;
    }

    private String getRandomName(List<String> cardName, String lastName) {
        // Math.random lies in [0, 1), so truncation gives 0 to size minus 1, and the clamps keep
        // the index in range. The list must not be empty: with size 0 the index becomes -1 and get
        // throws.
        double random = Math.random() * cardName.size();
        int index = (int) random;
        if (index < 0) {
            index = 0;
        }
        if (index >= cardName.size()) {
            index = cardName.size() - 1;
        }
        String name = cardName.get(index);
        // 与上一个名字相同时重新抽取，只有一个名字时无法避开
        if (TextUtils.equals(lastName, name) && cardName.size() > 1) {
            // Retries by recursion until a different name is drawn; with two names each retry
            // succeeds half the time.
            return getRandomName(cardName, lastName);
        }
        return name;
    }

}
