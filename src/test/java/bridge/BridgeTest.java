/*
 * Robolectric tests of the bridge to the game engine. MetaCore_ and ApkParser_ reach the engine's
 * methods and fields through Method_ and Field_ handles, and an unknown name throws with a
 * readable message. GameStart with GameStartActivity either launches an installed game's activity
 * or returns a not-installed result. engine.MetaCore.handOver is called directly to put a game in
 * place.
 */
package bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import bridge.call.InstallManager;
import bridge.call.MetaCore;
import bridgeAPI.ApkParser_;
import bridgeAPI.MetaCore_;
import exp.xyx.start.GameStart;
import exp.xyx.start.GameStartActivity;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Test
    public void wrappersReachTheEngineThroughTheirHandles() throws Throwable {
        // This is the Robolectric application, which the next assertions compare by identity.
        Context app = RuntimeEnvironment.getApplication();
        // the loader started the engine with the host context at start-up
        assertSame(app, MetaCore.getContext());
        // The handle reads the same context object that the public wrapper returns.
        assertSame(app, MetaCore_.Field_.context());
        // a method with a primitive parameter
        assertNull(MetaCore_.Method_.getLaunchIntent("not.installed.game", 0));
        // isAppInstalled is false for a package that was never handed over.
        assertFalse(MetaCore.isAppInstalled("not.installed.game"));
        // an overload picks the engine method with exactly its parameter types
        assertEquals("file:a.apk", ApkParser_.Method_.getApkHash(new File("/x/a.apk")));
        // A String argument reaches the other overload, so the two results differ in their prefix.
        assertEquals("path:/x/a.apk", ApkParser_.Method_.getApkHash("/x/a.apk"));
        // a field, got and set
        assertEquals("ApkParser", ApkParser_.Field_.TAG());
        ApkParser_.Field_.TAG("changed");
        // The next get sees the value that was set, so the handle writes the engine's field
        // itself.
        assertEquals("changed", ApkParser_.Field_.TAG());
    }

    @Test
    public void anUnknownMemberFailsClearly() throws Throwable {
        try {
            // Neither autoEngine nor processName exists, so each call must throw before fail() is
            // reached.
            MetaCore_.Method_.autoEngine();
            fail();
        } catch (NoSuchMethodException e) {
            // The message doubles as the assertion text, so a mismatch shows what was actually
            // thrown.
            assertTrue(e.getMessage(), e.getMessage().contains("MetaCore has no method autoEngine"));
        }
        try {
            MetaCore_.Field_.processName();
            fail();
        } catch (NoSuchFieldException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("MetaCore has no field processName"));
        }
    }

    /** GameStart's request, carried out by GameStartActivity 800 ms after it resumes. */
    private static ActivityController<GameStartActivity> startGame(String pkg) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startGame returns true both for an installed package and for an absent one, as the two
        // calls in the test show.
        assertTrue(GameStart.startGame(host, pkg, 7));
        // The shadow records the started intent instead of launching it, so GameStartActivity is
        // built from that intent by hand.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<GameStartActivity> start = Robolectric.buildActivity(GameStartActivity.class, request).setup();
        // Advancing the main looper by 1000 ms passes the 800 ms delay, so GameStartActivity has
        // acted before the caller checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return start;
    }

    @Test
    public void gameStartOpensAnInstalledGameAndReportsAMissingOne() throws Throwable {
        String pkg = "game.example.fruitmerge";
        File apk = new File("stubs/server/data/source/game/apk/" + pkg + ".apk");
        // Hands the package's apk to the engine with the text "sig", which accept is then given
        // too; the path resolves against the test's working folder.
        engine.MetaCore.handOver(pkg, apk, "sig");
        assertTrue(InstallManager.accept(pkg, "sig"));

        ActivityController<GameStartActivity> start = startGame(pkg);
        // The game launch is looked for on the application's shadow, not on the activity's.
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("engine.GameActivity", game.getComponent().getClassName());
        // After launching the game, GameStartActivity finishes itself.
        assertTrue(start.get().isFinishing());

        start = startGame("game.example.absent");
        // For a missing game, GameStartActivity sets a result instead, and
        // GameStart.onActivityResult maps its code and intent to FAILED_NOT_INSTALL.
        Intent result = shadowOf(start.get()).getResultIntent();
        assertEquals(GameStart.FAILED_NOT_INSTALL,
                GameStart.onActivityResult(0, 0, shadowOf(start.get()).getResultCode(), result));
    }
}
