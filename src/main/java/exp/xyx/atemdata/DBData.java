/*
 * Holds the process-wide Room database and hands out its DAOs. init must run before either getter,
 * which otherwise throws ExceptionInInitializerError.
 */
package exp.xyx.atemdata;

import android.app.Application;

import androidx.room.Room;

import exp.xyx.atemdata.dao.GameDao;
import exp.xyx.atemdata.dao.GamePlayedDao;
import exp.xyx.atemdata.database.GameDataBase;

public class DBData {
    private static volatile GameDataBase gameDataBase;
    private static final Object GAME_DATA_BASE_LOCK = new Object();

    public static void init(Application application) {
        createGameDataBase(application);
    }

    /**
     * The synchronized method and the inner lock both guard creation, so concurrent or repeated
     * init calls build the "a_g_c_db" database only once. Application arguments passed to later
     * calls are ignored.
     */
    private synchronized static void createGameDataBase(Application application) {
        if (null == gameDataBase) {
            synchronized (GAME_DATA_BASE_LOCK) {
                if (null == gameDataBase) {
                    gameDataBase = Room.databaseBuilder(application, GameDataBase.class, "a_g_c_db")
                            .build();
                }
            }
        }
    }

    public static GameDao GameDao() {
        if (null == gameDataBase)
            throw new ExceptionInInitializerError("You must first call init(Application) method!");
        return gameDataBase.game();
    }

    public static GamePlayedDao GamePlayedDao() {
        if (null == gameDataBase)
            throw new ExceptionInInitializerError("You must first call init(Application) method!");
        return gameDataBase.gamePlayed();
    }
}
