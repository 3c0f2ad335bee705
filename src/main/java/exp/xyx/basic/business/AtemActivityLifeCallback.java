/*
 * Logs every lifecycle transition in debug builds and reports resume, pause and stay-time
 * analytics events. onActivityResumed records the current time under the activity's class name in
 * timeMap; onActivityPaused sends the pause event and, when a time is recorded, reports now minus
 * that time. Entries are never removed, and instances of the same class share one entry, with the
 * latest resume winning.
 */
package exp.xyx.basic.business;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meta.log.L;

import exp.xyx.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

public class AtemActivityLifeCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by fully qualified class name; values are millisecond timestamps from
     * System.currentTimeMillis.
     */
    private Map<String, Long> timeMap = new HashMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (L.DEBUG) {
            L.s("onActivityCreated", activity.getLocalClassName());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (L.DEBUG) {
            L.s("onActivityStarted", activity.getLocalClassName());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (L.DEBUG) {
            L.s("onActivityResumed", activity.getLocalClassName());
        }
        timeMap.put(activity.getClass().getName(), System.currentTimeMillis());
        Analytics.event("event_activity_on_resume").send(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (L.DEBUG) {
            L.s("onActivityPaused", activity.getLocalClassName());
        }
        Analytics.event("event_activity_on_pause").send(activity);
        // A pause with no earlier resume for this class sends only the pause event.
        if (timeMap.containsKey(activity.getClass().getName())) {
            Long resumeTime = timeMap.get(activity.getClass().getName());
            if (resumeTime != null) {
                // Example: resumed at 10,000 ms and paused at 25,000 ms gives a stay time of
                // 15,000 ms.
                long stayTime = System.currentTimeMillis() - resumeTime;
                Analytics.event("event_activity_stay_time")
                        .put("activity_stay_time", stayTime)
                        .send(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (L.DEBUG) {
            L.s("onActivityStopped", activity.getLocalClassName());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (L.DEBUG) {
            L.s("onActivityDestroyed", activity.getLocalClassName());
        }
    }
}
