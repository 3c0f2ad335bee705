/*
 * Checks the database DAOs through DBWorkThread. write() runs an insert on the worker and waits
 * for its boolean result, returning the thread the result was delivered on; the query test also
 * records the names of its work and result threads. Together the tests show that results come back
 * on the main thread, that inserting a game with the same ID replaces its row, and that played
 * games keep one row each with the newest first.
 */
package exp.xyx.atemdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import exp.xyx.atemdata.helper.DBTask;
import exp.xyx.atemdata.helper.DBWorkThread;
import exp.xyx.atemdata.table.Game;
import exp.xyx.atemdata.table.GamePlayed;

@RunWith(RobolectricTestRunner.class)
public class DBDataTest {

    /**
     * Unlike a plain wait, this fails the test on timeout; results are posted to the main looper,
     * so the loop idles it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Writes on the worker thread; returns the thread the result arrived on. */
    private static <T> Thread write(T data, DBTask.IUDTask<T> work) throws InterruptedException {
        // A list is used as a holder, because the anonymous task can only capture an effectively
        // final local.
        List<Thread> resultThread = new ArrayList<>();
        DBWorkThread.get().start(data, new DBTask.IUDTask<T>() {
            @Override
            public void work(T param) {
                work.work(param);
            }

            @Override
            public void result(boolean result) {
                // The task's boolean result must be true for any write in these tests.
                assertTrue(result);
                resultThread.add(Thread.currentThread());
            }
        });
        await(() -> !resultThread.isEmpty());
        return resultThread.get(0);
    }

    private static Game game(long gameId, String pkg, String version) {
        Game game = new Game();
        game.setGameId(gameId);
        game.setGamePackageName(pkg);
        game.setGameName("name " + pkg);
        game.setGameVersion(version);
        // Fixed field values that are read back and compared in the first test.
        game.setGameVersionNum(7);
        game.setGameSupport64(true);
        game.setGameCategory(3);
        return game;
    }

    private static GamePlayed played(long gameId, String pkg, long lastPlayTime) {
        GamePlayed played = new GamePlayed();
        played.setGameId(gameId);
        played.setGamePackageName(pkg);
        played.setGameOpenCount(2);
        played.setGamePlayTime(5000);
        played.setGameLastPlayTime(lastPlayTime);
        return played;
    }

    @Test
    public void gameListIsStoredAndReadBackThroughTheWorkerThread() throws Exception {
        Thread resultThread = write(Arrays.asList(game(1, "a.pkg", "1.0"), game(2, "b.pkg", "1.0")),
                games -> DBData.GameDao().insertGames(games));
        // The insert result is delivered on the main looper's thread, not on the worker.
        assertSame(Looper.getMainLooper().getThread(), resultThread);
        // a later list with the same game replaces its row
        write(Arrays.asList(game(1, "a.pkg", "2.0")), games -> DBData.GameDao().insertGames(games));

        List<Game> read = new ArrayList<>();
        List<String> threads = new ArrayList<>();
        DBWorkThread.get().start("a.pkg", new DBTask.QTask<Game, String>() {
            @Override
            public Game work(String pkg) {
                threads.add(Thread.currentThread().getName());
                return DBData.GameDao().getGame(pkg);
            }

            @Override
            public void result(Game result) {
                threads.add(Thread.currentThread().getName());
                read.add(result);
            }
        });
        await(() -> !read.isEmpty());
        // work() runs on the thread named "dbWorkThread", and result() runs on the main thread.
        assertEquals(Arrays.asList("dbWorkThread", Looper.getMainLooper().getThread().getName()), threads);
        Game a = read.get(0);
        assertEquals(1, a.getGameId());
        assertEquals("name a.pkg", a.getGameName());
        // "2.0" comes from the second insert of game 1, so that insert replaced the row rather
        // than adding one.
        assertEquals("2.0", a.getGameVersion());
        assertEquals(7, a.getGameVersionNum());
        // isGameSupport32 and isGameInstalled were never set, so they read back false.
        assertTrue(a.isGameSupport64() && !a.isGameSupport32() && !a.isGameInstalled());
        assertEquals(3, a.getGameCategory());
    }

    @Test
    public void playedGamesKeepOneRowEachNewestFirst() throws Exception {
        write(played(1, "a.pkg", 1000), p -> DBData.GamePlayedDao().insertGames(p));
        write(played(2, "b.pkg", 2000), p -> DBData.GamePlayedDao().insertGames(p));
        // a.pkg is written a second time with a newer last-play time.
        write(played(1, "a.pkg", 3000), p -> DBData.GamePlayedDao().insertGames(p));

        LiveData<List<GamePlayed>> all = DBData.GamePlayedDao().queryAll();
        // The LiveData is only computed while it has an observer; the empty observer keeps it
        // active so that getValue fills in.
        all.observeForever(list -> { });
        await(() -> all.getValue() != null);
        List<GamePlayed> list = all.getValue();
        // Two rows, not three: the second a.pkg write replaced the first and moved to the front
        // with time 3000.
        assertEquals(2, list.size());
        assertEquals("a.pkg", list.get(0).getGamePackageName());
        assertEquals(3000, list.get(0).getGameLastPlayTime());
        // The open count stays 2 instead of adding up to 4, so a repeated write replaces the row's
        // values instead of merging them.
        assertEquals(2, list.get(0).getGameOpenCount());
        assertEquals(5000, list.get(0).getGamePlayTime());
        assertEquals("b.pkg", list.get(1).getGamePackageName());
    }
}
