package exp.xyx.base.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import exp.xyx.atemdata.DBData;
import exp.xyx.atemdata.table.Game;
import exp.xyx.base.bean.game.GamesBean;
import exp.xyx.basic.app.BasicApp;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(BasicApp.SERVER_SETTING, server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(BasicApp.SERVER_SETTING);
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The stored row of a game, read off the main thread as Room wants. */
    private static Game stored(String pkg) throws Exception {
        FutureTask<Game> read = new FutureTask<>(() -> DBData.GameDao().getGame(pkg));
        new Thread(read).start();
        return read.get();
    }

    @Test
    public void theGameListLandsInTheDatabaseAndItsStoredCopyIsServedWhenTheServerIsDown() throws Exception {
        String pkg = "game.example.fruitmerge";
        assertNull(stored(pkg));
        List<Boolean> loaded = new ArrayList<>();
        GameData.get().preLoad(loaded::add);
        await(() -> !loaded.isEmpty());
        assertEquals(Arrays.asList(true), loaded);
        await(() -> {
            try {
                return stored("game.example.spacerun") != null && stored(pkg) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Game game = stored(pkg);
        assertEquals(101, game.getGameId());
        assertEquals("Fruit Merge", game.getGameName());
        assertEquals(server.baseUrl() + "source/game/apk/" + pkg + ".apk", game.getGameUrl());
        assertEquals(server.baseUrl() + "source/image/icon.png", game.getGameIcon());
        assertEquals(2, game.getGameImageUrl().split(",").length);

        server.stop();
        loaded.clear();
        GameData.get().getGameListLiveData().setValue(null);
        GameData.get().preLoad(loaded::add);
        await(() -> !loaded.isEmpty() && GameData.get().getGameListLiveData().getValue() != null);
        assertEquals(Arrays.asList(true), loaded);
        List<GamesBean> games = GameData.get().getGameListLiveData().getValue();
        assertEquals(3, games.size());
        assertEquals(pkg, games.get(0).getGame().getPackageName());
    }
}
