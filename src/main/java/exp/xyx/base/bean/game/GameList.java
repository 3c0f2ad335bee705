package exp.xyx.base.bean.game;

import java.util.List;

/**
 * The game list answer: {"games":[GamesBean,...]}.
 */
public class GameList {
    private List<GamesBean> games;

    public List<GamesBean> getGames() {
        return games;
    }
}
