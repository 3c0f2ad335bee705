/*
 * Launches MainActivity as a fresh install and walks through the main screen's first-use guides.
 * These are the scratch tutorial with the login guide after it, the game-tab popup, and the
 * recent-games overlay. Guide state lives in ConfigData, so tests seed keys there (shown flag,
 * card count, first-open time, last left game) to set up each case and read keys to see what the
 * app recorded. Within each test, a later launch checks that a finished guide does not come back.
 */
package exp.xyx.base.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import java.util.List;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import exp.xyx.base.R;
import exp.xyx.base.main.AppRun;
import exp.xyx.base.main.MainActivity;
import exp.xyx.base.splash.SplashFragment;
import exp.xyx.tools.ConfigData;
import exp.xyx.user.Wallet;

/** The new-user guides of the main screen, as a first launch meets them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class GuidesTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.startServer();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Launches the launcher and lets the splash finish. */
    private static ActivityController<MainActivity> launch() {
        // Returns only once no SplashFragment remains among the main screen's fragments.
        ActivityController<MainActivity> controller = AppRun.launch(null);
        MainActivity main = controller.get();
        assertTrue(AppRun.await(() -> main.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof SplashFragment)));
        return controller;
    }

    private static ScratchCardGuideFragment tutorial(MainActivity main) {
        // Null when the tutorial fragment is not attached, so callers can await both its arrival
        // and its removal.
        return (ScratchCardGuideFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ScratchCardGuideFragment).findFirst().orElse(null);
    }

    private static LoginGuideFragment loginGuide(MainActivity main) {
        // The login guide is found by its tag "login_guide", so null means it is not attached.
        return (LoginGuideFragment) main.getSupportFragmentManager().findFragmentByTag("login_guide");
    }

    /** Draws the window once, as the display does on each frame (Robolectric doesn't draw). */
    private static void drawFrame(View window) {
        // The bitmap takes the window's size, so the window must be laid out first. A zero width
        // or height makes createBitmap throw.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** A finger wiping the card row by row, with the window drawn as it goes. */
    private static void scratch(View layer) {
        View window = layer.getRootView();
        // All events share one time stamp t.
        long t = SystemClock.uptimeMillis();
        float w = layer.getWidth(), h = layer.getHeight();
        drawFrame(window);
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Each pass runs from the right edge at y to the left edge 20 px lower, then steps down 40
        // px. Coordinates are local to the layer, since events go straight to it. A 200 px tall
        // layer gets passes at y = 0, 40, 80, 120, 160 and 200, six in all.
        for (float y = 0; y <= h; y += 40) {
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w, y, 0));
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y + 20, 0));
            drawFrame(window);
        }
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w, h, 0));
    }

    /** The overlay guides of BaseGuideView are added to the window's decor view. */
    private static View overlay(MainActivity main, int id) {
        return main.getWindow().getDecorView().findViewById(id);
    }

    /** What the in-game plugin writes while a game is in front, then the way back to the main screen. */
    private static void playAndLeaveGame(ActivityController<MainActivity> controller) {
        // The screen is stopped while the two keys are written, as while a game is in front. It is
        // then restarted and resumed, which is when the tests expect the overlay.
        controller.pause().stop();
        ConfigData.save("event_last_leave_pkg", "game.example.spacerun");
        ConfigData.save("event_check_last_leave_pkg", true);
        controller.restart().resume();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the scratch layer counts the cleared pixels of its mask
    public void theScratchTutorialRewards1000TokensOnceAndThenLeavesForGood() {
        ActivityController<MainActivity> first = launch();
        MainActivity main = first.get();
        // Waits for the tutorial fragment together with its prompt and the 1,000 amount in the
        // window.
        assertTrue(AppRun.await(() -> tutorial(main) != null
                && AppRun.visibleTexts(main.getWindow().getDecorView()).containsAll(List.of("Scratch the card", "1,000"))));
        scratch(main.findViewById(R.id.scratch_guide_view));
        // Scratching alone records the guide as shown, before the reward dialog is closed.
        assertTrue(ConfigData.getBoolean("home_card_guide_shown", false));
        assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.visibleTexts(reward.getWindow().getDecorView()).contains("1,000"));
        // The wallet stays at 0 until Done is clicked, and only then reaches 1000.
        assertEquals(0, Wallet.get().getTokenValue());

        reward.findViewById(R.id.tv_scratch_reward_done).performClick();
        assertTrue(AppRun.await(() -> tutorial(main) == null));
        assertFalse(reward.isShowing());
        assertEquals(1000, Wallet.get().getTokenValue());

        // the login guide follows; guest turns to its second page, whose guest closes it
        assertTrue(AppRun.await(() -> loginGuide(main) != null && main.findViewById(R.id.ll_fb_reward).isShown()));
        View guest = main.findViewById(R.id.tv_guest_login);
        guest.performClick();
        // The second click waits until the second page shows and the guest view is enabled again.
        assertTrue(AppRun.await(() -> main.findViewById(R.id.ll_guest_commit).isShown() && guest.isEnabled()));
        guest.performClick();
        assertTrue(AppRun.await(() -> loginGuide(main) == null));

        // The first screen is destroyed and a new launch in the same process runs for a second.
        // Neither guide appears.
        first.pause().stop().destroy();
        MainActivity again = launch().get();
        AppRun.run(1000);
        assertNull(tutorial(again));
        assertNull(loginGuide(again));
    }

    /** The game-tab guide's popup, once a launch has shown it; null when none shows. */
    private static PopupWindow gameTabGuideAtLaunch() {
        // Each call launches a fresh main screen and looks at the application's latest popup. A
        // popup that is no longer showing counts as none.
        launch();
        AppRun.run(1000);
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return guide != null && guide.isShowing() ? guide : null;
    }

    @Test
    public void theGameTabGuideShowsOnceOnTheFirstDayAfterFiveCards() {
        ConfigData.save("home_card_guide_shown", true);
        ConfigData.save("scratch_card_num", 4);
        // Four scratched cards are one short of the five needed.
        assertNull(gameTabGuideAtLaunch());
        ConfigData.save("scratch_card_num", 5);
        long firstOpen = ConfigData.getLong("app_key_first_open_time", 0);
        // With five cards but the first-open time moved 86400000 ms (one day) earlier, the popup
        // still stays away, so it needs both five cards and the first day.
        ConfigData.save("app_key_first_open_time", firstOpen - 86400000L);
        assertNull(gameTabGuideAtLaunch());

        ConfigData.save("app_key_first_open_time", firstOpen);
        PopupWindow guide = gameTabGuideAtLaunch();
        assertNotNull(guide);
        assertTrue(AppRun.visibleTexts(guide.getContentView()).contains("Try it"));
        // The popup's content view context is the main screen that showed it.
        MainActivity main = (MainActivity) guide.getContentView().getContext();
        guide.getContentView().findViewById(R.id.tvGameTryIt).performClick();
        assertFalse(guide.isShowing());
        // Each logged batch is parsed as a JSON array and only its first element is read. The
        // click must appear there with kind event_newuser_game_guide_click and type popup.
        assertTrue(AppRun.await(() -> run.server.events().stream()
                .map(log -> JsonParser.parseString(log).getAsJsonArray().get(0).getAsJsonObject())
                .anyMatch(e -> "event_newuser_game_guide_click".equals(e.get("kind").getAsString())
                        && "popup".equals(e.get("type").getAsString()))));
        assertTrue(((RadioButton) main.findViewById(R.id.rbtnAppGame)).isChecked());
        // Try it checks the game tab's button and moves the home pager to page index 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vpAppHome)).getCurrentItem());

        // A later launch after the click shows no popup.
        assertNull(gameTabGuideAtLaunch());
    }

    @Test
    public void theRecentGameGuideShowsOnceAfterLeavingAGame() {
        ConfigData.save("home_card_guide_shown", true);
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        AppRun.run(500);
        // Without a game having been left, the overlay is absent after half a second.
        assertNull(overlay(main, R.id.mask_view_index));

        playAndLeaveGame(controller);
        assertTrue(AppRun.await(() -> overlay(main, R.id.mask_view_index) != null));
        assertTrue(AppRun.visibleTexts(main.getWindow().getDecorView()).contains("Your recent games are here"));
        // Read with default true, the flag comes back false, so the app cleared it when it showed
        // the overlay.
        assertFalse(ConfigData.getBoolean("event_check_last_leave_pkg", true));
        // The overlay then goes away without a tap.
        assertTrue(AppRun.await(() -> overlay(main, R.id.mask_view_index) == null));

        // Leaving a game again sets the keys once more, yet no overlay appears, so it shows only
        // once.
        playAndLeaveGame(controller);
        AppRun.run(1000);
        assertNull(overlay(main, R.id.mask_view_index));
    }
}
