/*
 * Stand-in for the virtual-app engine (a host program, not rebuilt): the class the loader finds
 * under the key "MetaCore". It keeps the host context, records the games the installer hands
 * over, launches an installed game as the placeholder GameActivity and calls the registered
 * component delegates around that game's application and activities, as the engine does in a
 * game's process.
 */
package engine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import bridge.base.BridgeCallback;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MetaCore {
    private static Context context;
    private static final List<BridgeCallback> delegates = new CopyOnWriteArrayList<>();
    private static final Set<String> startedGames = ConcurrentHashMap.newKeySet();
    static final Set<String> runningGames = ConcurrentHashMap.newKeySet();

    /** The host app starts: a new process, so no delegate or game is registered yet. */
    static void startup(Context base) {
        context = base.getApplicationContext();
        delegates.clear();
        startedGames.clear();
        runningGames.clear();
        ((Application) context).registerActivityLifecycleCallbacks(new GameLifecycle());
    }

    static void startEngine() {
    }

    static Context getContext() {
        return context;
    }

    static String version() {
        return "stand-in 1.0";
    }

    static boolean isAppInstalled(String packageName) {
        return InstallManager.installedApk(packageName).isFile();
    }

    static Intent getLaunchIntent(String packageName, int userId) {
        if (!isAppInstalled(packageName)) {
            return null;
        }
        return new Intent().setClassName(context, GameActivity.class.getName())
                .putExtra(GameActivity.EXTRA_PACKAGE, packageName);
    }

    static boolean addComponentDelegate(BridgeCallback callback) {
        return delegates.add(callback);
    }

    /**
     * The downloader's installer hands over a checked APK; InstallManager.accept takes it in.
     */
    public static void handOver(String packageName, File apk, String signature) {
        InstallManager.handOver(packageName, apk, signature);
    }

    private static void dispatch(String name, Object... args) {
        for (BridgeCallback delegate : delegates) {
            delegate.onCallback(name, args);
        }
    }

    /** Flags of the delegates' hooks: CREATE 3, RESUME 6, PAUSE 7, DESTROY 8. */
    private static class GameLifecycle implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof GameActivity) {
                String packageName = activity.getPackageName();
                runningGames.add(packageName);
                if (startedGames.add(packageName)) {
                    // 3: a game's (plugin) process
                    dispatch("onApplicationCreate", new GameApplication(context, packageName), 3);
                }
                dispatch("onActivity", activity, 3);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity instanceof GameActivity) {
                dispatch("onActivity", activity, 6);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity instanceof GameActivity) {
                dispatch("onActivity", activity, 7);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof GameActivity) {
                dispatch("onActivity", activity, 8);
                runningGames.remove(activity.getPackageName());
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    /** A game's Application: the host's context under the game's package name. */
    static class GameApplication extends Application {
        private final String packageName;

        GameApplication(Context host, String packageName) {
            attachBaseContext(host);
            this.packageName = packageName;
        }

        @Override
        public String getPackageName() {
            return packageName;
        }
    }
}
