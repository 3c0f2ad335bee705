/*
 * Exercises MainActivity's game tab against the server AppRun starts. It covers listing the served
 * games, refreshing by a pull, opening a detail, downloading and launching a game, retrying a
 * failed download, and the play prompt after an install. Robolectric records the activities the
 * app starts instead of running them. nextStarted picks their intents off the shadow application,
 * and the test builds the next screen itself from each intent. setUp records the home card guide
 * as already shown before any screen opens.
 */
package exp.xyx.base.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowApplication;

import exp.xyx.atemdata.DBData;
import exp.xyx.atemdata.table.GamePlayed;
import exp.xyx.base.R;
import exp.xyx.base.bean.GameParcelable;
import exp.xyx.base.detail.GameDetailActivity;
import exp.xyx.base.game.download.DownloadStatus;
import exp.xyx.base.main.AppRun;
import exp.xyx.base.main.MainActivity;
import exp.xyx.base.other.PlayGameTipsActivity;
import exp.xyx.core.CoreHelper;
import exp.xyx.start.GameStartActivity;
import exp.xyx.tools.ConfigData;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class GameTabTest {
    /**
     * Package of the first listed game, used for its APK URL and for the install check.
     */
    private static final String FRUIT = "game.example.fruitmerge";
    private AppRun run;
    private ShadowApplication app;
    /**
     * Set by gameTab, so a test can later destroy that same main screen.
     */
    private ActivityController<MainActivity> screen;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        run = AppRun.startServer();
        app = shadowOf(RuntimeEnvironment.getApplication());
        ConfigData.save("home_card_guide_shown", true);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static List<String> texts(Activity activity, int id) {
        View view = activity.findViewById(id);
        // An empty list when the view is not laid out yet lets await keep polling instead of
        // failing on null.
        return view == null ? List.of() : AppRun.visibleTexts(view);
    }

    /** The main screen on its game tab, with the server's games listed. */
    private MainActivity gameTab() {
        screen = AppRun.launch(null);
        MainActivity main = screen.get();
        ((RadioButton) main.findViewById(R.id.rbtnAppGame)).performClick();
        // Returns only once the first served game's name shows in the list, so callers can click
        // its rows.
        assertTrue(AppRun.await(() -> texts(main, R.id.recycler_game_list).contains("Fruit Merge")));
        return main;
    }

    private static void clickFirst(RecyclerView list) {
        // The holder for position 0 exists only after the RecyclerView has laid out that row.
        // Clicking earlier would dereference null.
        assertTrue(AppRun.await(() -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private Intent nextStarted(Class<?> type) {
        // Pops started intents and drops those for other classes until one for the given class
        // appears. Dropped intents are gone, so a test expecting two classes must ask for them in
        // the order they start.
        AtomicReference<Intent> found = new AtomicReference<>();
        assertTrue(type.getName(), AppRun.await(() -> {
            Intent next;
            while ((next = app.getNextStartedActivity()) != null) {
                if (type.getName().equals(next.getComponent().getClassName())) {
                    found.set(next);
                    return true;
                }
            }
            return false;
        }));
        return found.get();
    }

    /** A pull on the game tab, as the finger would start it; true once its spinner stops. */
    private static boolean refreshEnds(MainActivity main) throws Exception {
        SwipeRefreshLayout swipe = main.findViewById(R.id.main_swipe);
        // setRefreshing(true) only shows the spinner and does not call the listener. The private
        // mListener field is therefore read by reflection and invoked as a pull would. The result
        // is whether the spinner is turned off within the await.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return AppRun.await(() -> !swipe.isRefreshing());
    }

    @Test
    public void theLibraryListsTheServerGamesRefreshesAndOpensADetail() throws Exception {
        MainActivity main = gameTab();
        assertTrue(texts(main, R.id.recycler_game_list).containsAll(List.of("Brick Breaker", "Space Run")));
        // the pull asks the server for the list again
        String listRequest = "GET /source/game/a/gp/home_game_new.json";
        // The list requests are counted before the pull, so the check after it needs at least one
        // new request rather than any.
        long asked = run.server.requests().stream().filter(listRequest::equals).count();
        assertTrue(refreshEnds(main));
        assertTrue(run.server.requests().stream().filter(listRequest::equals).count() > asked);

        RecyclerView list = main.findViewById(R.id.recycler_game_list);
        clickFirst(list);
        Intent open = nextStarted(GameDetailActivity.class);
        // Building the detail from the very intent the click started gives it the clicked game's
        // extras.
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, open).setup().get();
        assertTrue(AppRun.await(() -> "Fruit Merge".equals(((TextView) detail.findViewById(R.id.tv_game_detail_name)).getText().toString())));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_covers).getVisibility());
        assertTrue(AppRun.await(() -> run.server.requests().contains("GET /source/image/icon.png")));
        // each of its two covers is fetched and shown, as wide as its height allows
        ViewGroup covers = detail.findViewById(R.id.ll_covers);
        assertTrue(AppRun.awaitDrawn(detail, () -> run.server.requests().containsAll(
                List.of("GET /source/image/cover_1.png", "GET /source/image/cover_2.png"))));
        // Covers are checked by child index 0 and 1, one per cover image requested above.
        for (int i = 0; i < 2; i++) {
            ImageView cover = (ImageView) covers.getChildAt(i);
            assertTrue(AppRun.awaitDrawn(detail, () -> cover.getWidth() > 0 && cover.getDrawable() != null));
        }

        // the Kotlin MainActivity shows the same library
        Activity other = Robolectric.buildActivity(exp.xyx.base.main.activity.MainActivity.class).setup().get();
        // The fully qualified name keeps this activity apart from the imported MainActivity of
        // exp.xyx.base.main.
        assertTrue(AppRun.await(() -> texts(other, R.id.recycler_game_list).contains("Fruit Merge")));
    }

    @Test
    public void aRefreshEndsWhenTheServerHasNoGameList() throws Exception {
        // Stops the setUp server and serves a copy of the data without the game list file, so the
        // refresh's list request finds nothing.
        run.stop();
        Path data = AppRun.copyOfData(folder.getRoot().toPath());
        Files.delete(data.resolve("source/game/a/gp/home_game_new.json"));
        run = AppRun.startServer(data);
        MainActivity main = AppRun.launch(null).get();
        ((RadioButton) main.findViewById(R.id.rbtnAppGame)).performClick();
        assertTrue(AppRun.await(() -> main.findViewById(R.id.main_swipe) != null));
        // Passes only if the spinner is turned off even though the list could not be fetched.
        assertTrue(refreshEnds(main));
    }

    @Test
    public void playDownloadsInstallsRecordsAndLaunchesTheGame() throws Exception {
        // The DownloadStatus singleton's private listener list is read by reflection and its size
        // noted before any screen opens. The same list object is read again after the main screen
        // is destroyed.
        Field listeners = DownloadStatus.class.getDeclaredField("mOnDownloadListenerList");
        listeners.setAccessible(true);
        List<?> progressViews = (List<?>) listeners.get(DownloadStatus.getInstance());
        int before = progressViews.size();
        MainActivity main = gameTab();
        clickFirst(main.findViewById(R.id.recycler_game_list));
        Intent open = nextStarted(GameDetailActivity.class);
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, open).setup().get();
        AppRun.run(200);

        AppRun.tap(detail.findViewById(R.id.load_progress_view));
        // The download counts as done once CoreHelper reports the package installed.
        assertTrue(AppRun.await(() -> CoreHelper.isAppInstalled(FRUIT)));
        nextStarted(GameStartActivity.class);
        // The detail finishes itself after starting the game.
        assertTrue(AppRun.await(detail::isFinishing));

        // the game is recorded as played: it shows in the recent row; its detail's PLAY launches it
        RecyclerView recent = main.findViewById(R.id.recycler_main_played);
        // One played game gives the recent row exactly one item.
        assertTrue(AppRun.await(() -> recent.getAdapter().getItemCount() == 1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.app_bar_layout_main).getVisibility());
        // A second detail built from the same intent now finds the game installed, and the same
        // tap starts the game.
        GameDetailActivity again = Robolectric.buildActivity(GameDetailActivity.class, open).setup().get();
        AppRun.run(200);
        AppRun.tap(again.findViewById(R.id.load_progress_view));
        nextStarted(GameStartActivity.class);

        // the recent row's progress views stop listening once the main screen is destroyed
        assertTrue(progressViews.size() > before);
        screen.pause().stop().destroy();
        assertEquals(before, progressViews.size());
    }

    @Test
    public void aFailedDownloadOffersAReloadThatRetries() {
        // A played-game record pointing at an APK the server lacks, so its download fails. The
        // detail is opened directly from an intent carrying it under "game_info".
        GamePlayed broken = new GamePlayed();
        broken.setGamePackageName("game.example.broken");
        broken.setGameName("Broken");
        broken.setGameUrl(run.server.baseUrl() + "source/game/apk/missing.apk");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("game_info", GameParcelable.create(broken));
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, open).setup().get();
        AppRun.run(200);

        AppRun.tap(detail.findViewById(R.id.load_progress_view));
        View failed = detail.findViewById(R.id.lin_load_failed);
        assertTrue(AppRun.awaitDrawn(detail, () -> failed.getVisibility() == View.VISIBLE));
        detail.findViewById(R.id.tv_failed_reload).performClick();
        // Reload hides the failure view at once. The await below sees it again after the second
        // attempt fails.
        assertEquals(View.GONE, failed.getVisibility());
        assertTrue(AppRun.awaitDrawn(detail, () -> failed.getVisibility() == View.VISIBLE));
        // Exactly two requests for the missing APK: one from the tap and one from the reload.
        assertEquals(2, run.server.requests().stream().filter("GET /source/game/apk/missing.apk"::equals).count());
    }

    @Test
    public void aGameThatInstallsWhileOnTheMainScreenOffersPlayAndLater() {
        MainActivity main = gameTab();
        GamePlayed fruit = new GamePlayed();
        fruit.setGamePackageName(FRUIT);
        fruit.setGameName("Fruit Merge");
        fruit.setGameUrl(run.server.baseUrl() + "source/game/apk/" + FRUIT + ".apk");
        // Starts the download directly while the main screen is in front, without going through a
        // detail screen.
        exp.xyx.game.download.DownloadInfoFactory.DownloadInfo(GameParcelable.create(fruit)).start();

        Intent tip = nextStarted(PlayGameTipsActivity.class);
        PlayGameTipsActivity dialog = Robolectric.buildActivity(PlayGameTipsActivity.class, tip).setup().get();
        assertEquals("Play", ((TextView) dialog.findViewById(R.id.tvAppPlay)).getText().toString());
        assertEquals("Later", ((TextView) dialog.findViewById(R.id.tvAppPlayLater)).getText().toString());
        dialog.findViewById(R.id.tvAppPlayLater).performClick();
        // Later finishes only the tips dialog, and the main screen underneath stays.
        assertTrue(dialog.isFinishing());
        assertFalse(main.isFinishing());

        // A fresh dialog from the same intent tests the other button: Play starts the game's start
        // activity.
        dialog = Robolectric.buildActivity(PlayGameTipsActivity.class, tip).setup().get();
        dialog.findViewById(R.id.tvAppPlay).performClick();
        nextStarted(GameStartActivity.class);
    }
}
