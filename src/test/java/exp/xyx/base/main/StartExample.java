package exp.xyx.base.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import exp.xyx.base.splash.SplashFragment;

/**
 * The start command's example (README), not a test: the app starts once the server stand-in is
 * behind the server setting, Robolectric launches the launcher activity, lets the splash finish,
 * prints the texts the screen shows and writes the window's picture to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        AppRun run = AppRun.startServer();
        try {
            MainActivity main = AppRun.launch(null).get();
            AppRun.await(() -> main.getSupportFragmentManager().getFragments().stream()
                    .noneMatch(f -> f instanceof SplashFragment));
            AppRun.run(3000);
            View window = main.getWindow().getDecorView();
            System.out.println("The screen shows: " + AppRun.visibleTexts(window));

            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            File png = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Its picture: " + png.getAbsolutePath());
        } finally {
            run.stop();
        }
    }
}
