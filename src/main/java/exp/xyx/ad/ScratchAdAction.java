/*
 * Carries one scratch-card step: which action to take, the ad type and the card it concerns.
 */
package exp.xyx.ad;

import exp.xyx.base.scratch.bean.Card;

public class ScratchAdAction {
    /**
     * Values for action. setAction stores any int without checking it against these.
     */
    public static final int ACTION_SHOW_AD = 0;
    public static final int ACTION_PLAY_GAME = 1;
    public static final int ACTION_DISCARD = 2;
    private int action;
    private int adType;
    private Card mCard;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public Card getCard() {
        return mCard;
    }

    public void setCard(Card card) {
        this.mCard = card;
    }
}
