/*
 * Mutable holder for a card list plus a new-cards flag and a count, each set on its own by a
 * setter, so no code keeps the flag and count in agreement; data stays null until setData.
 */
package exp.xyx.base.scratch.bean;

import java.util.List;

public class RewardCardList {

    private List<Card> data;
    private boolean hasNewCards; // 是否有新增卡片
    private int newCardsCount;

    public RewardCardList() {
    }

    public List<Card> getData() {
        return data;
    }

    public void setData(List<Card> data) {
        this.data = data;
    }

    public boolean isHasNewCards() {
        return hasNewCards;
    }

    public void setHasNewCards(boolean hasNewCards) {
        this.hasNewCards = hasNewCards;
    }

    public int getNewCardsCount() {
        return newCardsCount;
    }

    public void setNewCardsCount(int newCardsCount) {
        this.newCardsCount = newCardsCount;
    }
}
