/*
 * Drives GameData's preload against the server AppRun starts. It checks that the served game list
 * is written to the Room database with URLs under the server's base URL. It then stops the server
 * and checks that a second preload still fills the list LiveData from those stored rows. Each test
 * starts and stops its own server.
 */
package exp.xyx.base.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import exp.xyx.atemdata.DBData;
import exp.xyx.atemdata.table.Game;
import exp.xyx.base.bean.game.GamesBean;
import exp.xyx.base.main.AppRun;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class GameDataTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.startServer();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The stored row of a game, read off the main thread as Room wants. */
    private static Game stored(String pkg) throws Exception {
        // Room refuses queries on the main thread, which is the one the test runs on, so the read
        // goes through a FutureTask on a new thread. get() blocks until the row, or null, comes
        // back. A failed query is rethrown wrapped in ExecutionException.
        FutureTask<Game> read = new FutureTask<>(() -> DBData.GameDao().getGame(pkg));
        new Thread(read).start();
        return read.get();
    }

    @Test
    public void theGameListLandsInTheDatabaseAndItsStoredCopyIsServedWhenTheServerIsDown() throws Exception {
        String pkg = "game.example.fruitmerge";
        // An empty table at the start shows that the row found later was written by this preload.
        assertNull(stored(pkg));
        List<Boolean> loaded = new ArrayList<>();
        GameData.get().preLoad(loaded::add);
        assertTrue(AppRun.await(() -> !loaded.isEmpty()));
        // The callback must have fired exactly once, and with true.
        assertEquals(Arrays.asList(true), loaded);
        assertTrue(AppRun.await(() -> {
            // The lambda cannot throw checked exceptions, so a failed read becomes an
            // AssertionError. The rows are polled until both games exist.
            try {
                return stored("game.example.spacerun") != null && stored(pkg) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        Game game = stored(pkg);
        assertEquals(101, game.getGameId());
        assertEquals("Fruit Merge", game.getGameName());
        assertEquals(run.server.baseUrl() + "source/game/apk/" + pkg + ".apk", game.getGameUrl());
        assertEquals(run.server.baseUrl() + "source/image/icon.png", game.getGameIcon());
        // The image URLs are held as one comma-separated string, and this game has two of them.
        assertEquals(2, game.getGameImageUrl().split(",").length);

        run.server.stop();
        loaded.clear();
        // Clearing the value first means the await below only passes on a value set by this second
        // preload.
        GameData.get().getGameListLiveData().setValue(null);
        GameData.get().preLoad(loaded::add);
        assertTrue(AppRun.await(() -> !loaded.isEmpty() && GameData.get().getGameListLiveData().getValue() != null));
        assertEquals(Arrays.asList(true), loaded);
        List<GamesBean> games = GameData.get().getGameListLiveData().getValue();
        // Three stored games come back with the fruit game first, though the server is down.
        assertEquals(3, games.size());
        assertEquals(pkg, games.get(0).getGame().getPackageName());
    }
}
