/*
 * Holds a card list and a long time value, both set only in the constructor and read through
 * getters.
 */
package exp.xyx.base.scratch.bean;

import java.util.List;

public class CardListCache {

    private List<Card> data;
    private long time;

    public CardListCache(List<Card> data, long time) {
        this.data = data;
        this.time = time;
    }

    public List<Card> getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

}
