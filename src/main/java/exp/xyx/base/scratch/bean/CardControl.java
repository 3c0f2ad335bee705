package exp.xyx.base.scratch.bean;

import java.util.List;

/**
 * Card show control, e.g. {"count":40,"data":[{"time":8,"cardsNum":13},...]}: each control's
 * time is the hour its window ends, cardsNum the cards it adds.
 */
public class CardControl {
    private int count;
    private List<Control> data;

    public List<Control> getData() {
        return data;
    }

    public static class Control {
        private int time;
        private int cardsNum;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getCardsNum() {
            return cardsNum;
        }

        public void setCardsNum(int cardsNum) {
            this.cardsNum = cardsNum;
        }
    }
}
