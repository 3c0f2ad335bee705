/*
 * Room DAO for the game table, with rows looked up by the game_id column. The LiveData queries
 * re-emit when the table changes, while getGame runs synchronously and returns null when no row
 * matches.
 */
package exp.xyx.atemdata.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import exp.xyx.atemdata.table.Game;

import java.util.List;

/**
 * <p>
 * Dao
 * </p>
 */
@Dao
public interface GameDao {

    @Query("SELECT * FROM game")
    LiveData<List<Game>> getAll();

    @Query("SELECT * FROM game WHERE game_id = :gameId LIMIT 1")
    Game getGame(@NonNull String gameId);

    @Query("SELECT * FROM game WHERE game_id = :gameId LIMIT 1")
    LiveData<Game> getGameUseLiveData(@NonNull String gameId);

    /**
     * Rows that conflict with an existing key are skipped silently, so inserting again never
     * overwrites a stored game; use updateGames to change one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertGames(Game... games);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertGames(List<Game> games);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateGames(Game... games);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateGames(List<Game> games);
}
