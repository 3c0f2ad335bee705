/*
 * Holds the home game list for the whole app as a lazily created singleton. Lists come from one
 * CDN request whose callback fires on success, on cache, or with null on failure. processGameList
 * keeps only non-empty lists as currentGameList and posts them to the LiveData. preLoad runs the
 * request at app entry, and getGameList reuses the held list unless a refresh is requested.
 */
package exp.xyx.base.game;

import androidx.lifecycle.MutableLiveData;

import com.meta.net.cache.CacheStrategy;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;

import exp.xyx.atemdata.helper.DBWorkThread;
import exp.xyx.base.api.API;
import exp.xyx.base.bean.game.GameList;
import exp.xyx.base.bean.game.GamesBean;
import exp.xyx.base.game.task.InsertGameListTask;
import exp.xyx.base.init.OnLoadData;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏数据
 */
public class GameData {

    /**
     * volatile lets the double-checked lock in get() publish a fully built instance to other
     * threads.
     */
    private static volatile GameData instance;
    // 当前的游戏列表
    private GameList currentGameList;
    private MutableLiveData<List<GamesBean>> gameListLiveData;

    public static GameData get() {
        if (instance == null) {
            synchronized (GameData.class) {
                if (instance == null) {
                    instance = new GameData();
                }
            }
        }
        return instance;
    }

    /**
     * Created on first call; lists processed before it exists are still kept in currentGameList
     * but are not posted.
     */
    public MutableLiveData<List<GamesBean>> getGameListLiveData() {
        if (gameListLiveData == null) {
            gameListLiveData = new MutableLiveData<>();
        }
        return gameListLiveData;
    }


    /**
     * 进入app的预加载
     */
    public void preLoad(OnLoadData<Boolean> onLoadData) {
        getGameListFromAPI(gameList -> {
            //获取游戏列表
            processGameList(gameList);
            if (onLoadData != null) {
                // Reports true for any non-null list, even an empty one that processGameList
                // ignored.
                onLoadData.onData(gameList != null);
            }
        });
    }

    public void getGameList(boolean refresh) {
        // A non-empty list in memory is reused unless this is a refresh, so the network is hit
        // only on a refresh or when none is held.
        if (!refresh && isAvailable(currentGameList)) {
            processGameList(currentGameList);
        } else {
            // 获取游戏列表
            getGameListFromAPI(gameList -> {
                processGameList(gameList);
                // No list came back, so observers are still told the load has ended, with the
                // list already held, if any.
                if (!isAvailable(gameList) && gameListLiveData != null) {
                    gameListLiveData.postValue(isAvailable(currentGameList) ? currentGameList.getGames() : new ArrayList<>());
                }
            });
        }
    }

    /**
     * 获取游戏列表
     */
    private void getGameListFromAPI(OnLoadData<GameList> onLoadData) {
        // Each callback path passes its list to onLoadData, and only a successful network response
        // is also written to the database cache.
        HttpRequest.create(API.CDN().getGameList("https://cdn.example/source/game/a/gp/home_game_new.json"))
                .cacheStrategy(CacheStrategy.FAILED())
                .call(new OnRequestCallback<GameList>() {
                    @Override
                    public void onSuccess(GameList gameList) {
                        //获取游戏列表
                        if (onLoadData != null) {
                            onLoadData.onData(gameList);
                        }
                        saveGameListToDBCache(gameList);
                    }

                    @Override
                    public void onCache(GameList gameList) {
                        //获取游戏列表
                        if (onLoadData != null) {
                            onLoadData.onData(gameList);
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        //获取游戏列表
                        if (onLoadData != null) {
                            // A failure is reported as a null list, which isAvailable treats as
                            // not available.
                            onLoadData.onData(null);
                        }
                    }
                });
    }

    /**
     * 处理游戏列表
     */
    private void processGameList(GameList gameList) {
        if (isAvailable(gameList)) {
            // An empty or null list never replaces one already held; postValue lets this run on
            // any thread.
            this.currentGameList = gameList;
            if (gameListLiveData != null) {
                gameListLiveData.postValue(gameList.getGames());
            }
        }
    }

    /**
     * 是否可用
     */
    private boolean isAvailable(GameList gameList) {
        return gameList != null
                && gameList.getGames() != null
                && gameList.getGames().size() > 0;
    }

    /**
     * 保存游戏数据
     */
    private void saveGameListToDBCache(GameList gameList) {
        // Queues InsertGameListTask with the list's games on DBWorkThread.
        DBWorkThread.get().start(gameList.getGames(), new InsertGameListTask());
    }
}
