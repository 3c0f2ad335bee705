/*
 * Declares a Room database with two DAO accessors. A concrete subclass builds the open helper and
 * supplies the DAO instances.
 */
package exp.xyx.atemdata.database;

import androidx.room.RoomDatabase;

import exp.xyx.atemdata.dao.GameDao;
import exp.xyx.atemdata.dao.GamePlayedDao;

public abstract class GameDataBase extends RoomDatabase {

    public abstract GameDao game();

    public abstract GamePlayedDao gamePlayed();

}
