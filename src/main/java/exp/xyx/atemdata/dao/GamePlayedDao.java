package exp.xyx.atemdata.dao;

import androidx.lifecycle.LiveData;

import exp.xyx.atemdata.table.GamePlayed;

import java.util.List;

/**
 * Declares operations on GamePlayed rows. The LiveData results are delivered to observers, not
 * returned directly.
 */
public interface GamePlayedDao {

    void insertGames(List<GamePlayed> games);

    void insertGames(GamePlayed... games);

    void deleteGames(GamePlayed... games);

    void updateGame(GamePlayed... games);

    LiveData<List<GamePlayed>> queryAll();

    LiveData<GamePlayed> queryGamePlayedWithPkg(String pkgName);

    /**
     * Blocking look-up of the row holding this (game_id, game_package_name) key, or null.
     */
    GamePlayed queryGamePlayed(long gameId, String pkgName);
}
