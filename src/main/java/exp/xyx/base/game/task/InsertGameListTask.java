/*
 * Inserts a list of game beans into the database: convert() maps each GamesBean to a Game with
 * GamesBeanToGameConvert, and work() passes the resulting list to GameDao.insertGames.
 */
package exp.xyx.base.game.task;

import exp.xyx.atemdata.DBData;
import exp.xyx.atemdata.helper.DBConvert;
import exp.xyx.atemdata.helper.DBTask;
import exp.xyx.atemdata.table.Game;
import exp.xyx.base.bean.game.GamesBean;
import exp.xyx.base.game.convert.GamesBeanToGameConvert;

import java.util.ArrayList;
import java.util.List;

public class InsertGameListTask implements DBTask.IUDConvertTask<List<GamesBean>, List<Game>> {

    private GamesBeanToGameConvert mConvert;

    public InsertGameListTask() {
        mConvert = new GamesBeanToGameConvert();
    }

    @Override
    public void work(List<Game> value) {
        DBData.GameDao().insertGames(value);
    }

    @Override
    public DBConvert<List<GamesBean>, List<Game>> convert() {
        return gamesBeans -> {
            List<Game> games = new ArrayList<>();
            // A null input yields an empty list rather than null, so work still receives a list.
            if (gamesBeans != null) {
                for (GamesBean gamesBean : gamesBeans) {
                    if (mConvert != null) {
                        games.add(mConvert.onConvert(gamesBean));
                    }
                }
            }
            return games;
        };
    }
}
