package exp.xyx.base.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import exp.xyx.basic.app.BasicApp;
import server.StandInServer;

/**
 * Runs the app as a device would, for the tests and the start example: the server stand-in on
 * 127.0.0.1 behind the server setting, the launcher activity from the manifest, and the clock
 * moving while the app works.
 */
public final class AppRun {
    public final StandInServer server;

    private AppRun(StandInServer server) {
        this.server = server;
    }

    public static AppRun startServer() throws IOException {
        return startServer(Paths.get(StandInServer.DATA_DIR));
    }

    /**
     * The server stand-in serving the data files in the given folder. Under
     * {@code @LazyApplication(LazyLoad.ON)} the app starts here, once the server setting is in place.
     */
    public static AppRun startServer(Path data) throws IOException {
        StandInServer server = StandInServer.start(data, 0);
        System.setProperty(BasicApp.SERVER_SETTING, server.baseUrl());
        RuntimeEnvironment.getApplication();
        return new AppRun(server);
    }

    /** Copies the stand-in's data files into the folder, for a test that changes them. */
    public static Path copyOfData(Path folder) throws IOException {
        Path source = Paths.get(StandInServer.DATA_DIR);
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path copy = folder.resolve(source.relativize(file).toString());
                Files.createDirectories(copy.getParent());
                Files.copy(file, copy);
            }
        }
        return folder;
    }

    public void stop() {
        System.clearProperty(BasicApp.SERVER_SETTING);
        server.stop();
    }

    /** The manifest's launcher activity, started with the launch intent plus the given extras. */
    @SuppressWarnings("unchecked")
    public static ActivityController<MainActivity> launch(Intent extras) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        try {
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return (ActivityController<MainActivity>) (ActivityController<?>) Robolectric.buildActivity(launcher, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Moves the clock in small steps until the condition holds; false after 20 s of waiting. */
    public static boolean await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }

    /** Like await, drawing the activity's window at each step as a display would. */
    public static boolean awaitDrawn(Activity activity, BooleanSupplier done) {
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()),
                Bitmap.Config.ARGB_8888));
        return await(() -> {
            window.draw(canvas);
            return done.getAsBoolean();
        });
    }

    /** A finger's tap at the middle of the view, for views that read touches themselves. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lets the app run for a while of its own clock. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The texts shown on screen (visible and within the window), in view-tree order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
