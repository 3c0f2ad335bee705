/*
 * Forwards each lifecycle event of every activity, except saving state, to the matching static
 * MoPub SDK call; on destroy it also hands the activity to the shared MoPubAd instance.
 */
package exp.xyx.atemad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mopub.common.MoPub;

import exp.xyx.atemad.mopub.MoPubAd;

public class ADActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * One instance serves the whole application; a null application is ignored, so nothing is
     * forwarded.
     */
    static void register(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new ADActivityLifecycle());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        MoPub.onCreate(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        MoPub.onStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MoPub.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        MoPub.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        MoPub.onStop(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        MoPub.onDestroy(activity);
        // The SDK's own teardown runs first, then the MoPubAd instance's.
        MoPubAd.get().onDestroy(activity);
    }
}
