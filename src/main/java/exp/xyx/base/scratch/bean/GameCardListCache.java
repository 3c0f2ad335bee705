/*
 * Holds a game package name, a card list and a long time value, all set once in the constructor
 * with getters only.
 */
package exp.xyx.base.scratch.bean;

import java.util.List;

public class GameCardListCache {

    private String gamePackageName;
    private List<Card> data;
    private long time;

    public GameCardListCache(String gamePackageName, List<Card> data, long time) {
        this.gamePackageName = gamePackageName;
        this.data = data;
        this.time = time;
    }

    public String getGamePackageName() {
        return gamePackageName;
    }

    public List<Card> getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

}
