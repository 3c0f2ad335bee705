/*
 * Models one scratch card: plain fields hold its id, name, amounts and lock and ad state, and
 * getList lazily builds six scratch cells. It takes six distinct reward icons from CardConfig,
 * skipping the one keyed by the card's own name. It then marks one or two random cells as matches
 * that show the card's own icon. Cards are equal by id alone, and copy makes a shallow copy that
 * shares the cell list.
 */
package exp.xyx.base.scratch.bean;

import exp.xyx.base.scratch.data.CardConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Card {

    private int id;
    private String name;
    private boolean canScratch; // 是否可以刮
    private long token;
    private boolean bingo;
    private double money;
    /**
     * Built by getList; null or any size other than six makes getList rebuild it, and copy shares
     * this list by reference.
     */
    private List<CardCell> mList;

    private boolean lock;
    private long lockTimeMillis;
    private boolean countDown;
    // 是否需要引导
    private boolean needGuided;
    // 广告是否播放完毕
    private boolean adAlreadyPlayed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCanScratch() {
        return canScratch;
    }

    public void setCanScratch(boolean canScratch) {
        this.canScratch = canScratch;
    }

    public long getToken() {
        return token;
    }

    public void setToken(long token) {
        this.token = token;
    }

    public boolean isBingo() {
        return bingo;
    }

    public void setBingo(boolean bingo) { this.bingo = bingo; }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) { this.money = money; }

    public boolean isLock() { return lock; }

    public void setLock(boolean lock) { this.lock = lock; }

    public long getLockTimeMillis() { return lockTimeMillis; }

    public void setLockTimeMillis(long lockTimeMillis) { this.lockTimeMillis = lockTimeMillis; }

    public boolean isCountDown() { return countDown; }

    public void setCountDown(boolean countDown) { this.countDown = countDown; }

    public boolean isNeedGuided() { return needGuided; }

    public void setNeedGuided(boolean needGuided) { this.needGuided = needGuided; }

    public boolean isAdAlreadyPlayed() { return adAlreadyPlayed; }

    public void setAdAlreadyPlayed(boolean adAlreadyPlayed) { this.adAlreadyPlayed = adAlreadyPlayed; }

    /**
     * Builds the cells once and returns the same list after that. (int)(random*3)+1 gives 1, 2 or
     * 3, and 3 is folded to 2, so one match cell comes up with chance 1/3 and two with 2/3; e.g.
     * random 0.8 gives (int)2.4 + 1 = 3, capped to 2.
     */
    public List<CardCell> getList() {
        if (mList == null || mList.size() != 6) {
            mList = new ArrayList<>();
            // None of these icons comes from this card's own name key, so only match cells show
            // the card's icon.
            List<Integer> list = CardConfig.getRandomScratchRewardArrayAndFilter(name, 6);
            int count = (int)(Math.random() * 3) + 1;
            if (count >= 3) {
                count = 2;
            }
            mList = createCellList(list, count);
        }
        return mList;
    }

    private void createList(List<Integer> list, int count) {
        int realCount = 0;
        while (realCount < count) {
            int index = (int)(Math.random() * list.size());
            if (index >= list.size()) {
                index = list.size() - 1;
            }
            if (list.get(index) == CardConfig.getScratchRewardItem(name)) { continue; }
            list.set(index, CardConfig.getScratchRewardItem(name));
            realCount++;
        }
    }

    /**
     * Cell i keeps items[i] unless i was picked as a match index, in which case it shows this
     * card's own reward icon; the result has the same size as items.
     */
    private List<CardCell> createCellList(List<Integer> items, int count) {
        List<CardCell> result = new ArrayList<>();
        List<Integer> matchIndexArray = new ArrayList<>();
        createRandomIndex(matchIndexArray, count, items.size());
        for (int i = 0; i < items.size(); i++) {
            Integer item = items.get(i);
            CardCell cardCell = new CardCell();
            cardCell.isMatchItem = matchIndexArray.contains(i);
            if (cardCell.isMatchItem) {
                cardCell.drawResId = CardConfig.getScratchRewardItem(name);
            } else {
                cardCell.drawResId = item;
            }
            result.add(cardCell);
        }
        return result;
    }

    /**
     * Retries on repeats until randomCount distinct indexes in [0, size) are held; randomCount
     * must not exceed size or the loop never ends, and randomCount <= 0 leaves the list empty.
     */
    private void createRandomIndex(List<Integer> arrays, int randomCount, int size) {
        arrays.clear();
        if (randomCount > 0) {
            while(arrays.size() < randomCount) {
                int index = (int)(Math.random() * size);
                if (index >= size) {
                    index = size - 1;
                }
                if (!arrays.contains(index)) {
                    arrays.add(index);
                }
            }
        }
    }

    /**
     * Only id is compared, whatever the other fields hold, matching hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Card card = (Card) o;
        return id == card.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * Each field is copied, but mList is the same List object, so both cards show the same cells
     * and a change made through either card's list appears in both.
     */
    public static Card copy(Card target) {
        Card copy = new Card();
        copy.id = target.id;
        copy.name = target.name;
        copy.canScratch = target.canScratch;
        copy.token = target.token;
        copy.bingo = target.bingo;
        copy.money = target.money;
        copy.mList = target.mList;
        copy.lock = target.lock;
        copy.lockTimeMillis = target.lockTimeMillis;
        copy.countDown = target.countDown;
        copy.needGuided = target.needGuided;
        copy.adAlreadyPlayed = target.adAlreadyPlayed;
        return copy;
    }

    /**
     * Cell shown on a card: a drawable resource id and a match flag, both set by Card in
     * createCellList.
     */
    public static class CardCell {

        private int drawResId;
        private boolean isMatchItem;

        public CardCell() {
        }

        public int getDrawResId() {
            return drawResId;
        }

        public boolean isMatchItem() {
            return isMatchItem;
        }
    }

}
