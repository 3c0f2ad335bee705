package bridge.call;

import android.content.Intent;

import bridge.base.Config;
import bridge.base.M;

/**
 * The engine's activity manager: starting a game's activity and asking whether it runs. No
 * wrapper exists for it, so it holds its own handles.
 */
public class MActivityManager {
    private static final Config cfg = () -> "MActivityManager";
    private static final M startActivityCall = M.create(cfg, Intent.class, Integer.TYPE);
    private static final M isAppRunningCall = M.create(cfg, String.class, Integer.TYPE);

    public static void startActivity(Intent intent, int userId) throws Throwable {
        startActivityCall.call(intent, userId);
    }

    public static boolean isAppRunning(String packageName, int userId) throws Throwable {
        return (boolean) isAppRunningCall.call(packageName, userId);
    }
}
