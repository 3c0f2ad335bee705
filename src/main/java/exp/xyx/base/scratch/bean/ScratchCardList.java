package exp.xyx.base.scratch.bean;

import java.util.List;

/**
 * The server's scratch card list: each card's id and its CardConfig name.
 */
public class ScratchCardList {
    private List<ScratchCard> list;

    public List<ScratchCard> getList() {
        return list;
    }

    public static class ScratchCard {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
