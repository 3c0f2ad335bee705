package bridge.call;

import bridge.base.Config;
import bridge.base.M;

/**
 * The engine's installer: it takes in a game whose APK the installer has handed over.
 */
public class InstallManager {
    private static final Config cfg = () -> "InstallManager";
    private static final M acceptCall = M.create(cfg, String.class, String.class);

    /**
     * @return whether the engine installed the package, whose APK has the given signature
     */
    public static boolean accept(String packageName, String signature) throws Throwable {
        return (boolean) acceptCall.call(packageName, signature);
    }
}
