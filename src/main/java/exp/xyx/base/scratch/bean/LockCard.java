package exp.xyx.base.scratch.bean;

/**
 * A game card locked at the given time (stored as JSON per game package).
 */
public class LockCard {
    private int id;
    private long time;

    public LockCard(int id, long time) {
        this.id = id;
        this.time = time;
    }

    public int getId() {
        return id;
    }
}
