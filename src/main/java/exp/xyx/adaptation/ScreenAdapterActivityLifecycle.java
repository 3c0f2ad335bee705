/*
 * A lifecycle callback base where only creation matters: subclasses supply the adaptation, and the
 * other six callbacks do nothing.
 */
package exp.xyx.adaptation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Adapts each activity that opts in through AdapterScreenController as it is created, before its
 * content is inflated.
 */
public abstract class ScreenAdapterActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Implemented by subclasses; called only from onActivityCreated, for activities that opt in.
     */
    public abstract void adapterScreenWithDensity(Activity activity);

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Both must hold: an activity that doesn't implement AdapterScreenController is skipped,
        // and so is one that returns false. The platform dispatches this from the activity's
        // onCreate.
        if (activity instanceof AdapterScreenController
            && ((AdapterScreenController) activity).openDensityScreenAdapter()) {
            adapterScreenWithDensity(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
