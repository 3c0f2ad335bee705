/*
 * Robolectric tests that run a game download end to end through DownloadInfoFactory, against the
 * local StandInServer and, for the stop case, a throttled MockWebServer. Each test builds a
 * GameParcelable from a GamePlayed row, attaches a Recorder as the download's status listener,
 * calls start(), and then polls with await. await keeps idling the main looper, because the
 * listener callbacks are posted there and only run when it is idled. The assertions check the
 * ordered event strings the Recorder collected. setUp starts a new server for every test, and
 * tearDown stops it afterwards.
 */
package exp.xyx.game.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import exp.xyx.atemdata.table.GamePlayed;
import exp.xyx.base.bean.GameParcelable;
import exp.xyx.core.CoreHelper;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private StandInServer server;

    /** What a screen's listener hears: "start", "progress d/t", "success", "installed", "failed", "interrupt". */
    static class Recorder implements DownloadImpl.OnDownloadStatusListener<DownloadAppInfo> {
        /**
         * Events are kept in arrival order because the tests check the first entry and exact
         * sequences. Each callback appends one string, and a progress entry carries its counts,
         * for example "progress 2048/4096".
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onDownloadStart(DownloadAppInfo info) {
            events.add("start");
        }

        @Override
        public void onDownloadProgress(DownloadAppInfo info, long downLoaded, long total) {
            events.add("progress " + downLoaded + "/" + total);
        }

        @Override
        public void onDownloadSuccess(DownloadAppInfo info) {
            events.add("success");
        }

        @Override
        public void onDownloadInstallSuccess(DownloadAppInfo info) {
            events.add("installed");
        }

        @Override
        public void onDownloadFailed(DownloadAppInfo info, Throwable error) {
            events.add("failed");
        }

        @Override
        public void onDownloadInterrupt(DownloadAppInfo info) {
            events.add("interrupt");
        }

        long count(String event) {
            // The match is exact, so counting "progress" gives 0, since every progress entry has
            // its numbers appended; count only the fixed event names.
            return events.stream().filter(event::equals).count();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The package name is used for both the package and the game name, and the URL points at the
     * APK to download.
     */
    private static GameParcelable game(String packageName, String apkUrl) {
        GamePlayed played = new GamePlayed();
        played.setGamePackageName(packageName);
        played.setGameName(packageName);
        played.setGameUrl(apkUrl);
        return GameParcelable.create(played);
    }

    /**
     * The listener is attached before start() so the first event can be recorded. The method
     * returns once until holds or the 10-second wait runs out, with the events heard up to then.
     */
    private static Recorder start(GameParcelable game, BooleanSupplier until) throws InterruptedException {
        DownloadInfo<DownloadAppInfo> download = DownloadInfoFactory.DownloadInfo(game);
        Recorder recorder = new Recorder();
        download.setOnDownloadStatusListener(recorder);
        download.start();
        await(until);
        return recorder;
    }

    /**
     * The loop runs for at most 10 seconds and never fails on timeout: it just returns and leaves
     * the asserts to fail. Every 10 ms it idles the main looper so that posted callbacks run on
     * the test thread.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The extra 100 ms and a final idle let events posted just after the condition turned true
        // reach the Recorder. Checks such as "exactly one success" therefore also see late
        // duplicates.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aGameDownloadsWithProgressAndInstalls() throws Exception {
        String pkg = "game.example.fruitmerge";
        GameParcelable game = game(pkg, server.baseUrl() + "source/game/apk/" + pkg + ".apk");
        // The expected size comes from the server's data file, so the final progress entry must
        // read "progress size/size", with that byte count on both sides.
        long size = new File(StandInServer.DATA_DIR, "source/game/apk/" + pkg + ".apk").length();
        assertFalse(CoreHelper.isAppInstalled(pkg));

        // Waiting on the installed state, rather than on success, lets the "installed" event
        // arrive before the asserts.
        Recorder recorder = start(game, () -> CoreHelper.isAppInstalled(pkg));

        assertEquals("start", recorder.events.get(0));
        assertTrue(recorder.events.toString(), recorder.events.contains("progress " + size + "/" + size));
        assertEquals(1, recorder.count("success"));
        assertEquals(1, recorder.count("installed"));
        assertEquals(0, recorder.count("failed"));
        assertTrue(CoreHelper.isAppInstalled(pkg));
    }

    @Test
    public void aMissingFileEndsInOneFailure() throws Exception {
        GameParcelable game = game("game.example.missing", server.baseUrl() + "source/game/apk/missing.apk");
        // The condition never holds, so the wait runs the full 10 seconds. The exact-list check
        // then also catches any event arriving after the failure, such as a second "failed".
        Recorder recorder = start(game, () -> false);

        assertEquals(List.of("start", "failed"), recorder.events);
        assertFalse(CoreHelper.isAppInstalled("game.example.missing"));
    }

    @Test
    public void stopEndsInOneInterrupt() throws Exception {
        MockWebServer slow = new MockWebServer();
        // The 64 KiB body is sent 4 KiB per 100 ms, which takes about 1.6 seconds, so the stop
        // below lands in the middle of the transfer.
        slow.enqueue(new MockResponse().setBody(new Buffer().write(new byte[64 * 1024]))
                .throttleBody(4 * 1024, 100, TimeUnit.MILLISECONDS));
        slow.start();
        try {
            GameParcelable game = game("game.example.slow", slow.url("/slow.apk").toString());
            // start() asks the factory again for the same game; this object is the one the test
            // polls for size and stops.
            DownloadInfo<DownloadAppInfo> download = DownloadInfoFactory.DownloadInfo(game);
            // Waiting for the first bytes makes sure the stop happens after the transfer has
            // begun, not before the request.
            Recorder recorder = start(game, () -> download.getDownloadCurrentSize() > 0);
            download.stop();
            await(() -> recorder.events.contains("interrupt"));

            assertEquals(1, recorder.count("interrupt"));
            // An interrupted download must not also report success or failure; the only completion
            // allowed is the single interrupt.
            assertEquals(0, recorder.count("failed") + recorder.count("success"));
        } finally {
            slow.shutdown();
        }
    }
}
