/*
 * Reads the app's declared activities from the package manager, then builds each one in turn with
 * Robolectric, takes it through setup, drains the main looper and requires its content frame to
 * hold at least one child view. The activity is torn down before the next one is built. A failure
 * names the activity's class.
 */
package exp.xyx.base;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityInTheManifestOpensWithItsLayout() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The lower bound stops the loop from passing with nothing to check if the lookup returns
        // a short array.
        assertTrue(activities.length >= 13);
        for (ActivityInfo info : activities) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(type, new Intent(app, type)).setup();
            // Runs work posted during setup, so content set after the first pass still counts.
            ShadowLooper.idleMainLooper();
            ViewGroup content = controller.get().findViewById(android.R.id.content);
            assertTrue(info.name, content.getChildCount() > 0);
            // Each activity is destroyed before the next is built, so none carries over into the
            // next iteration.
            controller.pause().stop().destroy();
        }
    }
}
