package exp.xyx.base.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import exp.xyx.atemdata.DBData;
import exp.xyx.atemdata.table.GamePlayed;
import exp.xyx.base.R;
import exp.xyx.base.bean.GameParcelable;
import exp.xyx.base.detail.GameDetailActivity;
import exp.xyx.base.splash.SplashFragment;
import exp.xyx.tools.ConfigData;
import exp.xyx.user.Wallet;

/**
 * With lazy loading on, the application is created only when startServer asks for it, after the
 * server setting is already in place.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MainScreenTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.startServer();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * True once the fragment manager holds no SplashFragment; the splash leaves asynchronously, so
     * callers poll this through await.
     */
    private static boolean splashGone(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SplashFragment);
    }

    @Test
    public void theLauncherEndsOnTheMainScreenWithBalancesAndTabs() {
        // The wallet is filled before launch, and the header is expected to show 1200 grouped as
        // "1,200" and 2.5 with two decimals as "2.50".
        Wallet.get().addToken(1200);
        Wallet.get().addMoney(2.5);
        MainActivity main = AppRun.launch(null).get();

        // Both conditions are polled together, because the header's texts can still change after
        // the splash has gone; visibleTexts counts only views that are shown and inside the
        // window.
        assertTrue(AppRun.await(() -> splashGone(main)
                && AppRun.visibleTexts(main.findViewById(R.id.llAppHomeHeader)).containsAll(List.of("1,200", "2.50"))));
        List<String> texts = AppRun.visibleTexts(main.getWindow().getDecorView());
        // The collected texts are the failure message, so a failing run prints what the screen
        // actually showed.
        assertTrue(texts.toString(), texts.containsAll(List.of("Cards", "Games")));
        assertTrue(((RadioButton) main.findViewById(R.id.rbtnAppIndex)).isChecked());

        ((RadioButton) main.findViewById(R.id.rbtnAppGame)).performClick();
        // The flag is read with a default of false, so the assertion fails if the click stored
        // nothing.
        assertTrue(ConfigData.getBoolean("app_key_game_tab_checked", false));
    }

    private static GameParcelable openedDetail() {
        // A one-element array lets the lambda hand the found intent out.
        Intent[] detail = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so any intents started before the
        // detail screen are consumed and skipped while waiting.
        assertTrue(AppRun.await(() -> (detail[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && GameDetailActivity.class.getName().equals(detail[0].getComponent().getClassName())));
        return detail[0].getParcelableExtra("game_info");
    }

    @Test
    public void aLaunchFromTheGameOpensItsDetail() throws InterruptedException {
        // Two played games with distinct ids and package names, so each launch extra can be
        // matched to exactly one row.
        GamePlayed played = new GamePlayed();
        played.setGameId(7);
        played.setGamePackageName("game.example.spacerun");
        played.setGameName("Space Run");
        GamePlayed other = new GamePlayed();
        other.setGameId(8);
        other.setGamePackageName("game.example.brickbreaker");
        other.setGameName("Brick Breaker");
        // The insert runs on its own thread and is joined, so both rows exist before the first
        // launch.
        Thread insert = new Thread(() -> DBData.GamePlayedDao().insertGames(played, other));
        insert.start();
        insert.join();

        // The extra carries a package name, which the screen matches against the played games.
        ActivityController<MainActivity> main = AppRun.launch(new Intent().putExtra("game_float_package_name", "game.example.spacerun"));
        assertEquals("Space Run", openedDetail().getGameName());
        // the same screen, back from another game, opens that game's detail
        main.newIntent(new Intent().putExtra("game_float_package_name", "game.example.brickbreaker"));
        assertEquals("Brick Breaker", openedDetail().getGameName());

        // a game that was never played opens no empty detail screen
        AppRun.launch(new Intent().putExtra("game_float_package_name", "game.example.unknown"));
        // One second of the app's clock gives any delayed start time to happen; the loop then
        // drains every recorded intent, and the earlier detail intents were already consumed by
        // openedDetail.
        AppRun.run(1000);
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void aPushWithPushData1SelectsTheGameTab() {
        // The bundle carries a message id along with push_data "1", and is added to the launch
        // intent as extras.
        Bundle push = new Bundle();
        push.putString("google.message_id", "0:1");
        push.putString("push_data", "1");
        MainActivity main = AppRun.launch(new Intent().putExtras(push)).get();

        assertTrue(AppRun.await(() -> ((RadioButton) main.findViewById(R.id.rbtnAppGame)).isChecked()));
    }
}
