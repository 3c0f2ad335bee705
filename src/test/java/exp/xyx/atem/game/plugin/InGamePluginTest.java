/*
 * Drives the in-game plugin through a real game launch under Robolectric. setUp starts AppRun's
 * server, hands a game APK to the engine, accepts its install and waits for Loader to complete
 * before running the clock. launchGame starts the game the way the app does and builds
 * GameActivity from the recorded intent; shown() finds an overlay view added to the game's window
 * manager. The tests check the analytics events the server received, the ConfigData keys the
 * plugin writes, the float menu's drag and exit flow, and the float ball's play-time reward.
 */
package exp.xyx.atem.game.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import bridge.base.Loader;
import bridge.call.InstallManager;
import bridge.call.MActivityManager;
import bridge.call.MetaCore;
import engine.GameActivity;
import exp.xyx.atem.game.plugin.ball.GameFloatBall;
import exp.xyx.atem.game.plugin.ball.GameFloatBallReward;
import exp.xyx.atem.game.plugin.guide.GameFloatBallGuide;
import exp.xyx.atem.game.plugin.menu.GameExitDialog;
import exp.xyx.atem.game.plugin.menu.GameFloatMenu;
import exp.xyx.base.R;
import exp.xyx.base.main.AppRun;
import exp.xyx.tools.ConfigData;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class InGamePluginTest {
    /**
     * Used as the APK file name, the expected extra and part of a ConfigData key.
     */
    private static final String PKG = "game.example.brickbreaker";
    private AppRun run;

    @Before
    public void setUp() throws Throwable {
        run = AppRun.startServer();
        // The signature passed here must match the one given to InstallManager.accept on the next
        // line.
        engine.MetaCore.handOver(PKG, new File("stubs/server/data/source/game/apk/" + PKG + ".apk"), "sig");
        assertTrue(InstallManager.accept(PKG, "sig"));
        // the engine has loaded and the plugin's delegates are registered
        assertTrue(AppRun.await(Loader.inst::isComplete));
        // Runs the clock 100 ms past loading, so that work posted at startup settles before a test
        // begins.
        AppRun.run(100);
    }

    @After
    public void tearDown() {
        // Stops AppRun's server, so that each test starts its own.
        run.stop();
    }

    /** The game started through the engine as GameStartActivity starts it. */
    private static ActivityController<GameActivity> launchGame() throws Throwable {
        // Robolectric records started activities instead of launching them; the intent is fetched
        // back and GameActivity is built from it, with setup() running create, start and resume.
        MActivityManager.startActivity(MetaCore.getLaunchIntent(PKG, 0), 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(GameActivity.class, started).setup();
    }

    /** The overlay of this type that the game's window manager shows, or null. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(ActivityController<GameActivity> game, Class<T> type) {
        // The shadow lists every view added through this window manager; the first instance of the
        // requested type is returned.
        ShadowWindowManagerImpl windows = Shadow.extract(game.get().getWindowManager());
        return (T) windows.getViews().stream().filter(type::isInstance).findFirst().orElse(null);
    }

    private List<String> events() {
        // The regex keeps only the value of "kind" in each recorded event; a string without that
        // key passes through unchanged.
        return run.server.events().stream().map(e -> e.replaceAll(".*\"kind\":\"([^\"]*)\".*", "$1"))
                .collect(Collectors.toList());
    }

    @Test
    public void aGameSendsPlayTimeAndItsMenuLeadsBackToTheGameDetail() throws Throwable {
        ActivityController<GameActivity> game = launchGame();
        assertTrue(AppRun.await(() -> events().containsAll(List.of("event_game_start_application", "event_game_start_activity"))));
        // Running the clock 2.5 s gets past the 2-second mark that the two-second event needs.
        AppRun.run(2500);
        assertTrue(AppRun.await(() -> events().contains("event_game_start_two_second")));

        // the float menu shows while the game is in front; the ball guide shows once
        GameFloatMenu menu = shown(game, GameFloatMenu.class);
        assertTrue(menu.isAttachedToWindow());
        assertTrue(shown(game, GameFloatBallGuide.class) != null);
        // The guide counter is 1 after its first showing; the second test presets it to 3 so that
        // no guide appears.
        assertEquals(1, ConfigData.getInt("show_game_float_guide", 0));
        assertEquals(PKG, ConfigData.getString("event_last_leave_pkg", ""));
        assertTrue(ConfigData.getBoolean("event_check_last_leave_pkg", false));
        // Pausing removes the menu from the window manager and resuming adds it again, which is
        // why it is looked up again below.
        game.pause();
        assertEquals(null, shown(game, GameFloatMenu.class));
        game.resume();

        // the menu is dragged away from the left edge
        menu = shown(game, GameFloatMenu.class);
        long now = SystemClock.uptimeMillis();
        // The finger moves from (10,10) to (110,60), a horizontal shift of 100, so x ends at 100
        // when the menu started at the left edge, x = 0.
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 110, 60, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 110, 60, 0));
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) menu.getLayoutParams();
        assertEquals(100, at.x);

        // Tapping the menu opens the exit dialog as another overlay.
        AppRun.tap(shown(game, GameFloatMenu.class));
        GameExitDialog exit = shown(game, GameExitDialog.class);
        exit.findViewById(R.id.tv_dialog_done).performClick();
        // Its done button starts MainActivity with the game's package as an extra and finishes the
        // game activity.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("exp.xyx.base.main.MainActivity", home.getComponent().getClassName());
        assertEquals(PKG, home.getStringExtra("game_float_package_name"));
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void theFloatBallCountsPlayTimeToItsRewardAndGuidesKeepTheirLimit() throws Throwable {
        // Saving 3 showings beforehand keeps the guide hidden on this launch, as the assert below
        // checks.
        ConfigData.save("show_game_float_guide", 3);
        ActivityController<GameActivity> game = launchGame();
        assertTrue(shown(game, GameFloatBall.class) != null);
        assertTrue(shown(game, GameFloatBallGuide.class) == null);

        // Runs 5 minutes plus 500 ms; the stored session time must be at least 295000 ms, which
        // allows 5 seconds of slack against the full 300000.
        AppRun.run(TimeUnit.MINUTES.toMillis(5) + 500);
        assertTrue(ConfigData.getLong("game_play_session_time_" + PKG, 0) >= 295000);
        assertTrue(shown(game, GameFloatBallReward.class) != null);
    }
}
